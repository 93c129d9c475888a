/*
 * Robolectric tests of the Android app's product, client registration, client list and detail,
 * preferences and BI screens. Before each test DadosDeTeste.aparelhoSincronizado prepares the
 * sample data, and three tests first add orders for two clients. Each screen is built and set up
 * through Robolectric, esperar drains the work it starts, and results are read from list adapters,
 * view texts, the latest dialog and the intents the screens start.
 */
package br.com.obvitec;

import Modelo.Sincronizacao.Cliente.Cliente;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import br.com.obvitec.controladora.CTRLCliente;
import br.com.obvitec.controladora.CTRLDadosLocais;
import br.com.obvitec.visao.AcBICliente;
import br.com.obvitec.visao.AcBiProduto;
import br.com.obvitec.visao.AcCadastroCliente;
import br.com.obvitec.visao.AcCliente;
import br.com.obvitec.visao.AcInformacaoCliente;
import br.com.obvitec.visao.AcPesquisaPedido;
import br.com.obvitec.visao.AcPreferencia;
import br.com.obvitec.visao.AcProduto;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J9 and J11–J15: products, client registration, clients, preferences and the BI screens. */
@RunWith(RobolectricTestRunner.class)
public class ClienteProdutoTest {

    @Before
    public void sincronizado() throws Exception {
        // Runs before each test, so each screen opens on synchronized sample data.
        DadosDeTeste.aparelhoSincronizado(RuntimeEnvironment.getApplication());
    }

    /**
     * Ten rounds of running the main looper's queued tasks, with 30 ms sleeps between them (about
     * 300 ms), give background work time to post results that a single idle would miss.
     */
    private static void esperar() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    private static ListView lista(Activity tela, int id) {
        return (ListView) tela.findViewById(id);
    }

