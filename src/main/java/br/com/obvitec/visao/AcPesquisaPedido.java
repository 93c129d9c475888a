/*
 * Lists orders, either all of them or those of the client passed as "clienteSelecionado", and lets
 * the user filter them from a SearchView in the toolbar. onCreate starts a DialogProcessando load.
 * Its dado callback stores the list in pedidos and, if the menu already exists, hands it to
 * PesquisaPedido; its concluiu callback puts the list into the ListView. onCreateOptionsMenu
 * builds PesquisaPedido with whatever pedidos holds at that moment, so the two paths cover either
 * order of menu creation and load completion. The floating button opens AcPedido.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Venda.Venda;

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
import br.com.obvitec.actionbar.PesquisaPedido;
import br.com.obvitec.adpter.AdpterListaPedido;
import br.com.obvitec.controladora.CTRLTela;
import br.com.obvitec.controladora.IFEscuta;
import br.com.obvitec.helper.HelperPesquisaPedido;

import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;


public class AcPesquisaPedido extends ActionBarActivity implements IFActivityGet {
    private FloatingActionButton fab;
    private ToolbarPadrao toolbarPadrao;
    private HelperPesquisaPedido helper;

    /**
     * Shared by the load callback, the adapter and PesquisaPedido; null until the first load
     * delivers data.
     */
    private ArrayList<Venda> pedidos;


    /**
     * Created in onCreateOptionsMenu and null before that, which is why the load callback checks
     * it.
     */
    private PesquisaPedido pesquisaPedidos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listagempedido);

        helper = new HelperPesquisaPedido(this);
        toolbarPadrao = new ToolbarPadrao(this, "Localizar pedido");

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_cart_outline_white_36dp));
        // Attaching to the list lets the library show or hide the button as the list scrolls.
        fab.attachToListView(helper.getLlLista());


        inicializarAutoComplete();

        listaListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The SearchView is built on a dark-themed context so the widget uses that theme rather
        // than the activity's.
        ContextThemeWrapper newContext = new ContextThemeWrapper(this, R.style.Theme_ThemePersonal_Dark);

        SearchView pesquisa = new SearchView(newContext);

        // Receives the list held in pedidos at menu creation. A list loaded later is handed on
        // by the loading callback.
        pesquisaPedidos = new PesquisaPedido(this, this, helper.getLlLista(), helper.getLlTipoPesquisa(), pedidos);

        // The same PesquisaPedido instance handles both typing and closing of the search.
        pesquisa.setOnQueryTextListener(pesquisaPedidos);
        pesquisa.setOnCloseListener(pesquisaPedidos);
        pesquisa.setQueryHint("Pesquisa pedido");

        // Item added in code with id 0, always shown, with the SearchView as its action view.
        MenuItem itemPesquisa = menu.add(0, 0, 0, "Pesquisa");
        itemPesquisa.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        itemPesquisa.setActionView(pesquisa);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true, so the home item reports itself handled; other items take the superclass
        // result.
        boolean consumido = true;

        int itemClicado = item.getItemId();

        switch (itemClicado) {
            case android.R.id.home:
                finish();
                break;
            default:
                consumido = super.onOptionsItemSelected(item);
                break;
        }

        return consumido;
    }

    private void inicializarAutoComplete() {
        Cliente cliente = (Cliente) getIntent().getSerializableExtra(
                "clienteSelecionado");

        // Defaults to all orders and switches to the per-client load only when a client came with
        // the intent.
        EnumTipoProcessamento tipoProcessamento = EnumTipoProcessamento.PEDIDOS;

        if (cliente != null)
            tipoProcessamento = EnumTipoProcessamento.PEDIDOSPORCLIENTE;

        // A load starts only while pedidos is null; once a list is stored, later calls do nothing.
        if (pedidos == null) {
            DialogProcessando dialogProcessando = new DialogProcessando(getContexto(),
                                                                        "Carregando pedidos...",
                                                                        new IFEscuta() {
                                                                            @Override
                                                                            public void dado(Object dado) {
                                                                                // Unchecked cast: the loader must deliver an
                                                                                // ArrayList<Venda>.
                                                                                pedidos = (ArrayList<Venda>) dado;
                                                                                if (pesquisaPedidos != null)
                                                                                    pesquisaPedidos.setPedidosJaCarregados(pedidos);
                                                                            }

                                                                            @Override
                                                                            public void concluiu(boolean condicao,
                                                                                                 String msg) {
                                                                                // Fills the list whatever condicao reports, using
                                                                                // whatever pedidos holds at that point.
                                                                                carregarPedidos();
                                                                            }
                                                                        },
                                                                        tipoProcessamento,
                                                                        cliente);
            dialogProcessando.execute();
        }

    }

    private void carregarPedidos() {
        AdpterListaPedido adapter = new AdpterListaPedido(pedidos, getAtividade(), getContexto(), new IFEscuta() {

            @Override
            public void dado(Object dado) {
            }

            @Override
            public void concluiu(boolean condicao, String msg) {
                // When the adapter reports completion, re-enters the loader, which acts only if
                // pedidos is null.
                inicializarAutoComplete();
            }
        });

        helper.getLlLista().setAdapter(adapter);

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
                CTRLTela.irParaTela(getAtividade(), AcPedido.class);
            }
        });

    }

}
