/*
 * Runs on its own thread against an open socket, reading one object at a time and acting on its
 * type to drive a sync with the server. A connection reply saves settings and uploads pending
 * sales and newly registered clients. The server's save reply updates those sales and requests all
 * data. The full data packet wipes and refills local tables, then acknowledges and asks to close,
 * and a completion message ends the loop. Progress and outcome go to the IFSincronizacao callback.
 */
package br.com.obvitec.controladora;

import Modelo.Exception.ConexaoSocketException;
import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Conexao.CTRLControlePacote;
import Modelo.Sincronizacao.Pacotes.Cliente.PacoteDadosDoDispositivoMovel;
import Modelo.Sincronizacao.Pacotes.Cliente.SolicitacaoDadosAoServidor;
import Modelo.Sincronizacao.Pacotes.Cliente.TiposDadosAReceber;
import Modelo.Sincronizacao.Pacotes.ConexaoConcluida;
import Modelo.Sincronizacao.Pacotes.RespostaSalvarTodosOsDados;
import Modelo.Sincronizacao.Pacotes.Servidor.PacoteDadosCompletoDoServidor;
import Modelo.Sincronizacao.Pacotes.Servidor.QuantidadeDadosAEnviar;
import Modelo.Sincronizacao.Pacotes.Servidor.RespostaConexao;
import Modelo.Sincronizacao.Pacotes.Servidor.VendasSalvas;
import Modelo.Sincronizacao.Pacotes.SolicitacaoFimDaConexao;
import Modelo.Sincronizacao.Venda.Venda;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;
import br.com.obvitec.modelo.dao.PedidoDAO;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Classe executada em outra Thread para receber e tratar os pacotes enviados pelo servidor
 */
public class CTRLEscutaServidor implements Runnable, IFInformacaoClasse {

    Socket socket;
    Context contexto;
    private Activity atividade;
    private IFSincronizacao ifSincronizacao;
    /**
     * Stays true until a handler sees a final outcome; the run loop checks it before each read.
     */
    boolean naoConcluiuOperacao;
    /**
     * Used for the two replies sent after saving the server's data; the other sends and every
     * receive create their own instance.
     */
    private final CTRLControlePacote controlePacote;

    public CTRLEscutaServidor(Socket socket, Context contexto, Activity atividade, IFSincronizacao ifSincronizacao) {
        this.socket = socket;
        this.contexto = contexto;
        this.atividade = atividade;
        this.ifSincronizacao = ifSincronizacao;
        naoConcluiuOperacao = true;
        controlePacote = new CTRLControlePacote();
    }

    @Override
    public void run() {
        // Reading blocks until an object arrives; any exception, including a dropped connection,
        // is logged, reported to the callback as a failure with its message, and ends the thread.
        while (naoConcluiuOperacao && socket.isConnected()) {
            try {
                Object objetoRecebido = new CTRLControlePacote().receberObjeto(socket);
                tratarObjeto(objetoRecebido);
            } catch (Exception e) {
                Auditoria.registrar(getNome(), "Run: " + e.getMessage() + e.getStackTrace() + e.getLocalizedMessage(), EnumAuditoria.LOGERRO);
                ifSincronizacao.concluiu(false, "Falha: " + e.getMessage());
                break;
            }
        }
    }

    private void tratarObjeto(Object objeto) throws IOException, ClassNotFoundException, ConexaoSocketException {
        // This test stands alone; the chain below is tested next for every object.
        if (objeto instanceof RespostaConexao) {
            RespostaConexao resposta = (RespostaConexao) objeto;
            // Settings are saved before the outcome is checked, so the weekly control is stored
            // even when the server refuses the connection, while the user is saved only when it
            // accepts.
            salvarConfiguracoes(resposta);
            ifSincronizacao.registrarReposta(resposta);
            if (!resposta.isConexaoRealizada()) {
                ifSincronizacao.concluiu(false, resposta.getResposta());
                naoConcluiuOperacao = false;
            } else {
                ifSincronizacao.novaInformacao("Conexão realizada com sucesso...");
                Auditoria.registrar("Conexão realizada com sucesso", "Conexão realizada com sucesso...", EnumAuditoria.LOG);
                enviarPacoteDados();
            }
        }
        if (objeto instanceof RespostaSalvarTodosOsDados) {
            RespostaSalvarTodosOsDados resposta = (RespostaSalvarTodosOsDados) objeto;
            // Sale statuses are updated from the reply before its success flag is checked, so this
            // runs on failure too.
            atualizarVendasSalvasNoServidor(resposta);
            if (resposta.isSucesso()) {
                ifSincronizacao.novaInformacao("Servidor salvou todos os dados enviados.");
                // Requests all data types; the server's answers are handled by the branches below.
                new CTRLControlePacote().enviarObjeto(new SolicitacaoDadosAoServidor(TiposDadosAReceber.TODOS), socket);
            } else {
                ifSincronizacao.concluiu(false, "Servidor não conseguiu salvar os dados enviados, favor tentar mais tarde...");
                naoConcluiuOperacao = false;
            }
        } else if (objeto instanceof QuantidadeDadosAEnviar) {
            ifSincronizacao.atualizarQuantidadeDadosSolicitados((QuantidadeDadosAEnviar) objeto);
        } else if (objeto instanceof PacoteDadosCompletoDoServidor) {
            PacoteDadosCompletoDoServidor dados = (PacoteDadosCompletoDoServidor) objeto;
            receberPacoteDados(dados);
        } else if (objeto instanceof ConexaoConcluida) {
            ConexaoConcluida terminoConexao = (ConexaoConcluida) objeto;
            ifSincronizacao.concluiu(terminoConexao.isSucesso(), terminoConexao.getMensagem());
            naoConcluiuOperacao = false;
        }
    }

