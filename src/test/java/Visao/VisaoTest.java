/*
 * Swing tests of the connection-details window and the new-connection notice on a real display.
 * Helpers search the component tree, click through the event thread and find the newest details
 * window, and every frame is disposed after each test so windows do not carry over.
 */
package Visao;

import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Usuario.UsuarioVendedor;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** Runs on a display (Xvfb in CI). */
public class VisaoTest {

    /**
     * MouseEvent's class set-up takes the AWT lock; done while the X toolkit already delivers
     * events to a window it can deadlock with it, so it is done before any window exists.
     */
    @BeforeClass
    public static void iniciarEventosDoMouse() throws ClassNotFoundException {
        // Class.forName with a name initializes the class, so its static set-up runs here.
        Class.forName(MouseEvent.class.getName());
    }

    @After
    public void fecharJanelas() {
        for (Frame frame : Frame.getFrames()) frame.dispose();
    }

    /**
     * Depth-first: a match is added before its own children are searched, so results follow tree
     * order; a Container that does not match is still searched.
     */
    private static <T extends Component> List<T> componentes(Container raiz, Class<T> tipo) {
        List<T> encontrados = new ArrayList<>();
        for (Component c : raiz.getComponents()) {
            if (tipo.isInstance(c)) encontrados.add(tipo.cast(c));
            if (c instanceof Container) encontrados.addAll(componentes((Container) c, tipo));
        }
        return encontrados;
    }

    /**
     * Needs an exact match of the whole text; the first in tree order wins, and none fails the
     * test with the missing text.
     */
    private static JLabel rotulo(Container raiz, String texto) {
        for (JLabel label : componentes(raiz, JLabel.class))
            if (texto.equals(label.getText())) return label;
        throw new AssertionError("rótulo não encontrado: " + texto);
    }

    private static void clicar(Component c) throws Exception {
        // One MOUSE_CLICKED at (1, 1) is dispatched straight to the component, without hit
        // testing; invokeAndWait returns once the listeners have run, so the next assertion sees
        // their effect.
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(
                new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
    }

    /** The newest one: getFrames still lists the windows that earlier tests disposed. */
    private static JFrame janelaDeDetalhes() {
        JFrame janela = null;
        for (Frame frame : Frame.getFrames())
            if (frame instanceof UIMaisInformacoesConexao) janela = (JFrame) frame;
        assertNotNull("janela de detalhes não criada", janela);
        return janela;
    }

    @Test
    public void mainAbreAJanelaDeDetalhes() throws Exception {
        UIMaisInformacoesConexao.main(new String[0]);
        // Returns once the event thread has run an empty task, so work main queued before it has
        // finished.
        SwingUtilities.invokeAndWait(() -> { });
        JFrame janela = janelaDeDetalhes();
        assertTrue(janela.isVisible());
        assertEquals("Detalhes da conexão", janela.getTitle());
        String texto = componentes(janela.getContentPane(), JTextArea.class).get(0).getText();
        assertTrue(texto, texto.startsWith("Conexão iniciada às: "));
    }

    @Test
    public void avisoDeNovaConexaoMostraVendedorEDetalhes() throws Exception {
        UsuarioVendedor vendedor = new UsuarioVendedor();
        vendedor.setNome("Ana Souza");
        Empresa empresa = new Empresa("A");
        empresa.setNomeRazao("Loja");
        vendedor.adicionarEmpresa(empresa);

        UIAvisoNovaConexao aviso = new UIAvisoNovaConexao(vendedor);
        aviso.setVisible(true);
        aviso.adicionarInformacoes("Recebidos 2 pedidos");
        rotulo(aviso.getContentPane(), "Ana Souza");
        // Companies appear as the list's text: brackets around each company's own text.
        rotulo(aviso.getContentPane(), "[(A) Loja]");

        JFrame detalhes = janelaDeDetalhes();
        // The notice creates the details window hidden; the first click shows it with the added
        // line at the end, and a second click hides it.
        assertFalse(detalhes.isVisible());
        clicar(rotulo(aviso.getContentPane(), "Mais informações"));
        assertTrue(detalhes.isVisible());
        assertTrue(componentes(detalhes.getContentPane(), JTextArea.class).get(0).getText().endsWith("\nRecebidos 2 pedidos"));
        clicar(rotulo(aviso.getContentPane(), "Mais informações"));
        assertFalse(detalhes.isVisible());

        // The X label closes the notice by hiding it.
        clicar(rotulo(aviso.getContentPane(), "X"));
        assertFalse(aviso.isVisible());
    }
}
