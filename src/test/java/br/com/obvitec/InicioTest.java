/*
 * Tests the app's start and its stored user in Robolectric. The splash screen is checked on a
 * fresh install and on an already synced device, and the launcher shortcut must be created once
 * across two launches. Also checked: the items of an order read from a new database, and a seller
 * saved and read back with its company. Robolectric gives each test a fresh application, so the
 * tables start empty unless a test fills them.
 */
package br.com.obvitec;

import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Usuario.UsuarioVendedor;
import Modelo.Sincronizacao.Venda.Venda;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import br.com.obvitec.controladora.CTRLDadosLocais;
import br.com.obvitec.controladora.CTRLEmpresa;
import br.com.obvitec.controladora.CTRLProduto;
import br.com.obvitec.controladora.CTRLUsuario;
import br.com.obvitec.controladora.UtilBaseDeDados;
import br.com.obvitec.visao.AcPrincipal;
import br.com.obvitec.visao.AcSincronizar;
import br.com.obvitec.visao.AcSplash;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    /**
     * Stores one company in the table and returns a seller linked to it but not yet saved; the
     * test saves it and checks that the company fields are read back.
     */
    private static UsuarioVendedor vendedorComEmpresa() {
        Empresa empresa = new Empresa("A");
        empresa.setID(1);
        empresa.setNomeRazao("Loja");
        empresa.setIDLocalVendedor(7);
        empresa.setDescontoMaximoDoUsuario(10);
        // No screen has run in this test, so the tables are created here before the company is
        // saved.
        new UtilBaseDeDados(RuntimeEnvironment.getApplication()).iniciarTabelas();
        new CTRLEmpresa(RuntimeEnvironment.getApplication()).salvarEmpresas(new ArrayList<>(Arrays.asList(empresa)));
        UsuarioVendedor vendedor = new UsuarioVendedor();
        vendedor.setNome("Ana");
        vendedor.setLogin("ana");
        vendedor.adicionarEmpresa(empresa);
        return vendedor;
    }

    @Test
    public void instalacaoNovaCriaTabelasEAbreSincronizar() throws Exception {
        AcSplash splash = Robolectric.buildActivity(AcSplash.class).setup().get();
        Intent proxima = Telas.proximaTela(splash);
        assertEquals(AcSincronizar.class.getName(), proxima.getComponent().getClassName());
        // The next screen is only read through Telas.proximaTela; nothing has been recorded as
        // started on the splash itself at this point.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // the tables exist: the user table is read without error and is empty
        assertNull(new CTRLUsuario(splash).getUsuario());
    }

    @Test
    public void itensDeUmPedidoNumaBaseNovaVemVazios() {
        // the items' DAO opens the new database first: it creates its table and lists nothing
        assertTrue(new CTRLProduto(RuntimeEnvironment.getApplication()).getProdutosVenda(new Venda(new Empresa("A"))).isEmpty());
    }

    @Test
    public void sincronizadoSemSincronizacaoAutomaticaAbrePrincipal() throws Exception {
        DadosDeTeste.aparelhoSincronizado(RuntimeEnvironment.getApplication());
        // With automatic sync switched off, a device synced a day earlier is expected to go to the
        // main screen instead of the sync screen.
        RuntimeEnvironment.getApplication().getSharedPreferences(CTRLDadosLocais.MINHASPREFERENCIAS, 0)
                .edit().putBoolean("sincronizaAutomaticamente", false).putString("horarioPadrao", "00:00:00").commit();
        AcSplash splash = Robolectric.buildActivity(AcSplash.class).setup().get();
        assertEquals(AcPrincipal.class.getName(), Telas.proximaTela(splash).getComponent().getClassName());
    }

    @Test
    public void atalhoEhCriadoUmaVezSo() throws Exception {
        // Two launches in the same test, yet only one install-shortcut broadcast is expected, so
        // the second launch must not send it again.
        Robolectric.buildActivity(AcSplash.class).setup();
        Robolectric.buildActivity(AcSplash.class).setup();
        long atalhos = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
        assertEquals(1, atalhos);
        // Reads broadcast 0, which holds only while the shortcut is the first broadcast sent; its
        // target intent must reopen the splash.
        Intent atalho = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(AcSplash.class.getName(), atalho.getComponent().getClassName());
    }

    @Test
    public void usuarioSalvoEhLidoComSuasEmpresas() {
        new CTRLUsuario(RuntimeEnvironment.getApplication()).salvar(vendedorComEmpresa());
        UsuarioVendedor lido = new CTRLUsuario(RuntimeEnvironment.getApplication()).getUsuario();
        assertEquals("Ana", lido.getNome());
        assertEquals(1, lido.getEmpresas().size());
        assertEquals("Loja", lido.getEmpresas().get(0).getNomeRazao());
        // A delta of 0 makes the double comparison exact.
        assertEquals(10, lido.getEmpresas().get(0).getDescontoMaximoDoUsuario(), 0);
        // 7 is the local seller id set on company "A" in vendedorComEmpresa, looked up here by the
        // company code.
        assertEquals(7, lido.getIDLocalDaEmpresa("A"));
    }
}
