/*
 * Exercises the two PDF reports end to end under Robolectric: a screen's menu item is fired, the
 * test waits for the "open the generated file?" question that follows the report, and the PDF
 * written to the default directory is read back page by page. The @Before method puts the database
 * into the synced state that DadosDeTeste builds. esperarPerguntaAbrir is the sync point that must
 * pass before any file is read. paginas turns the file into one text string per page for the
 * content assertions.
 */
package br.com.obvitec;

import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Venda.Venda;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import br.com.obvitec.util.UtilArquivo;
import br.com.obvitec.visao.AcInformacaoPedido;
import br.com.obvitec.visao.AcProduto;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J8 and J10: the reports run from their screens and are read back. */
@RunWith(RobolectricTestRunner.class)
public class RelatorioTest {

    /**
     * Runs before every test, so each one starts from the same synced data;
     * tabelaDePrecosSemProdutos empties it again on purpose.
     */
    @Before
    public void sincronizado() throws Exception {
        DadosDeTeste.aparelhoSincronizado(RuntimeEnvironment.getApplication());
    }

    /**
     * PdfTextExtractor numbers pages from 1, so slot i of the array holds page i + 1; for a
     * two-page file paginas[0] is page 1 and paginas[1] is page 2.
     */
    private static String[] paginas(File arquivo) throws Exception {
        PdfReader leitor = new PdfReader(arquivo.getPath());
        String[] paginas = new String[leitor.getNumberOfPages()];
        PdfTextExtractor extrator = new PdfTextExtractor(leitor);
        for (int i = 0; i < paginas.length; i++) paginas[i] = extrator.getTextFromPage(i + 1);
        leitor.close();
        return paginas;
    }

