/*
 * Main screen. It loads the seller through CTRLUsuario, builds the side slider, lists the latest
 * orders, and shows the last synchronization summary and the billing closing date. The floating
 * button and the menu lead to the order form, the two BI screens and synchronization. The order
 * list is rebuilt in onResume and whenever its adapter reports completion, and the user is kept in
 * the instance-state bundle.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.Usuario.UsuarioVendedor;
import Modelo.Sincronizacao.Venda.Venda;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import br.com.obvitec.R;
import br.com.obvitec.adpter.AdpterListaPedido;
import br.com.obvitec.controladora.CTRLDadosLocais;
import br.com.obvitec.controladora.CTRLPedido;
import br.com.obvitec.controladora.CTRLSincronizacao;
import br.com.obvitec.controladora.CTRLTela;
import br.com.obvitec.controladora.CTRLUsuario;
import br.com.obvitec.controladora.IFEscuta;
import br.com.obvitec.helper.HelperPrincipal;

import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;

public class AcPrincipal extends ActionBarActivity implements IFActivityGet {

    private HelperPrincipal helper;
    /**
     * Read from CTRLUsuario in onCreate and handed to the helper and slider; it is also saved and
     * restored with the instance state.
     */
    private UsuarioVendedor usuarioLogado;

    private FloatingActionButton fab;


    private SliderPrincipal sliderPrincipal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_principal);

        usuarioLogado = new CTRLUsuario(this).getUsuario();

        helper = new HelperPrincipal(this, usuarioLogado);


        // The slider receives savedInstanceState, which is null on a fresh start.
        sliderPrincipal = new SliderPrincipal(this, savedInstanceState, usuarioLogado);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_cart_outline_white_36dp));

        // Android calls onResume right after onCreate, so on start the list is built here and
        // again in onResume.
        atualizarListagemPedidos();

        dadosIniciais();
    }

    private void atualizarListagemPedidos() {
        // Each call reads the latest orders anew and replaces the adapter.
        ArrayList<Venda> vendas = new CTRLPedido(this).ultimosPedidos();
        AdpterListaPedido adpter = new AdpterListaPedido(vendas, this, this, new IFEscuta() {
            @Override
            public void dado(Object dado) {

            }

            @Override
            public void concluiu(boolean condicao, String msg) {
                // The adapter's completion rebuilds the list by calling this method again, which
                // creates a new adapter with the same kind of callback.
                atualizarListagemPedidos();
            }
        });

        helper.getLlUltimosPedidos().setAdapter(adpter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The user is stored before super saves the rest of the state.
        outState.putSerializable("usuario", usuarioLogado);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so the helper and slider already hold the user loaded there; only
        // this field is replaced.
        usuarioLogado = (UsuarioVendedor) savedInstanceState.getSerializable("usuario");

        super.onRestoreInstanceState(savedInstanceState);
    }

    private void dadosIniciais() {
        adicionarDadosUltimaSincronizacao();
        // Both texts are set once here and are not refreshed in onResume.
        adicionarDadosProximaSincronizacao();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CTRLTela.irParaTela(getAtividade(), AcPedido.class);
            }
        });
    }

    @Override
    protected void onResume() {
        atualizarListagemPedidos();
        super.onResume();
    }

    private void adicionarDadosUltimaSincronizacao() {
        String descricao = new CTRLSincronizacao(getContexto(), getAtividade()).getDadosUltimaSincronizacao();
        helper.getTvDadosSincronizacao().setText(descricao);
    }

    private void adicionarDadosProximaSincronizacao() {
        String descricao = "Dados de faturamento: " + "\n";
        // Shows the closing date of the locally stored weekly control; with date "D" the text is
        // "Dados de faturamento: \nData: D".
        descricao += "Data: " + new CTRLDadosLocais(getContexto(), getAtividade()).getControleSemanal().getDataDeFechamento();
        helper.getTvProximaSincronizacao().setText(descricao);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumido = false;

        int itemClicado = item.getItemId();

        switch (itemClicado)
        {
            // menu_novo and the floating button both open AcPedido.
            case R.id.menu_novo:
                CTRLTela.irParaTela(this, AcPedido.class);
                break;
            case R.id.menuprincipal_BiCliente:
                CTRLTela.irParaTela(getAtividade(), AcBICliente.class);
                break;
            case R.id.menuprincipal_BiProduto:
                CTRLTela.irParaTela(getAtividade(), AcBiProduto.class);
                break;
            case R.id.menuprincipal_Sincronizar:
                CTRLTela.irParaTela(this, AcSincronizar.class);
                break;
            default:
                consumido = super.onOptionsItemSelected(item);
                break;
        }


        return consumido;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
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

}
