/*
 * Runs one synchronization session as an AsyncTask while a modal dialog shows its progress. The
 * background thread opens a TCP socket to the host given by CTRLNoIP on port 5000 and sends a
 * SolicitacaoConexao. It then runs CTRLEscutaServidor on that same thread, passing this task as
 * its IFSincronizacao callback. Each callback method forwards its value through publishProgress,
 * so onProgressUpdate applies it to the dialog on the UI thread. The shared flag
 * sincronizacaoConcluida decides whether the Concluir button closes the dialog or asks the user to
 * wait.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.Conexao.CTRLControlePacote;
import Modelo.Sincronizacao.Conexao.ControleSincronizacao;
import Modelo.Sincronizacao.Configuracao.ConfiguracaoGeral;
import Modelo.Sincronizacao.Pacotes.Cliente.SolicitacaoConexao;
import Modelo.Sincronizacao.Pacotes.Servidor.QuantidadeDadosAEnviar;
import Modelo.Sincronizacao.Pacotes.Servidor.RespostaConexao;
import Modelo.Sincronizacao.TipoDispositivo;
import Modelo.Sincronizacao.Usuario.UsuarioVendedor;

import Util.UtilData;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLDadosLocais;
import br.com.obvitec.controladora.CTRLEscutaServidor;
import br.com.obvitec.controladora.CTRLNoIP;
import br.com.obvitec.controladora.CTRLSincronizacao;
import br.com.obvitec.controladora.CTRLUsuario;
import br.com.obvitec.controladora.IFEscuta;
import br.com.obvitec.controladora.IFSincronizacao;
import br.com.obvitec.helper.HelperDialogSincronizacao;
import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Calendar;

/**
 * Parameters and progress values are plain Object, so onProgressUpdate picks what to do by runtime
 * type; the Boolean result is always true.
 */
public class DialogSincronizar extends AsyncTask<Object, Object, Boolean> implements IFSincronizacao {

    private Context contexto;
    private Activity atividade;
    private HelperDialogSincronizacao helper;
    /**
     * Becomes true when the server answers without a connection or when doInBackground returns; it
     * is written only from UI-thread callbacks.
     */
    private Boolean sincronizacaoConcluida;
    private IFEscuta ifEscuta;
    private AlertDialog.Builder alertDialog;
    /**
     * Kept so onProgressUpdate can change the title of the dialog shown in onPreExecute.
     */
    private AlertDialog dialogo;
    private UsuarioVendedor usuario;
    /**
     * Set only after the socket connects, and used by concluiu as the start of the elapsed time.
     */
    private Calendar dataHoraInicial;

    /**
     * The user is looked up here, on the thread that builds the task, before execute runs.
     */
    protected DialogSincronizar(Context contexto, Activity atividade, IFEscuta ifEscuta) {
        this.contexto = contexto;
        this.atividade = atividade;
        this.ifEscuta = ifEscuta;
        sincronizacaoConcluida = false;
        getUsuario();
    }

    /**
     * Falls back to DialogLogin when no user is stored, and its dado callback fills the field
     * later; doInBackground replaces a user that is still null with an empty UsuarioVendedor.
     */
    private void getUsuario() {
        usuario = new CTRLUsuario(contexto).getUsuario();
        if (usuario == null) {
            new DialogLogin(contexto, new IFEscuta() {
                @Override
                public void dado(Object dado) {
                    usuario = (UsuarioVendedor) dado;
                }

                @Override
                public void concluiu(boolean sucess, String descricao) {
                }
            });
        }
    }

