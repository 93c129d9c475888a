/*
 * Keeps a read-only, word-wrapped text log of one connection with a mobile device, in its own
 * resizable window. The constructor writes a start-time line first; after that each
 * adicionarInformacao call adds one line below it. Closing the window leaves JFrame's default
 * hide-on-close, so the owner can show it again. main only opens an empty instance for a
 * standalone test.
 */
package Visao;

import Util.UtilData;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

/**
 * Interface para mais informações sobre a conexão com o dispositivo móvel.
 */
public class UIMaisInformacoesConexao extends JFrame {
    
    /**
     * pack runs inside initComponents, so centring afterwards uses the final size; the icon load
     * fails silently if the resource is missing.
     */
    public UIMaisInformacoesConexao() {
        initComponents();
        configuracoesIniciais();
        setLocationRelativeTo(null);
        
        try {
            ImageIcon icone = new ImageIcon(getClass().getResource("/Util/icone.png"));
            this.setIconImage(icone.getImage());    
        } catch (Exception e) {
              
        }
    }
    
    private void initComponents() {

        pnlMaisInformacoes = new JPanel();
        scpMaisInformacoes = new JScrollPane();
        // Read-only text area, so the log can be appended to only through this class's methods.
        edtMaisInformacoes = new JTextArea();
        lblInformativo = new JLabel();

        setTitle("Detalhes da conexão");

        pnlMaisInformacoes.setBackground(new Color(255, 255, 255));
        pnlMaisInformacoes.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

        edtMaisInformacoes.setEditable(false);
        edtMaisInformacoes.setColumns(20);
        edtMaisInformacoes.setFont(new Font("Monospaced", Font.PLAIN, 14)); // NOI18N
        // Long lines wrap at word breaks, so only the vertical scroll bar is needed in practice.
        edtMaisInformacoes.setLineWrap(true);
        edtMaisInformacoes.setRows(5);
        edtMaisInformacoes.setWrapStyleWord(true);
        scpMaisInformacoes.setViewportView(edtMaisInformacoes);

        lblInformativo.setFont(new Font("Segoe UI", Font.PLAIN, 14)); // NOI18N
        lblInformativo.setForeground(new Color(51, 51, 51));
        lblInformativo.setText("Mais informações sobre a conexão...");

        GroupLayout pnlMaisInformacoesLayout = new GroupLayout(pnlMaisInformacoes);
        pnlMaisInformacoes.setLayout(pnlMaisInformacoesLayout);
        // The label's preferred width of 683 sets the packed width, and the scroll pane shares
        // that column.
        pnlMaisInformacoesLayout.setHorizontalGroup(
            pnlMaisInformacoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlMaisInformacoesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlMaisInformacoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(scpMaisInformacoes)
                    .addComponent(lblInformativo, GroupLayout.DEFAULT_SIZE, 683, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnlMaisInformacoesLayout.setVerticalGroup(
            pnlMaisInformacoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlMaisInformacoesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblInformativo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(scpMaisInformacoes, GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlMaisInformacoes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlMaisInformacoes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * Builds the window on the event thread, as Swing needs.
     */
    public static void main(String args[]) {
        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new UIMaisInformacoesConexao().setVisible(true);
            }
        });
    }

    private void configuracoesIniciais(){
        // The first entry has no leading newline, so the text starts on line one, e.g. "Conexão
        // iniciada às: " followed by the time.
        edtMaisInformacoes.append("Conexão iniciada às: " + UtilData.getDataHoraStringFormatado());
    }
    
    /**
     * Each entry is placed after a newline, so on top of the start line it gets its own line; an
     * empty string adds a blank line.
     */
    public void adicionarInformacao(String informacao){
        edtMaisInformacoes.append("\n"+informacao);
    }
    
    // Variables declaration - do not modify                     
    private JTextArea edtMaisInformacoes;
    private JScrollPane scpMaisInformacoes;
    private JLabel lblInformativo;
    private JPanel pnlMaisInformacoes;
    // End of variables declaration                   
}
