/*
 * Screen that ranks products by sales value and fills itself asynchronously. listaListener starts
 * a DialogProcessando of type PEDIDOSCOMPRODUTO. Its dado callback stores the sales in vendas, and
 * concluiu totals them with TotalizadorVendasPorProduto and hands the ranking to setListagem. That
 * method shows the first product in the header and the rest in a list, and a tap on the header
 * opens that product's details once loading has set produtoTop1.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.Produto.Produto;
import Modelo.Sincronizacao.Venda.Relatorio.TopProdutos;
import Modelo.Sincronizacao.Venda.Relatorio.TotalizadorVendasPorProduto;
import Modelo.Sincronizacao.Venda.Venda;

import Util.UtilConvert;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import br.com.obvitec.R;
import br.com.obvitec.adpter.AdpterListagemTopItens;
import br.com.obvitec.controladora.CTRLProduto;
import br.com.obvitec.controladora.IFEscuta;
import br.com.obvitec.helper.HelperAcBiProduto;

import java.util.ArrayList;

public class AcBiProduto extends ActionBarActivity implements IFActivityGet {
	
	private HelperAcBiProduto helper;
	private ToolbarPadrao toolbarPadrao;
	/**
	 * Null until loading yields at least one product. The header click and
	 * preencherInformacoesProduto both check it.
	 */
	private TopProdutos produtoTop1;
	/**
	 * Written by the dado callback. If it is still null when concluiu runs, the screen shows no
	 * ranking.
	 */
	private ArrayList<Venda> vendas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ac_bi_produto);
		this.helper = new HelperAcBiProduto(this);
		this.toolbarPadrao = new ToolbarPadrao(this, "top produto");
		this.listaListener();
	}
	
	/**
	 * Mutates the given list: index 0 moves into produtoTop1 and is removed before the adapter is
	 * built. Example: with three products, the header shows the first and the list shows the other
	 * two.
	 */
	private void setListagem(ArrayList<TopProdutos> topProdutosVendidosValor) {
		if (!topProdutosVendidosValor.isEmpty()) {
			this.produtoTop1 = topProdutosVendidosValor.get(0);
			topProdutosVendidosValor.remove(0);   
			this.preencherInformacoesProduto();
		}
		AdpterListagemTopItens adpter = new AdpterListagemTopItens(topProdutosVendidosValor, this.getAtividade(), this.getAtividade());
		ListView listView = (ListView) this.findViewById(R.id.activity_ac_bi_produto_lvProdutos);
		listView.setAdapter(adpter);
	}

	private void preencherInformacoesProduto() {
		if (this.produtoTop1 != null) {
			this.helper.getTvDescricao().setText(this.produtoTop1.getDescricao());
			this.helper.getTvValorTotal().setText("Total: " + UtilConvert.arredondarEConverterEmFormatoMoedaRS(this.produtoTop1.getValor()));
			// The group view is reused to show the sold quantity.
			this.helper.getTvGrupo().setText("Quantidade: " + this.produtoTop1.getQuantidade());			
		}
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
		DialogProcessando dialogProcessando = new DialogProcessando(this,"Carregando informações", new IFEscuta() {
			@Override
			public void concluiu(boolean sucesso, String mensagem) {
				// The success flag is not checked; the ranking is built whenever sales were
				// delivered.
				if (AcBiProduto.this.vendas != null) {
					TotalizadorVendasPorProduto totalizador = new TotalizadorVendasPorProduto(AcBiProduto.this.vendas);
					AcBiProduto.this.setListagem(totalizador.getTopProdutosVendidosValor());
				}
			}

			@Override
			public void dado(Object dado) {
				// Only the ArrayList type is checked at run time, and the element type is assumed
				// to be Venda.
				AcBiProduto.this.vendas = (ArrayList<Venda>) dado;
			}
		}, EnumTipoProcessamento.PEDIDOSCOMPRODUTO);
		dialogProcessando.execute();
		// Attached right after loading starts, so any tap before the ranking arrives finds
		// produtoTop1 null and does nothing.
		this.helper.getLlProdutoUm().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AcBiProduto.this.produtoTop1 != null) {
					Produto produtoPesquisa = new Produto();
					produtoPesquisa.setID(AcBiProduto.this.produtoTop1.getID());
					// Only the id is filled in, and the controller completes the product before
					// the details dialog shows it.
					Produto produtoCompleto = new CTRLProduto(getContexto()).preencherProduto(produtoPesquisa); 
					new DialogInformacaoProduto(getContexto()).visualizar(produtoCompleto);
				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean resultado = false;
		switch (item.getItemId()) {
		case android.R.id.home: {    
			finish();
			resultado = true;
			break;
		}
		default:    
			resultado = super.onOptionsItemSelected(item);    
			break;
		}
		return resultado;
	}
	
	
		
}
