package br.com.obvitec;

import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Conexao.ControleSincronizacao;
import Modelo.Sincronizacao.Produto.Produto;
import Modelo.Sincronizacao.Usuario.UsuarioVendedor;
import Modelo.Sincronizacao.Venda.Venda;
import Servidor.DadosServidor;
import Servidor.ServidorSincronizacao;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;
import br.com.obvitec.controladora.CTRLCliente;
import br.com.obvitec.controladora.CTRLDadosLocais;
import br.com.obvitec.controladora.CTRLEmpresa;
import br.com.obvitec.controladora.CTRLFornecedor;
import br.com.obvitec.controladora.CTRLNoIP;
import br.com.obvitec.controladora.CTRLPedido;
import br.com.obvitec.controladora.CTRLProduto;
import br.com.obvitec.controladora.CTRLSincronizacao;
import br.com.obvitec.controladora.CTRLUsuario;
import br.com.obvitec.visao.AcPrincipal;
import br.com.obvitec.visao.AcSincronizar;
import br.com.obvitec.visao.AcSplash;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J2 and J3 against the sync server stand-in on 127.0.0.1:5000. */
@RunWith(RobolectricTestRunner.class)
public class SincronizacaoTest {

    private ServidorSincronizacao servidor;
    /**
     * The server's data, kept in a field so a test can read what the device sent, as with
     * getVendasRecebidas.
     */
    private DadosServidor dados;

    @Before
    public void iniciarServidor() throws Exception {
        // The path is resolved against the working directory, so the tests must run from the
        // directory that contains stubs/.
        dados = new DadosServidor(Paths.get("stubs/dados-servidor.txt"));
        servidor = new ServidorSincronizacao(5000, dados);
        // The server runs on its own thread so the test thread can keep driving the screens while
        // it answers.
        new Thread(servidor).start();
    }

    @After
    public void fecharServidor() throws Exception {
        // Closing lets the next test's @Before bind port 5000 again.
        servidor.fechar();
    }

