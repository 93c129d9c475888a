/*
 * Shows an undecorated pop-up that reports a finished sync by a seller, with the seller's company
 * and name, the start time and a link that opens a second window with a running connection log.
 * The constructor builds and lays out the widgets first, then fills them from the user, then
 * centres the already-packed window. The log window is created once per notice in
 * informacoesIniciais and is shared by adicionarInformacoes and the link handler. Callers then
 * feed log lines through adicionarInformacoes and can call fimDoEnvio to pull focus back once
 * sending ends.
 */
package Visao;

import Modelo.Sincronizacao.Usuario.UsuarioVendedor;

import Util.UtilData;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Interface para aviso de nova conexão realizada por um vendedor.
 */
public class UIAvisoNovaConexao extends JFrame {
    
    /**
     * Log window for this connection; it is null until informacoesIniciais runs, so
     * adicionarInformacoes and the link click depend on the constructor having finished.
     */
    private UIMaisInformacoesConexao uiInformacoes;
    
    /**
     * The order matters: the labels exist only after initComponents, and setLocationRelativeTo
     * comes after pack so centring uses the final packed size.
     */
    public UIAvisoNovaConexao(UsuarioVendedor usuarioConexao) {
        initComponents();
        informacoesIniciais(usuarioConexao);
        setLocationRelativeTo(null);
        
        // If the resource is absent, getResource returns null and building the ImageIcon throws;
        // the exception is swallowed, so the window just keeps the default icon.
        try {
            ImageIcon icone = new ImageIcon(getClass().getResource("/Util/icone.png"));
            this.setIconImage(icone.getImage());    
        } catch (Exception e) {
              
        }
    }
    
    /**
     * Passes the line straight to the log window, which puts each line after a newline; the text
     * shows there even while that window is hidden.
     */
    public void adicionarInformacoes(String informacao){
        uiInformacoes.adicionarInformacao(informacao);
    }
    
    /**
     * Changes only the frame title, which is not visible on screen because the frame has no
     * decorations.
     */
    public void setTitulo(String titulo){
        setTitle(titulo);
    }
    
    /**
     * Both calls ask for focus again so the notice comes forward once sending ends, just as
     * informacoesIniciais does after filling the labels.
     */
    public void fimDoEnvio(){
        this.requestFocus();
        requestFocusInWindow();
    }
    