    /**
     * Works under any root view, a dialog's decor view included.
     */
    private static String texto(android.view.View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    /**
     * Two orders for two clients: one buys 2 units of a product, the other 4 of a second product
     * and 1 of the first; the client list and both BI tests rely on these.
     */
    private static void pedidosDeDoisClientes() throws Exception {
        DadosDeTeste.pedido(RuntimeEnvironment.getApplication(), "MARIA OLIVEIRA",
                DadosDeTeste.produto(RuntimeEnvironment.getApplication(), DadosDeTeste.cliente(RuntimeEnvironment.getApplication(), "MARIA OLIVEIRA"), "LEITE INTEGRAL 1L", 2));
        DadosDeTeste.pedido(RuntimeEnvironment.getApplication(), "MERCADO BOM PRECO LTDA",
                DadosDeTeste.produto(RuntimeEnvironment.getApplication(), DadosDeTeste.cliente(RuntimeEnvironment.getApplication(), "MERCADO BOM PRECO LTDA"), "ARROZ TIPO 1 5KG", 4),
                DadosDeTeste.produto(RuntimeEnvironment.getApplication(), DadosDeTeste.cliente(RuntimeEnvironment.getApplication(), "MERCADO BOM PRECO LTDA"), "LEITE INTEGRAL 1L", 1));
    }

    @Test
    public void produtosListaPesquisaEDetalhes() throws Exception {
        // setup() runs create, start and resume; esperar then lets the list fill.
        AcProduto tela = Robolectric.buildActivity(AcProduto.class).setup().get();
        esperar();
        ListView produtos = lista(tela, R.id.activity_produto_llProdutos);
        assertEquals(6, produtos.getAdapter().getCount());
        SearchView busca = Telas.pesquisa(tela);
        // Each query filters the list at once without submitting it, since the second argument is
        // false.
        busca.setQuery("LEITE", false);
        assertEquals(1, produtos.getAdapter().getCount());
        busca.setQuery("CARIOCA", false);
        assertEquals(1, produtos.getAdapter().getCount());
        busca.setQuery("", false);
        // Clearing the query and collapsing the search view bring all six products back.
        busca.setIconified(true);
        assertEquals(6, produtos.getAdapter().getCount());

        // getView builds the first row and performClick runs its listener, which should open the
        // product dialog; ShadowDialog returns the most recent dialog shown.
        produtos.getAdapter().getView(0, null, produtos).performClick();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertEquals("AGUA MINERAL 500ML", texto(dialogo.getWindow().getDecorView(), R.id.dialog_produto_tvDescricao));
        assertTrue(texto(dialogo.getWindow().getDecorView(), R.id.dialog_produto_tvEmpresa).contains("COMERCIAL BETA S/A"));
    }

    @Test
    public void cadastroDeClienteValidaDocumentoESalva() throws Exception {
        AcCadastroCliente tela = Robolectric.buildActivity(AcCadastroCliente.class).setup().get();
        esperar();
        ((EditText) tela.findViewById(R.id.activity_cadastrocliente_edtNomeRazao)).setText("Padaria Sol Ltda");
        // district and city come from the suggestions of the chosen company's clients
        ((android.widget.Spinner) tela.findViewById(R.id.activity_cadastrocliente_spEmpresa)).setSelection(1);
        // Waits for the chosen company's suggestions to load before picking from them.
        esperar();
        Telas.escolher(tela, R.id.activity_cadastrocliente_acBairro, "VILA", "VILA NOVA");
        Telas.escolher(tela, R.id.activity_cadastrocliente_acCidade, "JUN", "JUNDIAI");
        EditText documento = (EditText) tela.findViewById(R.id.activity_cadastrocliente_edtCPFCNPJ);

        // Three save attempts through the menu: a CNPJ with a wrong last check digit is refused,
        // one already used by a client is refused and keeps the screen open, and a new valid one
        // is saved and finishes the screen.
        documento.setText("11222333000180");
        tela.onOptionsItemSelected(new RoboMenuItem(R.id.menucadastro_salvar));
        assertEquals("Informe um CNPJ válido!", documento.getError().toString());

        documento.setText("11444777000161");
        tela.onOptionsItemSelected(new RoboMenuItem(R.id.menucadastro_salvar));
        assertEquals("Já existe cliente com este CPF/CNPJ!", documento.getError().toString());
        assertFalse(tela.isFinishing());

        documento.setText("06990590000123");
        tela.onOptionsItemSelected(new RoboMenuItem(R.id.menucadastro_salvar));
        assertTrue(tela.isFinishing());
        // The saved client shows the name upper-cased, company B from spinner position 1, and the
        // city picked from the suggestions.
        Cliente novo = new CTRLCliente(tela).getListaClientesCadastrados().get(0);
        assertEquals("PADARIA SOL LTDA", novo.getNomeRazao());
        assertEquals("B", novo.getEmpresa().getPrefixo());
        assertEquals("JUNDIAI", novo.getEnderecoPrincipal().getCidade());
    }

    @Test
    public void clientesPesquisaEInformacoes() throws Exception {
        pedidosDeDoisClientes();
        AcCliente tela = Robolectric.buildActivity(AcCliente.class).setup().get();
        esperar();
        ListView clientes = lista(tela, R.id.activity_cliente_llListaPrincipal);
        assertEquals(3, clientes.getAdapter().getCount());
        SearchView busca = Telas.pesquisa(tela);
        // Here the query is submitted (second argument true) before the count is read.
        busca.setQuery("BOM PRECO", true);
        assertEquals(1, clientes.getAdapter().getCount());
        // no name matches: the trade name does
        busca.setQuery("MERCEARIA", true);
        assertEquals(1, clientes.getAdapter().getCount());
        clientes.getAdapter().getView(0, null, clientes).performClick();
        // The intent the row click started is reused below to build the info screen, so it
        // receives the same extras.
        Intent abrir = shadowOf(tela).getNextStartedActivity();
        assertEquals(AcInformacaoCliente.class.getName(), abrir.getComponent().getClassName());

        ShadowPackageManager pacotes = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Adds, for VIEW with geo: and for DIAL with tel:, an activity with a matching
        // default-category filter, so the map and call actions have a target to resolve to.
        for (String[] app : new String[][]{{Intent.ACTION_VIEW, "geo"}, {Intent.ACTION_DIAL, "tel"}}) {
            ComponentName componente = new ComponentName("com.exemplo." + app[1], "Tela");
            pacotes.addActivityIfNotPresent(componente);
            IntentFilter filtro = new IntentFilter(app[0]);
            filtro.addCategory(Intent.CATEGORY_DEFAULT);
            filtro.addDataScheme(app[1]);
            pacotes.addIntentFilterForActivity(componente, filtro);
        }
        AcInformacaoCliente info = Robolectric.buildActivity(AcInformacaoCliente.class, abrir).setup().get();
        esperar();
        assertEquals("MARIA OLIVEIRA", texto(info.getWindow().getDecorView(), R.id.dialog_cliente_tvNomeRazao));
        info.findViewById(R.id.dialog_cliente_llmapa).performClick();
        // The map action sends the client's address as a geo query, with spaces turned into + and
        // parts joined by +-+, and zoom 11.
        assertEquals("geo:0,0?q=AV+BRASIL+200+-+SOROCABA+-+SP&z=11", shadowOf(info).getNextStartedActivity().getData().toString());
        info.findViewById(R.id.dialog_cliente_llligar).performClick();
        assertEquals("tel:1533330000", shadowOf(info).getNextStartedActivity().getData().toString());
        info.findViewById(R.id.dialog_cliente_llUltimaCompra).performClick();
        // The last-purchase action opens order search and passes the client as the serializable
        // extra clienteSelecionado.
        Intent pedidos = shadowOf(info).getNextStartedActivity();
        assertEquals(AcPesquisaPedido.class.getName(), pedidos.getComponent().getClassName());
        assertEquals("MARIA OLIVEIRA", ((Cliente) pedidos.getSerializableExtra("clienteSelecionado")).getNomeRazao());
        // the client has an order: last purchase chart and items history
        assertNotNull(info.findViewById(R.id.dialog_cliente_grafico));
        // The item history lists one row for the single product in this client's order.
        assertEquals(1, lista(info, R.id.llItensComprados).getAdapter().getCount());
    }

    @Test
    public void preferenciasGuardamNoIPEHorario() throws Exception {
        AcPreferencia tela = Robolectric.buildActivity(AcPreferencia.class).setup().get();
        EditText noIP = (EditText) tela.findViewById(R.id.activity_preferencia_edtEnderecoNoIP);
        assertEquals("127.0.0.1", noIP.getText().toString());
        // Confirming the dialog with its positive button must update the field on screen.
        tela.findViewById(R.id.activity_preferencia_btnEditarNoIP).performClick();
        android.app.AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialogo.findViewById(R.id.dialog_noip_edtNoIP)).setText("localhost");
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("localhost", noIP.getText().toString());

        ToggleButton automatica = (ToggleButton) tela.findViewById(R.id.activity_preferencia_btnSincronizarAutomatica);
        EditText horario = (EditText) tela.findViewById(R.id.activity_preferencia_edtHorarioSincronizacaoAutomatica);
        // Created once and read after each change, so its getters must show what the screen saved.
        CTRLDadosLocais dados = new CTRLDadosLocais(tela, tela);
        assertTrue(automatica.isChecked());
        automatica.setChecked(false);
        assertFalse(dados.getSincronizaAutomaticamente());
        // Turning automatic sync off clears the shown time.
        assertEquals("", horario.getText().toString());

        // Turning it on opens a TimePickerDialog; 8:30 confirmed is stored as 08:30:00, with zero
        // seconds.
        automatica.setChecked(true);
        TimePickerDialog relogio = (TimePickerDialog) ShadowDialog.getLatestDialog();
        relogio.updateTime(8, 30);
        relogio.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dados.getSincronizaAutomaticamente());
        assertEquals("08:30:00", dados.getHorarioPadraoSincronizacao());