    /**
     * The value written to ANDROID_ID decides the outcome on the server: "35-000000-000001" is
     * accepted, "99-999999-999999" is refused, and "" leads to the login dialog. The splash screen
     * must route to AcSincronizar, and the sync screen is built from that same intent so it gets
     * whatever the splash put in it.
     */
    private static AcSincronizar abrirComAparelho(String aparelho) throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, aparelho);
        AcSplash splash = Robolectric.buildActivity(AcSplash.class).setup().get();
        Intent intent = Telas.proximaTela(splash);
        assertEquals(AcSincronizar.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AcSincronizar.class, intent).setup().get();
    }

    /**
     * Collects every dialog shown so far that is still open and contains the given view. The view
     * id identifies the kind of dialog: NoIP, login or sync result.
     */
    private static List<AlertDialog> abertos(int idCampo) {
        List<AlertDialog> abertos = new ArrayList<>();
        for (android.app.Dialog dialogo : ShadowAlertDialog.getShownDialogs())
            if (dialogo.isShowing() && dialogo.findViewById(idCampo) != null) abertos.add((AlertDialog) dialogo);
        return abertos;
    }

    /** The one dialog of its kind that is open. */
    private static AlertDialog dialogoCom(int idCampo) {
        List<AlertDialog> abertos = abertos(idCampo);
        // Exactly one is required, so a dialog of the same kind that stays open under a new one
        // fails here.
        assertEquals(1, abertos.size());
        return abertos.get(0);
    }

    /**
     * Idling after the click runs the button handler, so the dialog's validation, its error text
     * and its closing can be asserted right away.
     */
    private static void preencherEConcluir(AlertDialog dialogo, int idCampo, String texto) {
        ((EditText) dialogo.findViewById(idCampo)).setText(texto);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void informarNoIP(AcSincronizar tela) {
        AlertDialog noIP = dialogoCom(R.id.dialog_noip_edtNoIP);
        preencherEConcluir(noIP, R.id.dialog_noip_edtNoIP, "  ");
        assertTrue(noIP.isShowing());
        assertEquals("Informe no IP!", ((EditText) noIP.findViewById(R.id.dialog_noip_edtNoIP)).getError().toString());
        preencherEConcluir(noIP, R.id.dialog_noip_edtNoIP, "127.0.0.1");
        assertFalse(noIP.isShowing());
        assertEquals("127.0.0.1", new CTRLNoIP(tela).capturarNoIP());
    }

    /** Presses "sincronizar agora", waits for the result and presses "Concluir"; returns the result dialog. */
    private static AlertDialog sincronizar(AcSincronizar tela) throws Exception {
        tela.findViewById(R.id.activity_sincronizacao_btnSincroniza).performClick();
        return resultado();
    }

    /**
     * Polls up to 150 times at 100 ms, about 15 seconds, until the status matches either final
     * text; "[.]{3}" matches three literal dots. "Concluir" is pressed even after a timeout, so an
     * unfinished sync shows up as a failed status assertion. The dialog is returned after closing
     * because its text views can still be read.
     */
    private static AlertDialog resultado() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // The result dialog is the one that contains the elapsed-time field.
        AlertDialog dialogo = dialogoCom(R.id.dialog_sincronizar_tvTempoUtilizado);
        TextView status = (TextView) dialogo.findViewById(R.id.dialog_sincronizar_tvStatusInicial);
        for (int i = 0; i < 150 && !status.getText().toString().matches("Realizado com sucesso!!!|Não concluído[.]{3}"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialogo;
    }

    private static String texto(AlertDialog dialogo, int id) {
        return ((TextView) dialogo.findViewById(id)).getText().toString();
    }

    @Test
    public void sincronizaInstalacaoNovaEDepoisEnviaOPedido() throws Exception {
        AcSincronizar tela = abrirComAparelho("35-000000-000001");
        // With a known device and no stored user, the screen lists both missing items, each on its
        // own line ending in a newline.
        assertEquals("Sem usuário cadastrado\nNecessário endereço NoIP\n",
                ((TextView) tela.findViewById(R.id.activity_sincronizacao_tvInformativo)).getText().toString());
        informarNoIP(tela);

        AlertDialog resultado = sincronizar(tela);
        assertEquals("Realizado com sucesso!!!", texto(resultado, R.id.dialog_sincronizar_tvStatusInicial));
        // The dialog's counters must agree with the lists read from the local database below: 6
        // products, 3 clients and 2 companies.
        assertEquals("6", texto(resultado, R.id.dialog_sincronizar_tvTotalProdutos));
        assertEquals("3", texto(resultado, R.id.dialog_sincronizar_tvTotalClientes));
        assertEquals("2", texto(resultado, R.id.dialog_sincronizar_tvTotalEmpresas));
        // A successful sync moves on to AcPrincipal.
        assertEquals(AcPrincipal.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());

        UsuarioVendedor usuario = new CTRLUsuario(tela).getUsuario();
        assertEquals("Ana Souza", usuario.getNome());
        assertEquals(7, usuario.getIDLocalDaEmpresa("A"));
        // The user's companies print as "(prefix) name", in the order the server returned them.
        assertEquals("[(A) DISTRIBUIDORA ALFA LTDA, (B) COMERCIAL BETA S/A]", usuario.getEmpresas().toString());
        assertEquals(2, new CTRLEmpresa(tela).listar().size());
        assertEquals(3, new CTRLCliente(tela).listarCompleto().size());
        assertEquals(6, new CTRLProduto(tela).listarTodosSimplificada().size());
        assertEquals(3, new CTRLFornecedor(tela).listarFornecedores().size());

        // a pending order is sent on the next sync and marked synced
        Cliente cliente = new CTRLCliente(tela).listarCompleto().get(0);
        // Builds a pending order for the first local client, in that client's company, with 2
        // units of that company's first product.
        Venda venda = new Venda(cliente.getEmpresa());
        venda.setCliente(cliente);
        venda.setUsuario(usuario);
        Produto produto = new CTRLProduto(tela).listar(cliente.getEmpresa()).get(0);
        produto.setQuantidadeVendida(2);
        venda.adicionarProduto(produto);
        assertTrue(new CTRLPedido(tela).salvarOuAtualizar(venda));
        // The saved order is the one item waiting to be sent.
        assertEquals(1, new CTRLPedido(tela).getListaVendasSincronizacao().size());

        // A second sync screen, built with no intent, syncs with the NoIP and user already stored,
        // so no dialog asks for them. dialogoCom still finds one result dialog because the first
        // one was closed by "Concluir".
        AcSincronizar outra = Robolectric.buildActivity(AcSincronizar.class).setup().get();
        assertEquals("Realizado com sucesso!!!", texto(sincronizar(outra), R.id.dialog_sincronizar_tvStatusInicial));
        // After sending, the queue is empty, the order is marked synced, and the server holds
        // exactly one order with one product line.
        assertEquals(0, new CTRLPedido(tela).getListaVendasSincronizacao().size());
        assertTrue(new CTRLPedido(tela).listar().get(0).isSincronizada());
        assertEquals(1, dados.getVendasRecebidas().size());
        assertEquals(1, dados.getVendasRecebidas().get(0).getProdutos().size());
        Venda recebida = dados.getVendasRecebidas().get(0);
        // The first listed client belonged to company B, so the order arrives tagged with B and
        // with the seller's id in B, which is 3, not the 7 used in A.
        assertEquals("B", recebida.getEmpresa().getPrefixo());
        assertEquals(3, recebida.getUsuario().getIDLocalDaEmpresa("B"));
    }

    @Test
    public void aparelhoDesconhecidoEhRecusadoEFicaNaTela() throws Exception {
        // An unknown device still has to give the NoIP; the sync then fails with "Vendedor não
        // identificado". No user is stored and no other screen opens.
        AcSincronizar tela = abrirComAparelho("99-999999-999999");
        informarNoIP(tela);
        AlertDialog resultado = sincronizar(tela);
        assertEquals("Não concluído...", texto(resultado, R.id.dialog_sincronizar_tvStatusInicial));
        assertTrue(texto(resultado, R.id.dialog_sincronizar_tvObservacao).startsWith("Vendedor não identificado"));
        assertNull(new CTRLUsuario(tela).getUsuario());
        assertNull(shadowOf(tela).getNextStartedActivity());
        // a sync record without its date is not written, and the save says so
        assertFalse(new CTRLSincronizacao(tela, tela).salvarControle(new ControleSincronizacao()));
    }

    @Test
    public void aparelhoSemImeiPedeNoIPDepoisLoginEEntra() throws Exception {
        // With an empty device id, the login dialog waits until the NoIP is given. After that,
        // only the missing user is reported.
        AcSincronizar tela = abrirComAparelho("");
        assertTrue(abertos(R.id.dialog_login_edtLogin).isEmpty());
        informarNoIP(tela);
        assertTrue(abertos(R.id.dialog_noip_edtNoIP).isEmpty());
        assertEquals("Sem usuário cadastrado\n",
                ((TextView) tela.findViewById(R.id.activity_sincronizacao_tvInformativo)).getText().toString());

        // a blank login is refused and cancel asks again
        AlertDialog login = dialogoCom(R.id.dialog_login_edtLogin);
        // A single space counts as a blank login: the dialog stays open with its error.
        preencherEConcluir(login, R.id.dialog_login_edtLogin, " ");
        assertTrue(login.isShowing());
        assertEquals("Infome o login", ((EditText) login.findViewById(R.id.dialog_login_edtLogin)).getError().toString());
        // Cancel closes the dialog and a new login dialog opens, so dialogoCom again finds exactly
        // one.
        login.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login = dialogoCom(R.id.dialog_login_edtLogin);
        assertNull(new CTRLUsuario(tela).getUsuario());

        // a wrong password: refused, stays here and asks again
        ((EditText) login.findViewById(R.id.dialog_login_edtSenha)).setText("errada");
        // The wrong password is only refused by the server during the sync: locally the dialog
        // accepts it and closes.
        preencherEConcluir(login, R.id.dialog_login_edtLogin, "bruno");
        assertTrue(abertos(R.id.dialog_login_edtLogin).isEmpty());
        AlertDialog resultado = sincronizar(tela);
        assertEquals("Não concluído...", texto(resultado, R.id.dialog_sincronizar_tvStatusInicial));
        assertTrue(texto(resultado, R.id.dialog_sincronizar_tvObservacao).startsWith("Vendedor não identificado"));
        assertNull(shadowOf(tela).getNextStartedActivity());
        // The stored NoIP is reused, so only the login dialog comes back after the failure.
        assertTrue(abertos(R.id.dialog_noip_edtNoIP).isEmpty());

        login = dialogoCom(R.id.dialog_login_edtLogin);
        ((EditText) login.findViewById(R.id.dialog_login_edtSenha)).setText("abcd");
        preencherEConcluir(login, R.id.dialog_login_edtLogin, "bruno");
        // The right password lets the sync succeed and opens AcPrincipal.
        assertEquals("Realizado com sucesso!!!", texto(sincronizar(tela), R.id.dialog_sincronizar_tvStatusInicial));
        assertEquals(AcPrincipal.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
        assertTrue(abertos(R.id.dialog_login_edtLogin).isEmpty());
        // the server's full user replaced the login the dialog stored
        assertEquals("Bruno Lima", new CTRLUsuario(tela).getUsuario().getNome());
        // Bruno's id in company A is 8, not Ana's 7, so the stored user was replaced by the one
        // the server identified.
        assertEquals(8, new CTRLUsuario(tela).getUsuario().getIDLocalDaEmpresa("A"));
    }

    @Test
    public void sincronizacaoAutomaticaVencidaSincronizaSozinha() throws Exception {
        // A registered device with synced data, automatic sync turned on and a 00:00:00 default
        // time makes the splash screen route to the sync screen by itself. That screen then starts
        // syncing without a button press, so resultado() is called directly.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "35-000000-000001");
        DadosDeTeste.aparelhoSincronizado(RuntimeEnvironment.getApplication());
        // These preference keys must match the ones the app reads. commit() writes them before the
        // splash screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(CTRLDadosLocais.MINHASPREFERENCIAS, 0)
                .edit().putBoolean("sincronizaAutomaticamente", true).putString("horarioPadrao", "00:00:00").commit();
        AcSplash splash = Robolectric.buildActivity(AcSplash.class).setup().get();
        Intent intent = Telas.proximaTela(splash);
        assertEquals(AcSincronizar.class.getName(), intent.getComponent().getClassName());

        AcSincronizar tela = Robolectric.buildActivity(AcSincronizar.class, intent).setup().get();
        assertEquals("Realizado com sucesso!!!", texto(resultado(), R.id.dialog_sincronizar_tvStatusInicial));
        assertEquals(AcPrincipal.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
    }
}