    /** Waits for the report task and its "open the PDF?" question. */
    private static AlertDialog esperarPerguntaAbrir() throws Exception {
        // Polls at most 100 times with a 100 ms sleep, so it gives up after roughly 10 seconds
        // plus idling time. Idling runs the work queued on the main thread, where the dialog is
        // shown, and the sleep gives the report work time to finish in between.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog ultimo = ShadowAlertDialog.getLatestAlertDialog();
            // Matching the exact message makes the loop skip any earlier dialog that is still the
            // latest one. The isShowing check skips a question that was already dismissed.
            if (ultimo != null && ultimo.isShowing() && "Deseja abrir o arquivo gerado?".equals(shadowOf(ultimo).getMessage().toString()))
                return ultimo;
            Thread.sleep(100);
        }
        throw new AssertionError("relatório não concluído");
    }

    @Test
    public void pedidoEmPdfPorEmail() throws Exception {
        // The helpers nest: the client is built first, the product takes that client, and the
        // order takes the product, so all three describe the same customer.
        Venda pedido = DadosDeTeste.pedido(RuntimeEnvironment.getApplication(), "MERCADO BOM PRECO LTDA",
                DadosDeTeste.produto(RuntimeEnvironment.getApplication(), DadosDeTeste.cliente(RuntimeEnvironment.getApplication(), "MERCADO BOM PRECO LTDA"), "ARROZ TIPO 1 5KG", 2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcInformacaoPedido.class);
        intent.putExtra(AcInformacaoPedido.TAGPedidoSelecionado, pedido);
        // setup() runs the whole create, start and resume sequence, so the screen has read the
        // order extra before the menu item is fired.
        AcInformacaoPedido tela = Robolectric.buildActivity(AcInformacaoPedido.class, intent).setup().get();

        // RoboMenuItem calls the screen's handler with only the id, with no real menu inflated.
        tela.onOptionsItemSelected(new RoboMenuItem(R.id.menu_contexto_pedido_email));
        esperarPerguntaAbrir().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the e-mail with the PDF attached, then the viewer that opens it
        Intent email = null, abrir = null;
        // getNextStartedActivity removes each intent it returns, so the loop drains every started
        // screen and stops at null. A later intent of the same action replaces an earlier one.
        for (Intent i; (i = shadowOf(tela).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_SEND.equals(i.getAction())) email = i;
            if (Intent.ACTION_VIEW.equals(i.getAction())) abrir = i;
        }
        File arquivo = new File(UtilArquivo.getDiretorioPadrao(), "Pedido.pdf");
        // The attachment's Uri path must be the file under the fixed name Pedido.pdf in the
        // default directory, the same file read below.
        assertEquals(arquivo.getPath(), ((android.net.Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("application/pdf", abrir.getType());

        String texto = paginas(arquivo)[0];
        assertTrue(texto, texto.contains("DISTRIBUIDORA ALFA LTDA"));
        assertTrue(texto, texto.contains("MERCADO BOM PRECO LTDA"));
        assertTrue(texto, texto.contains("ARROZ TIPO 1 5KG"));
        // Either decimal separator is accepted because the number's formatting depends on the
        // default locale the test runs with.
        assertTrue(texto, texto.contains("49,80") || texto.contains("49.80"));
        assertTrue(texto, texto.contains("Data Faturamento: " + DadosDeTeste.FECHAMENTO));
    }

    /**
     * Opens the product screen, fires the menu item with id 1 and confirms the dialog that opens
     * with its fields untouched. It returns only after the open question appears, so the file is
     * complete before it is read.
     */
    private static File tabelaDePrecos() throws Exception {
        AcProduto tela = Robolectric.buildActivity(AcProduto.class).setup().get();
        // Lets work that setup() posted to the main thread finish before the menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        tela.onOptionsItemSelected(new RoboMenuItem(1));
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperarPerguntaAbrir();
        return new File(UtilArquivo.getDiretorioPadrao(), "ListagemProdutos.pdf");
    }

    @Test
    public void tabelaDePrecosSemFornecedorListaTodosComCabecalhoEmCadaFolha() throws Exception {
        // enough products for a second page
        Cliente cliente = DadosDeTeste.cliente(RuntimeEnvironment.getApplication(), "MERCADO BOM PRECO LTDA");
        // Adds 60 products: ids 500 to 559, descriptions "PRODUTO EXTRA 00" to "PRODUTO EXTRA 59"
        // (%02d pads with a zero) and prices 1 to 60.
        java.util.ArrayList<Modelo.Sincronizacao.Produto.Produto> muitos = new java.util.ArrayList<>();
        for (int i = 0; i < 60; i++) {
            // Each product is given the seeded client's company, the same company as the rest of
            // the test data.
            Modelo.Sincronizacao.Produto.Produto produto = new Modelo.Sincronizacao.Produto.Produto(cliente.getEmpresa());
            produto.setIDLocal(String.valueOf(500 + i));
            produto.setDescricao(String.format("PRODUTO EXTRA %02d", i));
            produto.setPrecoVenda(1 + i);
            muitos.add(produto);
        }
        // Saved through CTRLProduto, into the same local database the product screen lists from.
        new br.com.obvitec.controladora.CTRLProduto(RuntimeEnvironment.getApplication()).salvarProdutos(muitos);

        String[] paginas = paginas(tabelaDePrecos());
        assertTrue(paginas.length >= 2);
        assertTrue(paginas[0], paginas[0].contains("Diversos"));
        assertTrue(paginas[0], paginas[0].contains("ARROZ TIPO 1 5KG"));
        // Page 2 must carry its own page counter and repeat the "Descrição" column header, which
        // shows the header is drawn on every sheet.
        assertTrue(paginas[1], paginas[1].contains("Folha: 2"));
        assertTrue(paginas[1], paginas[1].contains("Descrição"));
        // The pages are joined so the last product is found on whichever page it lands.
        assertTrue(String.join("", paginas).contains("PRODUTO EXTRA 59"));
    }

    @Test
    public void tabelaDePrecosSemProdutos() throws Exception {
        // The tables are emptied and then initialised again, so the screen runs against tables
        // that hold no products.
        new br.com.obvitec.controladora.UtilBaseDeDados(RuntimeEnvironment.getApplication()).limparTabelas();
        new br.com.obvitec.controladora.UtilBaseDeDados(RuntimeEnvironment.getApplication()).iniciarTabelas();
        String[] paginas = paginas(tabelaDePrecos());
        // An empty list still gives exactly one page, with its "Produtos" title and no product
        // rows.
        assertEquals(1, paginas.length);
        assertTrue(paginas[0], paginas[0].contains("Produtos"));
        assertFalse(paginas[0], paginas[0].contains("ARROZ"));
    }
}