    @Override
    protected void onPreExecute() {
        alertDialog = new AlertDialog.Builder(contexto);
        alertDialog.setTitle("Sincronização");

        View dialogView = LayoutInflater.from(contexto).inflate(R.layout.dialog_sincronizar, null);
        alertDialog.setView(dialogView);
        helper = new HelperDialogSincronizacao(dialogView);

        helper.getTvDescricaoStatus().setText("Sincronização em andamento...");
        // The empty listener only makes the button exist; the real handler is attached after show,
        // because AlertDialog's own click handling would dismiss the dialog at once.
        alertDialog.setPositiveButton("Concluir", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Back and outside touches cannot close the dialog while the session runs.
        alertDialog.setCancelable(false);
        final AlertDialog dialog = alertDialog.create();
        dialogo = dialog;
        dialog.show();

        // getButton returns the button only after show, which is why this step follows
        // dialog.show().
        Button botaoConcluir = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        botaoConcluir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the flag is set a click just shows a toast; after that, ifEscuta is told
                // the result with an empty description and the dialog closes.
                if (!sincronizacaoConcluida) {
                    Toast.makeText(contexto, "Favor aguardar...", Toast.LENGTH_SHORT).show();
                } else {
                    ifEscuta.concluiu(sincronizacaoConcluida, "");
                    dialog.dismiss();
                }
            }
        });

        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // One call can carry several values, and each is handled in turn by its type.
        for (Object objeto : values) {
            if (objeto instanceof RespostaConexao) {
                RespostaConexao resposta = (RespostaConexao) objeto;
                setTextoObervacao(resposta.getResposta());
                // A refused connection lets the user close the dialog even though no final
                // ControleSincronizacao may arrive.
                if (!resposta.isConexaoRealizada()) {
                    sincronizacaoConcluida = true;
                }
            } else if (objeto instanceof ControleSincronizacao) {
                ControleSincronizacao controle = (ControleSincronizacao) objeto;

                // A ControleSincronizacao is the final result: it hides the loading area, shows
                // the elapsed time and colors the note blue or red.
                dialogo.setTitle("Concluído");
                helper.getLlCarregando().setVisibility(View.GONE);
                helper.getTvTempoUtilizado().setText(controle.getTempoUtilizado());

                String mensagem;
                if (controle.isSucesso()) {
                    mensagem = "Realizado com sucesso!!!";
                    helper.getTvObservacao().setTextColor(Color.BLUE);
                } else {
                    mensagem = "Não concluído...";
                    helper.getTvObservacao().setTextColor(Color.RED);
                }
                helper.getTvDescricaoStatus().setText(mensagem);
                setTextoObervacao(controle.getInformacao());
            } else if (objeto instanceof String) {
                setTextoObervacao((String) objeto);
            } else if (objeto instanceof QuantidadeDadosAEnviar) {
                QuantidadeDadosAEnviar quantidades = (QuantidadeDadosAEnviar) objeto;
                helper.getTvTotalClientes().setText(String.valueOf(quantidades.getQuantidadeCliente()));
                helper.getTvTotalProdutos().setText(String.valueOf(quantidades.getQuantidadeProduto()));
                helper.getTvTotalEmpresas().setText(String.valueOf(quantidades.getQuantidadeEmpresas()));
            }
        }
        super.onProgressUpdate(values);
    }

    /**
     * A null or empty text, for example a RespostaConexao with an empty reply, is shown as a
     * dropped server connection.
     */
    private void setTextoObervacao(String texto) {
        if (texto == null || texto.isEmpty()) {
            helper.getTvObservacao().setText("Queda de conexão com o servidor...");
        } else {
            helper.getTvObservacao().setText(texto);
        }

    }

    @Override
    protected Boolean doInBackground(Object... objetos) {
        CTRLNoIP ctrlNoIP = new CTRLNoIP(atividade);
        try {
            if (usuario == null) {
                usuario = new UsuarioVendedor();
            }
            Auditoria.registrar("Iniciando conexão", ctrlNoIP.getNoIP(), EnumAuditoria.LOG);
            // Milliseconds, so the connect attempt gives up after 10 seconds; it limits only
            // connect, not later reads.
            int timeOut = 10000;
            SocketAddress endereco = new InetSocketAddress(ctrlNoIP.getNoIP(), 5000);
            Socket socket = new Socket();

            socket.connect(endereco, timeOut);
            // Timing starts after the connection, so the elapsed time leaves out connect time.
            dataHoraInicial = Calendar.getInstance();
            usuario.setDadosAparelho(new CTRLDadosLocais(contexto, atividade).carregarDadosAparelho());
            // Carries the user with the device data loaded just before, a null second argument and
            // a mobile-device configuration.
            SolicitacaoConexao solicitarConexao = new SolicitacaoConexao(usuario, null, new ConfiguracaoGeral(TipoDispositivo.MOVEL));
            //Se enviado a requisão sem erro então montamos uma mensagem de acordo com a resposta...
            new CTRLControlePacote().enviarObjeto(solicitarConexao, socket);

            //A partir daqui escutamos a resposta do servidor
            //e dependendo do tipo de recepção definimos o que fazer...
            CTRLEscutaServidor escutaServidor = new CTRLEscutaServidor(socket, contexto, atividade, this);
            // run() is called directly, so listening blocks this background thread until it
            // returns, and its callbacks reach the UI only through publishProgress.
            escutaServidor.run();
        } catch (Exception ex) {
            Auditoria.registrar("CTRLConexaoSocketCliente", ex.getMessage(), EnumAuditoria.LOGERRO);
            novaInformacao("Sem comunicação com o servidor: " + ctrlNoIP.getNoIP());
            concluiu(false, "Sem comunicação com o servidor: " + ex.getMessage());
        }
        // The same value is returned on success and failure; onPostExecute does not read it.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean retorno) {
        // Runs on the UI thread after doInBackground ends, so the user can close the dialog in
        // every case.
        sincronizacaoConcluida = true;
        super.onPostExecute(retorno);
    }

    @Override
    public void registrarReposta(RespostaConexao respostaSolicitacao) {
        // publishProgress lets these callbacks be called from the background thread.
        publishProgress(respostaSolicitacao);
    }

    @Override
    public void concluiu(boolean sucess, String descricao) {
        // The record is saved by CTRLSincronizacao on the calling thread and then published for
        // display; the elapsed time is measured from dataHoraInicial to now.
        ControleSincronizacao controleSincronizacao = new ControleSincronizacao();
        controleSincronizacao.setDataHora(Calendar.getInstance());
        controleSincronizacao.setTempoUtilizado(UtilData.calculoSubtrairCalendarHoraEMilis(dataHoraInicial, Calendar.getInstance()));
        controleSincronizacao.setSucesso(sucess);
        controleSincronizacao.setInformacao(descricao);
        new CTRLSincronizacao(contexto, atividade).salvarControle(controleSincronizacao);
        publishProgress(controleSincronizacao);
    }

    @Override
    public void novaInformacao(String descricao) {
        publishProgress(descricao);
    }

    @Override
    public void atualizarQuantidadeDadosSolicitados(QuantidadeDadosAEnviar quantidadeDadosAEnviar) {
        publishProgress(quantidadeDadosAEnviar);
    }
}