    private void atualizarVendasSalvasNoServidor(RespostaSalvarTodosOsDados resposta) {
        PedidoDAO vendaDAO = new PedidoDAO(contexto);
        // The reply's payload is cast to VendasSalvas; any other payload type throws
        // ClassCastException, which run reports as a failure.
        vendaDAO.atualizarStatusSincronizacaoPedidos((VendasSalvas) resposta.getObjeto());
        vendaDAO.close();
    }

    private void enviarPacoteDados() throws ConexaoSocketException, IOException {
        PacoteDadosDoDispositivoMovel pacote = new PacoteDadosDoDispositivoMovel();
        // Pending sales and clients registered on the device travel together in one packet.
        ArrayList<Venda> vendasRealizadas = new CTRLPedido(contexto).getListaVendasSincronizacao();
        ArrayList<Cliente> clientesCadastrados = new CTRLCliente(contexto).getListaClientesCadastrados();
        pacote.setVendas(vendasRealizadas);
        pacote.setClientes(clientesCadastrados);
        new CTRLControlePacote().enviarObjeto(pacote, socket);
    }

    private void salvarConfiguracoes(RespostaConexao respostaConexao) {
        if (respostaConexao.isConexaoRealizada()) {
            Log.i("Aviso", "Salvar usuario");
            new CTRLUsuario(contexto).salvar(respostaConexao.getUsuario());
        }
        Log.i("Aviso", "Salvar controle semanal");
        new CTRLDadosLocais(contexto, atividade).setControleSemanal(respostaConexao.getConfiguracao().getControleSemanal());
    }

    private void receberPacoteDados(PacoteDadosCompletoDoServidor dados) throws ConexaoSocketException, IOException {
        Calendar dataInicial = Calendar.getInstance();
        ifSincronizacao.novaInformacao("Terminou a transferência de dados via internet. Salvando dados...");
        logEInformar("Limpando base de dados");
        // Tables are cleared and recreated before saving, so the packet fully replaces the local
        // copy; a failure part-way leaves only what was saved so far.
        new UtilBaseDeDados(contexto).limparTabelas();
        logEInformar("Criando base");
        new UtilBaseDeDados(contexto).iniciarTabelas();
        logEInformar("Salvando produtos");
        new CTRLProduto(contexto).salvarProdutos(dados.getProdutos());
        logEInformar("Salvando clientes");
        new CTRLCliente(contexto).salvarClientes(dados.getClientes());
        logEInformar("Salvando empresas");
        new CTRLEmpresa(contexto).salvarEmpresas(dados.getEmpresas());
        logEInformar("Salvando fornecedores");
        new CTRLFornecedor(contexto).salvarTodos(dados.getFornecedores());
        Auditoria.registrarTempoGasto("Tempo utilizado para concluir operacao", dataInicial);
        // Acknowledges the save and then asks the server to close; the loop keeps reading until a
        // ConexaoConcluida arrives.
        controlePacote.enviarObjeto(new RespostaSalvarTodosOsDados(true), socket);
        controlePacote.enviarObjeto(new SolicitacaoFimDaConexao("Concluído"), socket);
    }

    private void logEInformar(String informacao) {
        ifSincronizacao.novaInformacao(informacao);
        // Sends each step to both the callback and logcat under the tag "Aviso".
        Log.i("Aviso", informacao);
    }

    @Override
    public String getNome() {
        return "EscutaServidor";
    }
}
