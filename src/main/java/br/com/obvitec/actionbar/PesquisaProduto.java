/*
 * Drives the product ListView from a SearchView. Each submitted query, and each typed query of two
 * or more characters, loads matching products through CTRLProduto and swaps them into the one
 * shared AdpterListaProduto. Closing the search puts back the list held in produtosJaCarregados.
 * The constructor must run first, since it creates that adapter and attaches it to the list.
 */
package br.com.obvitec.actionbar;

import Modelo.Sincronizacao.Produto.Produto;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.SearchView;
import android.widget.ListView;

import br.com.obvitec.adpter.AdpterListaProduto;
import br.com.obvitec.controladora.CTRLProduto;

import java.util.ArrayList;

public class PesquisaProduto implements
		SearchView.OnQueryTextListener,
		SearchView.OnCloseListener {
	private Activity atividade;
	private Context contexto;
	private ListView llListaPrincipal;
	private ArrayList<Produto> produtosJaCarregados; 
	private AdpterListaProduto adpterListaProduto;
	public PesquisaProduto(Activity atividade, 
					Context contexto,
					ListView llListaPrincipal,
					ArrayList<Produto> produtosJaCarregados){
		this.atividade = atividade;
		this.contexto = contexto;
		this.llListaPrincipal = llListaPrincipal;
		this.produtosJaCarregados = produtosJaCarregados;
		// A null starting list is replaced by an empty one, so the adapter and onClose have a list
		// to show from construction on.
		if (this.produtosJaCarregados == null){
			this.produtosJaCarregados = new ArrayList<Produto>();
		}
		adpterListaProduto = new AdpterListaProduto(this.produtosJaCarregados, atividade, contexto);
		llListaPrincipal.setAdapter(adpterListaProduto);
	}
	@Override
	public boolean onQueryTextSubmit(String pesquisa) {
		ArrayList<Produto> produtos = new CTRLProduto(contexto).listarSimplificadaPesquisa(pesquisa);
		adpterListaProduto.setProdutos(produtos);
		llListaPrincipal.setAdapter(adpterListaProduto);		
		return false;
	}

	@Override
	public boolean onQueryTextChange(String pesquisa) {
		// Shorter text leaves the current results in place: typing "a" runs no query, while "ab"
		// does.
		if (pesquisa.length() >= 2){
			ArrayList<Produto> produtos = new CTRLProduto(contexto).listarSimplificadaPesquisa(pesquisa);
			adpterListaProduto.setProdutos(produtos);
			llListaPrincipal.setAdapter(adpterListaProduto);
		}
		
		return false;
	}
	@Override
	public boolean onClose() {
		adpterListaProduto.setProdutos(produtosJaCarregados);
		llListaPrincipal.setAdapter(adpterListaProduto);
		return false;
	}	
	/**
	 * Only changes what onClose restores; the adapter keeps showing its current list until the
	 * search is closed.
	 */
	public void setProdutosJaCarregados(ArrayList<Produto> produtos){
		this.produtosJaCarregados = produtos;
	}

}
