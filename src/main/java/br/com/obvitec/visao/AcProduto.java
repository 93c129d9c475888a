/*
 * Shows the product list with a search field and a price table menu. onCreate starts a loading
 * dialog. Its listener receives the products through dado and hands them to the search handler if
 * the menu has already built it. On concluiu it fills the list adapter. The products list is the
 * shared state: the search handler, the adapter and saved instance state all read it, and it is
 * cleared on destroy.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.Produto.Produto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;

import br.com.obvitec.R;
import br.com.obvitec.actionbar.PesquisaProduto;
import br.com.obvitec.adpter.AdpterListaProduto;
import br.com.obvitec.controladora.IFEscuta;
import br.com.obvitec.helper.HelperProduto;

import java.util.ArrayList;

public class AcProduto extends ActionBarActivity implements IFActivityGet {
    private HelperProduto helper;
    private PesquisaProduto pesquisaProduto;
    /**
     * Null until the loading dialog delivers it through dado. onCreateOptionsMenu may build the
     * search handler before that, which is why dado also pushes the list into pesquisaProduto.
     */
    private ArrayList<Produto> produtos;
    private ToolbarPadrao toolbarPadrao;

    @Override
    public Activity getAtividade() {
        return this;
    }

    @Override
    public Context getContexto() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogCarregando();
        setContentView(R.layout.activity_produto);
        helper = new HelperProduto(this);
        toolbarPadrao = new ToolbarPadrao(this, "Produtos");
    }

    /**
     * Only starts a load while produtos is null. The dialog's concluiu runs listaListener and then
     * carregarProdutos, so the adapter is built from whatever dado stored.
     */
    private void dialogCarregando() {
        if (produtos == null) {
            DialogProcessando dialogProcessando = new DialogProcessando(getContexto(),
                    "Carregando produtos...",
                    new IFEscuta() {
                        @Override
                        public void dado(Object dado) {
                            produtos = (ArrayList<Produto>) dado;
                            if (pesquisaProduto != null) {
                                pesquisaProduto.setProdutosJaCarregados(produtos);
                            }
                        }

                        @Override
                        public void concluiu(boolean sucesso, String mensagem) {
                            listaListener();
                            carregarProdutos();
                        }
                    }, EnumTipoProcessamento.PRODUTOSSIMPLES);
            dialogProcessando.execute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The SearchView is created through a dark-theme wrapper so it takes that theme's look in
        // the action bar. The search handler listens to both query changes and closing.
        ContextThemeWrapper newContext = new ContextThemeWrapper(this, R.style.Theme_ThemePersonal_Dark);
        SearchView pesquisa = new SearchView(newContext);
        pesquisaProduto = new PesquisaProduto(this, this, helper.getLlProdutos(), produtos);
        pesquisa.setOnQueryTextListener(pesquisaProduto);
        pesquisa.setOnCloseListener(pesquisaProduto);
        pesquisa.setQueryHint("Pesquisa produto");

        // Item ids 0 and 1 here are the ids onOptionsItemSelected matches; id 1 opens the price
        // table report.
        MenuItem itemPesquisa = menu.add(0, 0, 0, "Pesquisa");
        itemPesquisa.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        itemPesquisa.setActionView(pesquisa);
        menu.add(0, 1, 1, "Tabela de preços");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumido;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                consumido = true;
                break;
            case 1:
                new DialogRelatorioListagemProdutos(this, "Tabela de preços").visualizar();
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
        produtos = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The list is kept under the key "produtos", the same key onRestoreInstanceState reads
        // back.
        outState.putSerializable("produtos", produtos);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        produtos = (ArrayList<Produto>) savedInstanceState.getSerializable("produtos");
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Builds a fresh adapter over the current produtos on each call and sets it on the list view
     * held by the helper.
     */
    public void carregarProdutos() {
        AdpterListaProduto adpterProdutos = new AdpterListaProduto(produtos, this, this);

        helper.getLlProdutos().setAdapter(adpterProdutos);

    }

    /**
     * Required by IFActivityGet. This screen sets no listeners here, so the call from concluiu
     * does nothing.
     */
    @Override
    public void listaListener() {
    }


}