        // cancelling the picker keeps the earlier choice (automatic at 07:00, as the screen opened)
        automatica.setChecked(false);
        automatica.setChecked(true);
        ShadowDialog.getLatestDialog().cancel();
        // Running the main looper after cancel lets the cancel listener restore the toggle and the
        // time before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(automatica.isChecked());
        assertEquals("07:00:00", dados.getHorarioPadraoSincronizacao());
        assertEquals("07:00:00", horario.getText().toString());
    }

    @Test
    public void biClientesOrdenaPeloValorEAbreCliente() throws Exception {
        pedidosDeDoisClientes();
        AcBICliente tela = Robolectric.buildActivity(AcBICliente.class).setup().get();
        esperar();
        // The client with the two-item order is expected in the top spot and the other client
        // last, found by its trade name.
        assertTrue(texto(tela.getWindow().getDecorView(), R.id.activity_bicliente_tvNomeCliente).contains("BOM PRECO"));
        ListView demais = lista(tela, R.id.adpter_bicliente_llclientes);
        assertTrue(texto(demais.getAdapter().getView(demais.getAdapter().getCount() - 1, null, demais), R.id.adpter_bicliente_tvNomeCliente).contains("MERCEARIA DA MARIA"));
        // Clicking the top client opens the client info screen.
        tela.findViewById(R.id.activity_bicliente_llClienteNumeroUm).performClick();
        assertEquals("AcInformacaoCliente", Telas.nomeDaProximaTela(tela));
    }

    @Test
    public void biProdutosOrdenaPeloValorEAbreProduto() throws Exception {
        pedidosDeDoisClientes();
        AcBiProduto tela = Robolectric.buildActivity(AcBiProduto.class).setup().get();
        esperar();
        // The product bought 4 times is expected on top and the one bought in both orders last;
        // clicking the top spot and running the looper then shows that product's dialog.
        assertTrue(texto(tela.getWindow().getDecorView(), R.id.activity_ac_bi_produto_tvDescricao).startsWith("ARROZ TIPO 1 5KG"));
        ListView demais = lista(tela, R.id.activity_ac_bi_produto_lvProdutos);
        assertTrue(texto(demais.getAdapter().getView(demais.getAdapter().getCount() - 1, null, demais), R.id.adpter_listagemtopitens_tvDescricao).startsWith("LEITE INTEGRAL 1L"));
        tela.findViewById(R.id.activity_ac_bi_produto_llTopProduto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texto(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_produto_tvDescricao).startsWith("ARROZ"));
    }
}
