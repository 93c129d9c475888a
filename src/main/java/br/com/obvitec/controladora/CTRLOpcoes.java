/*
 * Builds the side-menu option list of the main screen and the click action for each entry. Each
 * call to getOpcoesSliderTelaPrincipal first rebuilds eight listener fields through listiner, then
 * wraps them in Opcao entries in display order. Seven listeners open another screen through
 * CTRLTela.irParaTela using the stored Activity. The eighth shows a confirmation message through
 * UtilTela using the stored Context. Because the entries read the listener fields when they are
 * built, the listeners must exist before any entry is created.
 */
package br.com.obvitec.controladora;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import br.com.obvitec.R;
import br.com.obvitec.modelo.Opcao;
import br.com.obvitec.util.UtilTela;
import br.com.obvitec.visao.AcCadastroCliente;
import br.com.obvitec.visao.AcCliente;
import br.com.obvitec.visao.AcPedido;
import br.com.obvitec.visao.AcPesquisaPedido;
import br.com.obvitec.visao.AcPreferencia;
import br.com.obvitec.visao.AcProduto;
import br.com.obvitec.visao.AcSincronizar;

import java.util.ArrayList;

/**
 * Holds the screen that starts navigation and the context used for the about message, both fixed
 * at construction.
 */
public class CTRLOpcoes {
    private Activity atividade;
    private Context contexto;

    /**
     * Filled only by listiner, so they stay null until getOpcoesSliderTelaPrincipal has run at
     * least once.
     */
    private View.OnClickListener actionNovoPedido;
    private View.OnClickListener actionListarPedido;
    private View.OnClickListener actionListarProduto;
    private View.OnClickListener actionCadastrarCliente;
    private View.OnClickListener actionListarCliente;
    private View.OnClickListener actionPreferencia;
    private View.OnClickListener actionSobre;
    private View.OnClickListener actionSincronizar;

    public CTRLOpcoes(Activity atividade, Context contexto) {
        this.atividade = atividade;
        this.contexto = contexto;
    }

    /**
     * Returns a fresh list on every call, with entries in the order they are added here, and sets
     * up the listeners again each time.
     */
    public ArrayList<Opcao> getOpcoesSliderTelaPrincipal() {
        ArrayList<Opcao> listaRetorno = new ArrayList<>();
        // Must come before the entries below, because Action receives the current field value; on
        // a first call without it, every entry would get a null listener.
        listiner();
        listaRetorno.add(new Opcao(1, R.drawable.ic_cart_outline_grey600_24dp, "Incluir pedido").Action(actionNovoPedido));
        listaRetorno.add(new Opcao(2, R.drawable.ic_format_list_bulleted_grey600_24dp,"Visualizar pedidos").Action(actionListarPedido));
        listaRetorno.add(new Opcao(3, R.drawable.ic_format_list_bulleted_grey600_24dp,"Visualizar produtos").Action(actionListarProduto));
        listaRetorno.add(new Opcao(5,R.drawable.ic_account_plus_grey600_24dp,"Incluir cliente").Action(actionCadastrarCliente));
        listaRetorno.add(new Opcao(6,R.drawable.ic_format_list_bulleted_grey600_24dp,"Visualizar clientes").Action(actionListarCliente));
        // Entry built from a boolean alone, set between the client entries and the synchronization
        // entries.
        listaRetorno.add(new Opcao(true));
        listaRetorno.add(new Opcao(7,R.drawable.ic_rotate_3d_grey600_24dp,"Sincronizar").Action(actionSincronizar));
        listaRetorno.add(new Opcao(8,R.drawable.ic_settings_grey600_24dp,"Preferências").Action(actionPreferencia));
        listaRetorno.add(new Opcao(10,R.drawable.ic_lightbulb_grey600_24dp,"Sobre").Action(actionSobre));

        return listaRetorno;
    }

    /**
     * Gives each action field a new anonymous listener that captures this controller's atividade
     * or contexto.
     */
    private void listiner() {
        this.actionNovoPedido = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CTRLTela.irParaTela(atividade, AcPedido.class);
            }
        };
        this.actionListarPedido = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CTRLTela.irParaTela(atividade, AcPesquisaPedido.class);
            }
        };
        this.actionListarProduto = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CTRLTela.irParaTela(atividade, AcProduto.class);
            }
        };
        this.actionCadastrarCliente = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CTRLTela.irParaTela(atividade, AcCadastroCliente.class);
            }
        };
        this.actionListarCliente = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CTRLTela.irParaTela(atividade, AcCliente.class);
            }
        };
        this.actionPreferencia = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CTRLTela.irParaTela(atividade, AcPreferencia.class);
            }
        };
        this.actionSobre = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a message through the Context, not the Activity, and starts no new screen.
                UtilTela.mensagemSimplesParaConfirmacao("força de venda móvel","Versão 2.0 Premium", contexto);
            }
        };
        this.actionSincronizar = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CTRLTela.irParaTela(atividade, AcSincronizar.class);
            }
        };
    }
}
