/*
 * Lists the customers, filters them through a search view in the toolbar, and opens the
 * registration screen from a floating button. Loading runs inside a DialogProcessando started from
 * onCreate. Its dado callback stores the list and hands it to the search handler if the menu
 * already exists, and its concluiu callback registers the button listener and fills the list view.
 * The list is kept across recreation through the saved instance state.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.Cliente.Cliente;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import br.com.obvitec.R;
import br.com.obvitec.actionbar.PesquisaCliente;
import br.com.obvitec.adpter.AdpterListaCliente;
import br.com.obvitec.controladora.CTRLTela;
import br.com.obvitec.controladora.IFEscuta;
import br.com.obvitec.helper.HelperCliente;

import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;

public class AcCliente extends ActionBarActivity implements IFActivityGet {

    private HelperCliente helper;
    private ToolbarPadrao toolbarPadrao;
    private FloatingActionButton fab;
    /**
     * Null until the loading dialog delivers the list; shared by the list adapter and
     * PesquisaCliente.
     */
    private ArrayList<Cliente> clientes;
    private PesquisaCliente pesquisaCliente;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started before the layout exists. The widgets are touched only in the callbacks, after
        // loading finishes.
        dialogCarregando();
        setContentView(R.layout.activity_cliente);
        helper = new HelperCliente(this);
        toolbarPadrao = new ToolbarPadrao(this, "Clientes");

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.attachToListView(helper.getLlListaPrincipal());
    }

    private void dialogCarregando() {
        if (clientes == null) {
            DialogProcessando dialogProcessando = new DialogProcessando(getContexto(),

                    "Carregando clientes...", new IFEscuta() {
                @Override
                public void dado(Object dado) {
                    clientes = (ArrayList<Cliente>) dado;
                    // The menu may have been built before loading ended, with a null list, so the
                    // search handler is given the loaded list here.
                    if (pesquisaCliente != null)
                        pesquisaCliente.setClientesJaCarregados(clientes);
                }

                @Override
                public void concluiu(boolean sucesso, String mensagem) {
                    // The FAB listener and the list adapter are set only once loading ends, so
                    // until then the button does nothing and the list is empty. sucesso is not
                    // consulted.
                    listaListener();
                    carregarClientes();
                }
            }, EnumTipoProcessamento.CLIENTES);

            dialogProcessando.execute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ContextThemeWrapper newContext = new ContextThemeWrapper(this, R.style.Theme_ThemePersonal_Dark);
        SearchView pesquisa = new SearchView(newContext);
        // clientes may still be null at this point; the dado callback fills it in later.
        pesquisaCliente = new PesquisaCliente(this, this, helper.getLlListaPrincipal(), clientes);
        pesquisa.setOnQueryTextListener(pesquisaCliente);
        pesquisa.setOnCloseListener(pesquisaCliente);
        pesquisa.setQueryHint("Pesquisa cliente");

        // Added in code with id 0 rather than inflated, so that the themed SearchView can serve as
        // its action view.
        MenuItem itemPesquisa = menu.add(0, 0, 0, "Pesquisa");
        itemPesquisa.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        itemPesquisa.setActionView(pesquisa);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumido = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                consumido = true;
                break;
            default:
                consumido = super.onOptionsItemSelected(item);
                break;
        }
        return consumido;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clientes = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the loaded list so a recreated activity can get it back through
        // onRestoreInstanceState, which runs after onCreate.
        outState.putSerializable("clientes", clientes);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        clientes = (ArrayList<Cliente>) savedInstanceState.getSerializable("clientes");
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void carregarClientes() {
        AdpterListaCliente adpterCliente = new AdpterListaCliente(clientes, this, this);
        helper.getLlListaPrincipal().setAdapter(adpterCliente);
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
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CTRLTela.irParaTela(getAtividade(), AcCadastroCliente.class);
            }
        });
    }
}
