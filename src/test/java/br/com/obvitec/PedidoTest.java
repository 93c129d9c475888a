/*
 * Drives the order screens through Robolectric on a synced database. The flow covers the main
 * screen with its menu and drawer, a new order with percentage and value discounts, and
 * cancelling. It continues with searching the orders list, editing and deleting from the details
 * screen, and the locked menu of a synced order. Every test starts from aparelhoSincronizado in
 * the @Before method, and DadosDeTeste.pedido stores an order directly when a test needs one
 * beforehand. After each user action the main looper is idled, so posted work and dialogs settle
 * before the assertions. Telas reads the last message shown and the next screen started.
 */
package br.com.obvitec;

import Modelo.Sincronizacao.Venda.Venda;
import android.app.Dialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import br.com.obvitec.visao.AcInformacaoPedido;
import org.robolectric.shadows.ShadowDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import br.com.obvitec.visao.AcPedido;
import br.com.obvitec.visao.AcPesquisaPedido;
import br.com.obvitec.visao.AcPrincipal;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J4–J7: main screen, new and edited order, orders list and order details. */
@RunWith(RobolectricTestRunner.class)
public class PedidoTest {

    @Before
    public void sincronizado() throws Exception {
        // Runs before each test, so every test sees the same synced tables and preferences.
        DadosDeTeste.aparelhoSincronizado(RuntimeEnvironment.getApplication());
    }

    @Test
    public void telaPrincipalMostraPedidosEAbreCadaOpcao() throws Exception {
        // Stores one order with 2 units before the screen opens, so the recent-orders list has
        // exactly one row.
        Venda pedido = DadosDeTeste.pedido(RuntimeEnvironment.getApplication(), "MERCADO BOM PRECO LTDA",
                DadosDeTeste.produto(RuntimeEnvironment.getApplication(), DadosDeTeste.cliente(RuntimeEnvironment.getApplication(), "MERCADO BOM PRECO LTDA"), "ARROZ TIPO 1 5KG", 2));
        AcPrincipal tela = Robolectric.buildActivity(AcPrincipal.class).setup().get();
        // Idling lets anything the activity posted to the main looper finish before the list is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        ListView ultimos = (ListView) tela.findViewById(R.id.main_activity_llUltimosPedidos);
        assertEquals(1, ultimos.getAdapter().getCount());
        // Row 0 is built through the adapter directly, so the check does not depend on the
        // ListView having laid out its children.
        View linha = ultimos.getAdapter().getView(0, null, ultimos);
        assertEquals("MERCADO BOM PRECO LTDA", ((TextView) linha.findViewById(R.id.adpter_listagemdepedidos_tvNomeCliente)).getText().toString());

        // The floating button and each menu option are checked by the simple class name of the
        // screen they start; options are fired through onOptionsItemSelected with a RoboMenuItem,
        // without inflating a real menu.
        tela.findViewById(R.id.fab).performClick();
        assertEquals("AcPedido", Telas.nomeDaProximaTela(tela));
        tela.onOptionsItemSelected(new RoboMenuItem(R.id.menu_novo));
        assertEquals("AcPedido", Telas.nomeDaProximaTela(tela));
        tela.onOptionsItemSelected(new RoboMenuItem(R.id.menuprincipal_BiCliente));
        assertEquals("AcBICliente", Telas.nomeDaProximaTela(tela));
        tela.onOptionsItemSelected(new RoboMenuItem(R.id.menuprincipal_BiProduto));
        assertEquals("AcBiProduto", Telas.nomeDaProximaTela(tela));
        tela.onOptionsItemSelected(new RoboMenuItem(R.id.menuprincipal_Sincronizar));
        assertEquals("AcSincronizar", Telas.nomeDaProximaTela(tela));

        // the drawer: header, options and separator; each click opens its own option
        ListView gaveta = null;
        // The drawer is found as a ListView in the window other than the recent-orders list; if
        // more than one matched, the last in depth-first order would be kept.
        for (View vista : todas(tela.getWindow().getDecorView()))
            if (vista instanceof ListView && vista != ultimos) gaveta = (ListView) vista;
        ListAdapter itens = gaveta.getAdapter();
        // Pairs of drawer label and the simple class name of the screen that label must open.
        String[][] esperado = {{"Incluir pedido", "AcPedido"}, {"Visualizar pedidos", "AcPesquisaPedido"},
                {"Visualizar produtos", "AcProduto"}, {"Incluir cliente", "AcCadastroCliente"},
                {"Visualizar clientes", "AcCliente"}, {"Sincronizar", "AcSincronizar"}, {"Preferências", "AcPreferencia"}};
        for (String[] opcao : esperado) {
            int posicao = -1;
            // Items that are not Nameable, such as the header and separator, are skipped; if a
            // label appeared twice, the last position would win.
            for (int i = 0; i < itens.getCount(); i++)
                if (itens.getItem(i) instanceof Nameable && opcao[0].equals(((Nameable) itens.getItem(i)).getName())) posicao = i;
            // The label as message names the missing option when the assertion fails.
            assertTrue(opcao[0], posicao >= 0);
            // The view argument is only a placeholder child; the click is routed by position and
            // item id.
            gaveta.performItemClick(gaveta.getChildAt(0), posicao, itens.getItemId(posicao));
            assertEquals(opcao[0], opcao[1], Telas.nomeDaProximaTela(tela));
        }
        // The last drawer item must be the about entry, which shows a message instead of opening a
        // screen, so the looper is idled and the message text is checked.
        int sobre = itens.getCount() - 1;
        assertEquals("Sobre", ((Nameable) itens.getItem(sobre)).getName());
        gaveta.performItemClick(gaveta.getChildAt(0), sobre, itens.getItemId(sobre));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Versão 2.0 Premium", Telas.ultimaMensagem());
    }

