/*
 * Shows one order passed in through the intent under TAGPedidoSelecionado. onCreate reads it, and
 * preencherInformacoesDoPedido reloads it by ID through CTRLPedido and fills the header texts and
 * the product list; the reloaded copy in the pedido field then backs the menu actions that use it.
 * The options menu hides edit and delete once the order is synchronized. Editing opens AcPedido
 * with the order. Emailing builds a PDF with RelatorioPedido and, on success, mails it to the
 * client and opens it. Deleting asks for confirmation, removes the order locally and closes the
 * screen.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.Venda.TotalizadorVenda;
import Modelo.Sincronizacao.Venda.Venda;

import Util.UtilConvert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import br.com.obvitec.R;
import br.com.obvitec.adpter.AdpterListaProdutoPedido;
import br.com.obvitec.controladora.CTRLPedido;
import br.com.obvitec.controladora.IFEscuta;
import br.com.obvitec.helper.HelperInformacoesPedido;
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


public class AcInformacaoPedido extends ActionBarActivity implements IFActivityGet {

    private ToolbarPadrao toolbarPadrao;
    private HelperInformacoesPedido helper;

    /**
     * Intent extra key under which callers pass the Venda to show; onCreate reads it with
     * getSerializableExtra, so the object passed must be Serializable.
     */
    public final static String TAGPedidoSelecionado = "pedidoSelecionado";
    /**
     * Order currently shown. It is replaced by the reloaded copy in preencherInformacoesDoPedido
     * and read by the menu, edit, email and delete handlers.
     */
    private Venda pedido;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informacaopedido);

        helper = new HelperInformacoesPedido(this);

        pedido = (Venda) getIntent().getSerializableExtra(TAGPedidoSelecionado);

        toolbarPadrao = new ToolbarPadrao(this, "Pedido");

        // Without the extra nothing is filled and the layout stays as inflated.
        if (pedido != null) {
            preencherInformacoesDoPedido(pedido);
            listaListener();
        }
    }

    private void preencherInformacoesDoPedido(Venda pedido) {
        CTRLPedido ctrlPedido = new CTRLPedido(getContexto());
        // Reloads the order by ID and keeps it in the field that the menu actions use. The text
        // built below reads the same reloaded order.
        pedido = this.pedido = ctrlPedido.getPedidoPorId(pedido.getID());

        // Builds the info block one line at a time. Each call adds a label and value only when the
        // value has text, and adds a leading newline only if something was already written.
        // Example: blank observation, date "D", company "E" gives "Data de faturamento:
        // D\nEmpresa: E".
        String informacoesPedido = getInformacaoPedido("Observação: ", pedido.getObservacao(), false);
        informacoesPedido += getInformacaoPedido("Data de faturamento: ", pedido.getDataHoraAberturaSemana(), !informacoesPedido.isEmpty());

        informacoesPedido += getInformacaoPedido("Empresa: ", pedido.getEmpresa().toString(), !informacoesPedido.isEmpty());

        // The total shown is the net total that TotalizadorVenda computes from the reloaded order.
        TotalizadorVenda totalizador = new TotalizadorVenda(pedido);
        // Shows the name followed by the fantasy name in parentheses, e.g. "Name (Alias)".
        helper.getTvNomeRazao().setText(pedido.getCliente().getNomeRazao() + " (" + pedido.getCliente().getApelidoFantasia() + ")");
        helper.getTvDataHoraVenda().setText(pedido.getDataHoraVenda());
        helper.getTvTotaoLiquido().setText(UtilConvert.arredondarEConverterEmFormatoMoedaRS(totalizador.getTotalLiquido()));
        helper.getTvObservacao().setText(informacoesPedido);

        // The adapter gets the reloaded order's products, with this activity passed for both of
        // the following arguments.
        AdpterListaProdutoPedido adapter = new AdpterListaProdutoPedido(pedido.getProdutos(), this, this);
        helper.getElvProdutos().setAdapter(adapter);

    }

    /**
     * Returns "" when valor is null or only whitespace, otherwise descricao + valor, with "\n" in
     * front when informacaoAnterior is true. Example: ("Empresa: ", "E", true) gives "\nEmpresa:
     * E", and ("Empresa: ", "  ", true) gives "".
     */
    private String getInformacaoPedido(String descricao, String valor, boolean informacaoAnterior) {
        String novaInformacao = new String();

        if (valor != null && !valor.trim().isEmpty())
            novaInformacao = descricao + valor;

        if (!novaInformacao.isEmpty() & informacaoAnterior)
            novaInformacao = "\n" + novaInformacao;

        return novaInformacao;

    }

    @Override
    public Activity getAtividade() {
        return this;
    }

    @Override
    public Context getContexto() {
        return this;
    }

    @Override
    public void listaListener() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_context_pedido, menu);

        // Synchronized orders keep every menu entry except edit and delete.
        if (pedido.isSincronizada()) {
            MenuItem itemExcluir = menu.findItem(R.id.menu_contexto_pedido_excluir);
            MenuItem itemAlterar = menu.findItem(R.id.menu_contexto_pedido_editar);

            itemAlterar.setVisible(false);
            itemExcluir.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumido = false;

        int itemClicado = item.getItemId();

        switch (itemClicado) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_contexto_pedido_editar:
                Intent irParaFormulario = new Intent(getContexto(), AcPedido.class);
                // Passes the reloaded order under the key "vendaSelecionada", not
                // TAGPedidoSelecionado.
                irParaFormulario.putExtra("vendaSelecionada", pedido);
                getContexto().startActivity(irParaFormulario);
                break;
            case R.id.menu_contexto_pedido_email:
                // The report is written to Pedido.pdf in the default directory, so each export
                // targets the same path.
                final File arquivoaSerSalvo = new File(UtilArquivo.getDiretorioPadrao(), "Pedido.pdf");

                try {
                    // Building the report can throw FileNotFoundException or DocumentException.
                    // The mail is sent and the file opened only inside this listener, when
                    // concluiu reports success, not right after execute.
                    RelatorioPedido relatorio = new RelatorioPedido(arquivoaSerSalvo, pedido, getContexto(), new IFEscuta() {

                        @Override
                        public void dado(Object dado) {
                        }

                        @Override
                        public void concluiu(boolean sucesso, String msg) {
                            if (sucesso) {
                                // The subject is "Pedido " plus the company's name, the body names
                                // the sale date, and the recipient is the client's e-mail.
                                UtilEmail utilEmail = new UtilEmail(getContexto(), "Pedido " + pedido.getEmpresa().getNomeRazao(),
                                        "Pedido do dia " + pedido.getDataHoraVenda(), pedido.getCliente().getEmail());
                                utilEmail.enviarComAnexo(arquivoaSerSalvo);

                                // After handing the PDF to the mail step, it also opens it as a
                                // PDF on the device.
                                UtilArquivo utilArquivo = new UtilArquivo(getContexto(), arquivoaSerSalvo, TipoArquivo.PDF);
                                utilArquivo.abrirArquivo();
                            }
                        }
                    });
                    relatorio.execute();

                } catch (FileNotFoundException | DocumentException e) {
                    // Report failures are only recorded in Auditoria; no message is shown to the
                    // user.
                    Auditoria.registrar("Falha gerar relatorio", "Inconsitência gerar relatório: " + e.getMessage(), EnumAuditoria.LOGERRO);
                }

                break;
            case R.id.menu_contexto_pedido_excluir:
                UtilTela.mensagemSimOuNao("Deseja realmente excluir?", "Deseja realmente excluir localmente a venda selecionada!", getContexto(), new IFEscuta() {

                    @Override
                    public void dado(Object dado) {
                    }

                    @Override
                    public void concluiu(boolean condicao, String msg) {
                        if (condicao) {
                            // Runs only when the user confirms; a new CTRLPedido removes the order
                            // and reports whether it worked.
                            boolean excluido = new CTRLPedido(getContexto()).excluir(pedido);

                            if (excluido) {
                                // finish is requested before the success message, so the message
                                // appears while the screen closes; on failure the screen stays
                                // open.
                                finish();
                                UtilTela.mensagemSemConfirmacao("Pedido excluído com sucesso!", getContexto());
                            } else
                                UtilTela.mensagemSemConfirmacao("Pedido não foi excluído!", getContexto());
                        }
                    }
                });
                break;

            default:
                consumido = super.onOptionsItemSelected(item);
                break;
        }
        return consumido;

    }

}