    private void initComponents() {

        pnlFundo = new JPanel();
        pnlCabecalho = new JPanel();
        lblLogo = new JLabel();
        lblTituloEmpresa = new JLabel();
        lblTituloVendedor = new JLabel();
        lblFechar = new JLabel();
        lblNomeVendedor = new JLabel();
        lblEmpresa = new JLabel();
        pnlSuperior = new JPanel();
        lblDataHoraInicioConexao = new JLabel();
        lblTituloDetalhes = new JLabel();
        lblMaisInformacoesSobreConexao = new JLabel();
        lblDetalhes = new JLabel();

        // Closing via the window system frees the frame; the on-screen X label only hides it, see
        // lblFecharMouseClicked.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Recebendo informações do dispositivo móvel");
        // Swing accepts setUndecorated only before the frame becomes displayable, so it must stay
        // here, before pack; without a title bar, lblFechar is the only visible close control.
        setUndecorated(true);
        setResizable(false);
        // The window type must also be set before the frame is displayable.
        setType(Window.Type.POPUP);

        pnlFundo.setBackground(new Color(204, 204, 204));

        pnlCabecalho.setBackground(new Color(49, 49, 223));

        lblLogo.setBackground(new Color(49, 49, 223));
        lblLogo.setFont(new Font("Segoe UI Light", Font.PLAIN, 40)); // NOI18N
        lblLogo.setForeground(new Color(255, 255, 255));
        lblLogo.setHorizontalAlignment(SwingConstants.CENTER);
        lblLogo.setIcon(new ImageIcon(getClass().getResource("/Util/logobranca_azul.png"))); // NOI18N

        lblTituloEmpresa.setFont(new Font("Segoe UI", Font.PLAIN, 14)); // NOI18N
        lblTituloEmpresa.setForeground(new Color(204, 204, 255));
        lblTituloEmpresa.setText("Empresa:");

        lblTituloVendedor.setFont(new Font("Segoe UI", Font.PLAIN, 14)); // NOI18N
        lblTituloVendedor.setForeground(new Color(204, 204, 255));
        lblTituloVendedor.setText("Vendedor:");

        lblFechar.setFont(new Font("Segoe UI Light", Font.BOLD, 12)); // NOI18N
        lblFechar.setForeground(new Color(255, 255, 255));
        lblFechar.setText("X");
        lblFechar.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // A plain label acts as the close button, because the frame has no title bar of its own.
        lblFechar.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                lblFecharMouseClicked(evt);
            }
        });

        lblNomeVendedor.setFont(new Font("Segoe UI", Font.PLAIN, 14)); // NOI18N
        lblNomeVendedor.setForeground(new Color(255, 255, 255));
        // The "..." texts are placeholders that informacoesIniciais overwrites right after layout.
        lblNomeVendedor.setText("...");

        lblEmpresa.setFont(new Font("Segoe UI", Font.PLAIN, 14)); // NOI18N
        lblEmpresa.setForeground(new Color(255, 255, 255));
        lblEmpresa.setText("...");

        GroupLayout pnlCabecalhoLayout = new GroupLayout(pnlCabecalho);
        pnlCabecalho.setLayout(pnlCabecalhoLayout);
        // Header layout: the logo fills the full width (preferred 563) and the X is pushed to the
        // right edge by a gap that can grow without limit. The company and seller rows sit
        // left-aligned below.
        pnlCabecalhoLayout.setHorizontalGroup(
            pnlCabecalhoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlCabecalhoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlCabecalhoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlCabecalhoLayout.createSequentialGroup()
                        .addComponent(lblTituloEmpresa)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(lblEmpresa))
                    .addGroup(pnlCabecalhoLayout.createSequentialGroup()
                        .addComponent(lblTituloVendedor)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(lblNomeVendedor)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(lblLogo, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 563, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlCabecalhoLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(lblFechar, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
        );
        // Vertically the X sits above the logo, which is fixed at 48 pixels high, then 18 pixels,
        // then the two label rows, each aligned on its text baseline.
        pnlCabecalhoLayout.setVerticalGroup(
            pnlCabecalhoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlCabecalhoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblFechar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblLogo, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(pnlCabecalhoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTituloEmpresa)
                    .addComponent(lblEmpresa))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlCabecalhoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTituloVendedor)
                    .addComponent(lblNomeVendedor))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pnlSuperior.setBackground(new Color(255, 255, 255));

        lblDataHoraInicioConexao.setForeground(new Color(204, 204, 204));
        lblDataHoraInicioConexao.setText("data");
        lblDataHoraInicioConexao.setToolTipText("Data e hora do início da conexão");

        lblTituloDetalhes.setFont(new Font("Segoe UI", Font.PLAIN, 16)); // NOI18N
        lblTituloDetalhes.setForeground(new Color(153, 153, 153));
        lblTituloDetalhes.setText("Detalhes");

        lblMaisInformacoesSobreConexao.setFont(new Font("Segoe UI", Font.PLAIN, 12)); // NOI18N
        lblMaisInformacoesSobreConexao.setForeground(new Color(0, 51, 204));
        lblMaisInformacoesSobreConexao.setText("Mais informações");
        lblMaisInformacoesSobreConexao.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Acts as a link; each click toggles the log window, see
        // lblMaisInformacoesSobreConexaoMouseClicked.
        lblMaisInformacoesSobreConexao.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                lblMaisInformacoesSobreConexaoMouseClicked(evt);
            }
        });

        lblDetalhes.setFont(new Font("Segoe UI", Font.PLAIN, 12)); // NOI18N
        lblDetalhes.setText("...");
        lblDetalhes.setToolTipText("");
        // Top alignment keeps short status text at the top of its fixed 55-pixel slot instead of
        // centring it.
        lblDetalhes.setVerticalAlignment(SwingConstants.TOP);
        lblDetalhes.setHorizontalTextPosition(SwingConstants.LEFT);
        lblDetalhes.setVerticalTextPosition(SwingConstants.TOP);

        GroupLayout pnlSuperiorLayout = new GroupLayout(pnlSuperior);
        pnlSuperior.setLayout(pnlSuperiorLayout);
        // The title and the timestamp share one row with a gap between them that can grow, so the
        // time stays on the right edge; the link is right-aligned below the details.
        pnlSuperiorLayout.setHorizontalGroup(
            pnlSuperiorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlSuperiorLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlSuperiorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, pnlSuperiorLayout.createSequentialGroup()
                        .addComponent(lblTituloDetalhes)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lblDataHoraInicioConexao))
                    .addGroup(GroupLayout.Alignment.TRAILING, pnlSuperiorLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(lblMaisInformacoesSobreConexao)))
                .addContainerGap())
        );
        pnlSuperiorLayout.setVerticalGroup(
            pnlSuperiorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlSuperiorLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlSuperiorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblDataHoraInicioConexao)
                    .addComponent(lblTituloDetalhes))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblDetalhes, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(lblMaisInformacoesSobreConexao)
                .addContainerGap())
        );

        GroupLayout pnlFundoLayout = new GroupLayout(pnlFundo);
        pnlFundo.setLayout(pnlFundoLayout);
        // The header and the white details panel are stacked inside the grey background panel, and
        // both take its full width.
        pnlFundoLayout.setHorizontalGroup(
            pnlFundoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlFundoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlFundoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pnlCabecalho, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlSuperior, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnlFundoLayout.setVerticalGroup(
            pnlFundoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlFundoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlCabecalho, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlSuperior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlFundo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlFundo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // pack sizes the frame from the preferred sizes above; the constructor depends on this
        // size when it centres the window.
        pack();
    }

    /**
     * Flips the log window between shown and hidden, so one click opens it and the next click
     * closes it.
     */
    private void lblMaisInformacoesSobreConexaoMouseClicked(MouseEvent evt) {                                                            
        uiInformacoes.setVisible(!uiInformacoes.isVisible());
    }                                                           

    /**
     * Only hides the notice; the log window opened from it stays as it is, and the frame is not
     * disposed.
     */
    private void lblFecharMouseClicked(MouseEvent evt) {                                       
        this.setVisible(false);
    }                                      

    /**
     * Stamps the start time, creates the log window, which stamps its own start line, and fills
     * the header from the user. The status text is fixed to a success message no matter what
     * follows.
     */
    private void informacoesIniciais(UsuarioVendedor usuarioConexao) {
        lblDataHoraInicioConexao.setText(UtilData.getDataHoraStringFormatado());
        uiInformacoes = new UIMaisInformacoesConexao();
        
        // The company label shows whatever toString gives for the object returned by getEmpresas.
        lblEmpresa.setText(usuarioConexao.getEmpresas().toString());
        lblNomeVendedor.setText(usuarioConexao.getNome());
        
        lblDetalhes.setText("Sincronização concluída com sucesso!");
        
        this.requestFocus();
        requestFocusInWindow();
    }
    
    // Variables declaration - do not modify                     
    private JLabel lblTituloDetalhes;
    private JLabel lblTituloEmpresa;
    private JLabel lblLogo;
    private JLabel lblTituloVendedor;
    private JPanel pnlFundo;
    private JPanel pnlCabecalho;
    private JLabel lblDataHoraInicioConexao;
    private JLabel lblDetalhes;
    private JLabel lblEmpresa;
    private JLabel lblFechar;
    private JLabel lblMaisInformacoesSobreConexao;
    private JLabel lblNomeVendedor;
    private JPanel pnlSuperior;
    // End of variables declaration                   
}