    private static EditText campoDoDialogo(Dialog dialogo) {
        // Returns the first EditText in depth-first order from the dialog's root view; a dialog
        // without one fails the test.
        for (View v : todas(dialogo.getWindow().getDecorView()))
            if (v instanceof EditText) return (EditText) v;
        throw new AssertionError("diálogo sem campo");
    }

    /**
     * Recursive pre-order walk: the root first, then each child's whole subtree in child order.
     * For a layout holding a list and a button, the result is the layout, the list, the list's
     * children, then the button.
     */
    private static List<View> todas(View raiz) {
        List<View> views = new ArrayList<>();
        views.add(raiz);
        if (raiz instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) raiz).getChildCount(); i++) views.addAll(todas(((ViewGroup) raiz).getChildAt(i)));
        return views;
    }

    /**
     * Types the text into the dialog's field, presses its positive button (android.R.id.button1),
     * then idles so the button's handler and any dialog it opens run.
     */
    private static void responder(Dialog dialogo, String texto) {
        campoDoDialogo(dialogo).setText(texto);
        dialogo.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void item(AcPedido tela, String produto, String quantidade, String desconto) throws Exception {
        // Types the first three letters of the product name and picks the suggestion matching the
        // full name.
        Telas.escolher(tela, R.id.activity_pedido_edtacProduto, produto.substring(0, 3), produto);
        // typed as a user does: each field takes the focus first
        EditText campoQuantidade = (EditText) tela.findViewById(R.id.activity_pedido_edtQuantidade);
        campoQuantidade.requestFocus();
        campoQuantidade.setText(quantidade);
        EditText campoDesconto = (EditText) tela.findViewById(R.id.activity_pedido_edtDescontoPercentual);
        campoDesconto.requestFocus();
        campoDesconto.setText(desconto);
        // Idling lets the handlers the screen posted for focus and text changes run before the
        // caller adds the line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void adicionar(AcPedido tela) {
        // The add button moves the line being edited into the order's list.
        tela.findViewById(R.id.activity_pedido_btndicionaProduto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void novoPedidoComDescontosESalvo() throws Exception {
        // Started without an intent, so the screen opens a new, empty order.
        AcPedido tela = Robolectric.buildActivity(AcPedido.class).setup().get();
        // an incomplete order is refused
        tela.onOptionsItemSelected(new RoboMenuItem(R.id.menucadastro_salvar));
        assertEquals("Favor verificar se todos os dados estão preenchidos...", Telas.ultimaMensagem());
        // Dismissing the message lets the next ultimaMensagem call read a newer one.
        Telas.confirmarUltimaMensagem();

        // Choosing the client opens the dialog that asks for the default discount.
        Telas.escolher(tela, R.id.activity_pedido_edtacCliente, "MER", "MERCADO BOM PRECO");
        // default discount above the company's maximum (12.5%): message, then asked again
        Dialog descontoPadrao = ShadowDialog.getLatestDialog();
        responder(descontoPadrao, "15");
        assertEquals("Desconto padrão não está válido", Telas.ultimaMensagem());
        Telas.confirmarUltimaMensagem();
        Dialog deNovo = ShadowDialog.getLatestDialog();
        // The dialog asked again is a new instance, not the first one shown again.
        assertNotSame(descontoPadrao, deNovo);
        responder(deNovo, "10");

        item(tela, "ARROZ TIPO 1 5KG", "2", "10");
        // the suggestion shows the short description too
        android.widget.AutoCompleteTextView produtos = (android.widget.AutoCompleteTextView) tela.findViewById(R.id.activity_pedido_edtacProduto);
        // The suggestion row is built with a throwaway ListView as parent, only to read its text.
        View sugestao = produtos.getAdapter().getView(0, null, new ListView(tela));
        assertEquals("ARROZ 5KG", ((TextView) sugestao.findViewById(R.id.adpter_autocompleteproduto_lblDescricaoResumida)).getText().toString());
        adicionar(tela);
        // a percentage above the maximum is refused and set back to 0; the maximum itself is accepted
        item(tela, "FEIJAO CARIOCA 1KG", "3", "12.6");
        assertEquals("O desconto informado é superior ao desconto máximo permitido. Favor verificar.", Telas.ultimaMensagem());
        Telas.confirmarUltimaMensagem();
        EditText campoDesconto = (EditText) tela.findViewById(R.id.activity_pedido_edtDescontoPercentual);
        assertEquals("0.0", campoDesconto.getText().toString());
        // 12.5 equals the maximum and is accepted, so the limit is inclusive.
        campoDesconto.setText("12.5");
        adicionar(tela);
        ListView itens = (ListView) tela.findViewById(R.id.activity_pedido_lvProdutos);
        assertEquals(2, itens.getAdapter().getCount());
        // editing one item and then another puts the first one back; the edited one takes the
        // default discount again, so its own is typed anew
        itens.getAdapter().getView(0, null, itens).findViewById(R.id.adpter_produtosadicionados_btnEditar).performClick();
        itens.getAdapter().getView(0, null, itens).findViewById(R.id.adpter_produtosadicionados_btnEditar).performClick();
        campoDesconto.requestFocus();
        campoDesconto.setText("12.5");
        adicionar(tela);
        // Still two lines: the edited line was replaced, not added as a duplicate.
        assertEquals(2, itens.getAdapter().getCount());

        tela.onOptionsItemSelected(new RoboMenuItem(R.id.menucadastro_salvar));
        // Saving asks for a note; the text typed becomes the order's observation.
        responder(ShadowAlertDialog.getLatestAlertDialog(), "entregar pela manhã");
        // The screen closes after a successful save.
        assertTrue(tela.isFinishing());

        ArrayList<Venda> pedidos = new br.com.obvitec.controladora.CTRLPedido(tela).listar();
        assertEquals(1, pedidos.size());
        Venda salvo = new br.com.obvitec.controladora.CTRLPedido(tela).getPedidoPorId(pedidos.get(0).getID());
        assertEquals("entregar pela manhã", salvo.getObservacao());
        // Expected total: 2 × 24.90 = 49.80, less 10% is 44.82; 3 × 8.50 = 25.50, less 12.5% is
        // 22.3125; the sum is 67.1325.
        assertEquals(2, salvo.getProdutos().size());
        // 2 x 24.90 - 10% + 3 x 8.50 - 12.5%
        assertEquals(67.1325, salvo.getValorTotalVendaFinal(), 0.001);
        // the week's closing date is kept with the order and shown in its details
        Intent detalhes = new Intent(RuntimeEnvironment.getApplication(), AcInformacaoPedido.class);
        // The stored order goes in as an intent extra, the way the list hands an order to its
        // details.
        detalhes.putExtra(AcInformacaoPedido.TAGPedidoSelecionado, salvo);
        AcInformacaoPedido informacao = Robolectric.buildActivity(AcInformacaoPedido.class, detalhes).setup().get();
        assertTrue(((TextView) informacao.findViewById(R.id.dialog_informacao_pedido_tvObservacao)).getText().toString()
                .contains("Data de faturamento: " + DadosDeTeste.FECHAMENTO));
    }

    @Test
    public void descontoEmValorNoLimiteEAcima() throws Exception {
        AcPedido tela = Robolectric.buildActivity(AcPedido.class).setup().get();
        Telas.escolher(tela, R.id.activity_pedido_edtacCliente, "MER", "MERCADO BOM PRECO");
        // An empty answer to the default-discount dialog, then 0% on the line, so only the value
        // discount applies.
        responder(ShadowDialog.getLatestDialog(), "");
        item(tela, "ARROZ TIPO 1 5KG", "2", "0");
        EditText valor = (EditText) tela.findViewById(R.id.activity_pedido_edtDescontoValor);
        // 49.80 sold for 43.50 is 12.65% off: above the 12.5% maximum
        valor.setText("43.50");
        // The send action from the keyboard adds the line directly, without the add button.
        valor.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("O desconto informado é superior ao desconto máximo permitido.", Telas.ultimaMensagem());
        Telas.confirmarUltimaMensagem();
        // 45.00 is 9.6% off: accepted and added
        valor.setText("45.00");
        // 49.80 less 45.00 is 4.80 off, under the maximum.
        valor.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        // The line entered through the send action is now in the order.
        assertEquals(1, ((ListView) tela.findViewById(R.id.activity_pedido_lvProdutos)).getAdapter().getCount());

        // cancel asks first
        tela.onOptionsItemSelected(new RoboMenuItem(R.id.menucadastro_cancelar));
        // The screen stays open until the question is answered.
        assertFalse(tela.isFinishing());
        assertEquals("Deseja cancelar a alteração/inclusão do pedido?", Telas.ultimaMensagem());
        // Confirming closes the screen without saving, so no order is stored.
        Telas.confirmarUltimaMensagem();
        assertTrue(tela.isFinishing());
        assertEquals(0, new br.com.obvitec.controladora.CTRLPedido(tela).listar().size());
    }

    @Test
    public void listaPesquisaDetalhesEdicaoEExclusao() throws Exception {
        // Stores an order of 12 units for a client, which the list, search and details below work
        // on.
        Venda pedido = DadosDeTeste.pedido(RuntimeEnvironment.getApplication(), "MARIA OLIVEIRA",
                DadosDeTeste.produto(RuntimeEnvironment.getApplication(), DadosDeTeste.cliente(RuntimeEnvironment.getApplication(), "MARIA OLIVEIRA"), "LEITE INTEGRAL 1L", 12));

        // J6: the list, the search by name and then by city
        // the orders arrive after the search menu is made, as on a device
        org.robolectric.android.util.concurrent.PausedExecutorService carregamento = new org.robolectric.android.util.concurrent.PausedExecutorService();
        // AsyncTask work goes to a paused executor, so the orders load waits until runAll and the
        // search menu is created first; reset restores the default executor for later code.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(carregamento);
        AcPesquisaPedido lista = Robolectric.buildActivity(AcPesquisaPedido.class).setup().get();
        carregamento.runAll();
        org.robolectric.shadows.ShadowPausedAsyncTask.reset();
        // Idling delivers the loading task's result on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        ListView pedidos = (ListView) lista.findViewById(R.id.activity_listagempedido_llListagemPedidos);
        assertEquals(1, pedidos.getAdapter().getCount());
        // Telas.pesquisa returns the search view from the screen's menu.
        SearchView pesquisa = Telas.pesquisa(lista);
        TextView tipo = (TextView) lista.findViewById(R.id.activity_listagempedido_tvTipoPesquisa);
        // Submitting with true runs the search. The label shows which field matched: the name,
        // then the city, then no result with zero rows.
        pesquisa.setQuery("MARIA", true);
        assertEquals(1, pedidos.getAdapter().getCount());
        assertEquals("Pesquisa por Nome/Razão", tipo.getText().toString());
        pesquisa.setQuery("SOROCABA", true);
        assertEquals(1, pedidos.getAdapter().getCount());
        assertEquals("Pesquisa por nome cidade", tipo.getText().toString());
        pesquisa.setQuery("RECIFE", true);
        assertEquals(0, pedidos.getAdapter().getCount());
        assertEquals("Pesquisa não obteve resultado", tipo.getText().toString());
        // closing the search shows the loaded orders again
        pesquisa.setQuery("", false);
        // Clearing without submitting and collapsing the search puts the full loaded list back.
        pesquisa.setIconified(true);
        assertEquals(1, pedidos.getAdapter().getCount());

        // J7: details, edit keeps one order, delete
        Intent detalhes = new Intent(RuntimeEnvironment.getApplication(), AcInformacaoPedido.class);
        detalhes.putExtra(AcInformacaoPedido.TAGPedidoSelecionado, pedido);
        AcInformacaoPedido informacao = Robolectric.buildActivity(AcInformacaoPedido.class, detalhes).setup().get();
        // The header shows the client's two names, the second in parentheses.
        assertEquals("MARIA OLIVEIRA (MERCEARIA DA MARIA)",
                ((TextView) informacao.findViewById(R.id.dialog_informacao_pedido_tvNomeRazao)).getText().toString());
        informacao.onOptionsItemSelected(new RoboMenuItem(R.id.menu_contexto_pedido_editar));
        // Editing starts the order screen with an intent that carries the order.
        Intent edicao = shadowOf(informacao).getNextStartedActivity();
        assertEquals(AcPedido.class.getName(), edicao.getComponent().getClassName());

        // Built from that intent, the order screen opens the same order for editing.
        AcPedido editar = Robolectric.buildActivity(AcPedido.class, edicao).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        editar.onOptionsItemSelected(new RoboMenuItem(R.id.menucadastro_salvar));
        responder(ShadowAlertDialog.getLatestAlertDialog(), "editado");
        ArrayList<Venda> depois = new br.com.obvitec.controladora.CTRLPedido(editar).listar();
        // Still one order: saving an edited order updates it instead of adding another.
        assertEquals(1, depois.size());
        assertEquals("editado", depois.get(0).getObservacao());

        Intent outraVez = new Intent(RuntimeEnvironment.getApplication(), AcInformacaoPedido.class);
        // Reloaded by id, so the details show the edited order.
        outraVez.putExtra(AcInformacaoPedido.TAGPedidoSelecionado, new br.com.obvitec.controladora.CTRLPedido(editar).getPedidoPorId(depois.get(0).getID()));
        AcInformacaoPedido excluir = Robolectric.buildActivity(AcInformacaoPedido.class, outraVez).setup().get();
        excluir.onOptionsItemSelected(new RoboMenuItem(R.id.menu_contexto_pedido_excluir));
        // Deleting asks first; confirming removes the order and closes the screen.
        Telas.confirmarUltimaMensagem();
        assertTrue(excluir.isFinishing());
        assertEquals(0, new br.com.obvitec.controladora.CTRLPedido(editar).listar().size());
    }

    @Test
    public void pedidoSincronizadoNaoSeEditaNemExclui() throws Exception {
        Venda pedido = DadosDeTeste.pedido(RuntimeEnvironment.getApplication(), "MARIA OLIVEIRA",
                DadosDeTeste.produto(RuntimeEnvironment.getApplication(), DadosDeTeste.cliente(RuntimeEnvironment.getApplication(), "MARIA OLIVEIRA"), "LEITE INTEGRAL 1L", 1));
        // Marks the order as synced through the same DAO update a server reply uses, listing only
        // this order's id.
        Modelo.Sincronizacao.Pacotes.Servidor.VendasSalvas salvas = new Modelo.Sincronizacao.Pacotes.Servidor.VendasSalvas();
        salvas.vendas.add(new Modelo.Sincronizacao.Pacotes.Servidor.VendaSalva(pedido.getID()));
        new br.com.obvitec.modelo.dao.PedidoDAO(RuntimeEnvironment.getApplication()).atualizarStatusSincronizacaoPedidos(salvas);
        Intent detalhes = new Intent(RuntimeEnvironment.getApplication(), AcInformacaoPedido.class);
        // Reloaded by id, so the details get the order with its synced status.
        detalhes.putExtra(AcInformacaoPedido.TAGPedidoSelecionado, new br.com.obvitec.controladora.CTRLPedido(RuntimeEnvironment.getApplication()).getPedidoPorId(pedido.getID()));
        AcInformacaoPedido tela = Robolectric.buildActivity(AcInformacaoPedido.class, detalhes).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is read from the toolbar: edit and delete must be hidden for a synced order,
        // while email stays visible.
        android.view.Menu menu = ((Toolbar) tela.findViewById(R.id.activity_toolbarDefault)).getMenu();
        assertFalse(menu.findItem(R.id.menu_contexto_pedido_editar).isVisible());
        assertFalse(menu.findItem(R.id.menu_contexto_pedido_excluir).isVisible());
        assertTrue(menu.findItem(R.id.menu_contexto_pedido_email).isVisible());
    }
}
