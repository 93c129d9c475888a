/*
 * Offers three actions on one sale: open it for editing, delete it locally after confirmation, or
 * build a PDF of it and send it by email. visualizar builds the dialog and calls listener to wire
 * the three rows. Each row handler closes the dialog held in the shared field. Deletion reports
 * success to the caller's IFEscuta, while editing and email go through an activity, the report
 * task and the email helper.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.Venda.Venda;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLPedido;
import br.com.obvitec.controladora.IFEscuta;
import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;
import br.com.obvitec.relatorio.RelatorioPedido;
import br.com.obvitec.util.TipoArquivo;
import br.com.obvitec.util.UtilArquivo;
import br.com.obvitec.util.UtilEmail;
import br.com.obvitec.util.UtilTela;

import com.itextpdf.text.DocumentException;

import java.io.File;
import java.io.FileNotFoundException;

public class DialogOpcoesPedido {

    private Context contexto;
    /**
     * Set in visualizar and dismissed by the row handlers, so those handlers rely on visualizar
     * having created it first. listener runs before create(), but the handlers read this field
     * only when clicked, after it has been assigned.
     */
    private AlertDialog dialog;
    private IFEscuta ifEscuta;

    public DialogOpcoesPedido(Context contexto,IFEscuta ifEscuta) {
        this.contexto = contexto;
        this.ifEscuta = ifEscuta;
    }

    public void visualizar(final Venda venda){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(contexto);
        alertDialog.setTitle("Opções do pedido");

        LayoutInflater inflater = LayoutInflater.from(contexto);
        View dialogView = inflater.inflate(R.layout.dialog_opcoespedido,null);
        alertDialog.setView(dialogView);

        listener(dialogView,venda);
        alertDialog.setPositiveButton("Voltar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        dialog = alertDialog.create();
        dialog.show();
    }

    public void listener(View dialogView, final Venda venda){
        LinearLayout llEditar = (LinearLayout) dialogView.findViewById(R.id.dialog_opcoespedido_llEditar);
        LinearLayout llExcluir = (LinearLayout) dialogView.findViewById(R.id.dialog_opcoespedido_llExcluir);
        LinearLayout llEmail = (LinearLayout) dialogView.findViewById(R.id.dialog_opcoespedido_llEnviarPorEmail);

        // A sale that is already synchronised loses its edit and delete rows and keeps only email;
        // an unsynchronised sale shows all three rows.
        if(venda.isSincronizada()){
            llEditar.setVisibility(View.GONE);
            llExcluir.setVisibility(View.GONE);
        }

        llEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alterar(venda);
                dialog.dismiss();
            }
        });

        llExcluir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                excluir(venda);
                dialog.dismiss();
            }
        });

        llEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report always goes to the same fixed name, Pedido.pdf, in the default
                // directory.
                final File arquivoaSerSalvo = new File(UtilArquivo.getDiretorioPadrao(),"Pedido.pdf");

                try {
                    // The report runs asynchronously through execute(). Emailing and opening the
                    // file happen only in its concluiu callback, and only when status is true.
                    RelatorioPedido relatorio = new RelatorioPedido(arquivoaSerSalvo,venda,contexto, new IFEscuta() {
                        @Override
                        public void dado(Object dado) {
                        }

                        @Override
                        public void concluiu(boolean status, String mensagem) {
                            if (status){
                                // The subject carries the company name, the body carries the
                                // sale's date and time, and the recipient is the client's email.
                                UtilEmail utilEmail = new UtilEmail(contexto,"Pedido " + venda.getEmpresa().getNomeRazao(), "Pedido do dia " + venda.getDataHoraVenda(),venda.getCliente().getEmail());
                                utilEmail.enviarComAnexo(arquivoaSerSalvo);
                                UtilArquivo utilArquivo = new UtilArquivo(contexto,arquivoaSerSalvo, TipoArquivo.PDF);
                                utilArquivo.abrirArquivo();
                            }
                        }
                    });

                    relatorio.execute();
                } catch (FileNotFoundException e) {
                    Auditoria.registrar("Falha gerar relatorio","Inconsitência gerar relatório: "  + e.getMessage(), EnumAuditoria.LOGERRO);
                } catch (DocumentException e) {
                    Auditoria.registrar("Falha gerar relatorio","Inconsitência gerar relatório: "  + e.getMessage(), EnumAuditoria.LOGERRO);
                }
            }
        });
    }

    private void excluir(final Venda venda) {
        // Nothing is removed unless the user answers yes. The outer listener then gets
        // concluiu(true, "") only when CTRLPedido.excluir returns true, and it gets it before the
        // success message appears.
        UtilTela.mensagemSimOuNao("Deseja realmente excluir?","Deseja realmente excluir localmente a venda selecionada!",contexto, new IFEscuta() {
            @Override
            public void dado(Object dado) {
            }
            @Override
            public void concluiu(boolean status, String mensagem) {
                if (status){
                    CTRLPedido ctrlPedido = new CTRLPedido(contexto);
                    if (ctrlPedido.excluir(venda)){
                        ifEscuta.concluiu(true,"");
                        UtilTela.mensagemSemConfirmacao("Pedido excluído com sucesso!",contexto);
                    }else{
                        UtilTela.mensagemSemConfirmacao("Pedido não foi excluído!",contexto);
                    }
                }
            }
        });
    }

    /**
     * Opens AcPedido with the sale as an extra under the key vendaSelecionada; no result is
     * awaited here.
     */
    private void alterar(final Venda venda){
        Intent irParaFormulario = new Intent(contexto,AcPedido.class);
        irParaFormulario.putExtra("vendaSelecionada",venda);
        contexto.startActivity(irParaFormulario);
    }
}
