/*
 * Lets the user pick a supplier, or none, and produces a PDF price list of products, which is then
 * emailed and opened. The constructor builds the view, wires the selection and clear controls, and
 * fills the supplier autocomplete; visualizar then shows the dialog. Processing chains two async
 * steps: DialogProcessando loads the products, and its concluiu starts RelatorioListagemProdutos,
 * whose own concluiu sends and opens the file. The selected supplier lives in a shared field that
 * the autocomplete, the clear button and the processing code all read or change.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Produto.Fornecedor;
import Modelo.Sincronizacao.Produto.Produto;

import Util.UtilData;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLEmpresa;
import br.com.obvitec.controladora.CTRLFornecedor;
import br.com.obvitec.controladora.IFEscuta;
import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;
import br.com.obvitec.relatorio.RelatorioListagemProdutos;
import br.com.obvitec.util.TipoArquivo;
import br.com.obvitec.util.UtilArquivo;
import br.com.obvitec.util.UtilEmail;

import java.io.File;
import java.util.ArrayList;

public class DialogRelatorioListagemProdutos {

    private Context contexto;
    private AutoCompleteTextView edtacFornecedores;
    /**
     * Null until a suggestion is chosen, and null again after the clear button. Processing may
     * replace null with a placeholder supplier, which then stays here.
     */
    private Fornecedor fornecedorSelecionado;
    private ImageView btnLimpar;
    private AlertDialog.Builder alertDialog;
    private String titulo;

    /**
     * inicializar must run first, because listner and adicionarFornecedores use the views it looks
     * up.
     */
    public DialogRelatorioListagemProdutos(Context contexto, String titulo) {
        this.contexto = contexto;
        this.titulo = titulo;
        inicializar();
        listner();
        adicionarFornecedores();
    }

    private void adicionarFornecedores(){
        // The adapter displays each Fornecedor through its toString, and typed text filters this
        // list.
        ArrayList<Fornecedor> fornecedores = new CTRLFornecedor(contexto).listarFornecedores();
        ArrayAdapter<Fornecedor> adapter = new ArrayAdapter<>(contexto,
                android.R.layout.simple_dropdown_item_1line,fornecedores);
        edtacFornecedores.setAdapter(adapter);
    }

    private void inicializar(){
        alertDialog = new AlertDialog.Builder(contexto);
        alertDialog.setTitle(titulo);

        LayoutInflater inflater = LayoutInflater.from(contexto);
        View dialogView = inflater.inflate(R.layout.dialog_relatoriolistagemproduto,null);
        alertDialog.setView(dialogView);
        edtacFornecedores = (AutoCompleteTextView) dialogView.findViewById(R.id.dialog_relatoriolistagemproduto_edtac_NomeRazao);
        btnLimpar = (ImageView) dialogView.findViewById(R.id.dialog_relatoriolistagemproduto_btnLimpar);
    }


    public void visualizar(){
        // The empty handler only makes the builder create the button. The real handler is set
        // after show(), when getButton can return it.
        alertDialog.setPositiveButton("Processar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        alertDialog.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        alertDialog.setCancelable(false);
        final AlertDialog dialog = alertDialog.create();
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            // Filled by dado, which DialogProcessando calls before concluiu, so concluiu reads the
            // loaded list. It stays null if no list arrives.
            private ArrayList<Produto> produtos;

            @Override
            public void onClick(View view) {
                processarRelatorio();
                // The selection dialog closes at once; DialogProcessando shows its own progress
                // dialog while loading.
                dialog.dismiss();
            }

            private void processarRelatorio() {
               new DialogProcessando(contexto,"Carregando produtos", new IFEscuta() {
                    @Override
                    public void dado(Object dado) {
                        if (dado instanceof ArrayList){
                            produtos = (ArrayList<Produto>) dado;
                        }
                    }

                    @Override
                    public void concluiu(boolean status, String mensagem) {
                        // With no supplier chosen, a placeholder named Diversos with an empty
                        // prefix is used and the company stays a blank Empresa. Otherwise the
                        // company is looked up by the supplier's company prefix and attached to
                        // the supplier.
                        Empresa empresa = new Empresa();
                        if (fornecedorSelecionado == null){
                            fornecedorSelecionado = new Fornecedor();
                            fornecedorSelecionado.setPrefixoEmpresa("");
                            fornecedorSelecionado.setNomeRazao("Diversos");
                        }else{
                             empresa = new CTRLEmpresa(contexto).getPorPrefixo(fornecedorSelecionado.getEmpresa().getPrefixo());
                             fornecedorSelecionado.setEmpresa(empresa);
                        }
                        // A final copy, so the inner report callback can use it in the email
                        // subject.
                        final String nomeRazaoEmpresa = empresa.getNomeRazao();

                        final File arquivo = new File(UtilArquivo.getDiretorioPadrao(),"ListagemProdutos.pdf");

                        try {
                            // The report is built from the list loaded in the previous step. Email
                            // and opening happen only if its concluiu reports true.
                            RelatorioListagemProdutos relatorio = new RelatorioListagemProdutos(arquivo,fornecedorSelecionado,produtos,contexto, new IFEscuta() {
                                @Override
                                public void dado(Object dado) {
                                }

                                @Override
                                public void concluiu(boolean status, String mensagem) {
                                    if (status){
                                        UtilEmail email = new UtilEmail(contexto,"Tabela de preços " + nomeRazaoEmpresa, "Tabela de preços do dia " + UtilData.getDataAtual(),"");
                                        email.enviarComAnexo(arquivo);
                                        new UtilArquivo(contexto,arquivo, TipoArquivo.PDF).abrirArquivo();
                                    }
                                }
                            });
                            relatorio.execute();
                        }catch (Exception e){
                            Auditoria.registrar("Inconsitência","Inconsistência ao processar relatório: "  + e.getMessage(), EnumAuditoria.AVISOERRO);
                        }
                    }
                },EnumTipoProcessamento.PRODUTOSPORFORNECEDOR,fornecedorSelecionado).execute();
            }
        });
    }

    private void listner() {
        edtacFornecedores.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adpter, View view, int posicao, long id) {
                fornecedorSelecionado = (Fornecedor) adpter.getItemAtPosition(posicao);
                // Disabling the field locks the chosen supplier until the clear button re-enables
                // it.
                edtacFornecedores.setEnabled(false);
            }
        });

        btnLimpar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the selection, then empties, focuses and re-enables the field for a new
                // search.
                fornecedorSelecionado = null;
                edtacFornecedores.setText("");
                edtacFornecedores.requestFocus();
                edtacFornecedores.setEnabled(true);
            }
        });
    }
}
