/*
 * Feeds an autocomplete field with the products of one company. The Filter from getFilter queries
 * ProdutoDAO by short description and by empresaPrefixo, and publishResults replaces
 * produtosApresentados. getCount, getItem, getItemId and getView read that list instead of the
 * ArrayAdapter's own storage. Rows are built from the layout passed as resource and show the first
 * character, the full and label descriptions, the unit and the sale price.
 */
package br.com.obvitec.adpter;

import Modelo.Sincronizacao.Produto.Produto;

import Util.UtilConvert;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.modelo.dao.ProdutoDAO;
import br.com.obvitec.util.UtilFonte;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptador para o AutoComplete responsável pela busca e formatação
 * de exibição de informações do Produto. Utiliza-se na busca por descrição
 * reduzida. 
 *
 */
public class AdpterAutoCompleteProduto extends ArrayAdapter<Produto> implements Filterable {
	
		private Activity atividade;
		private ArrayList<Produto> produtosApresentados;
		/**
		 * Layout inflated for rows in getView; it must contain the five adpter_autocompleteproduto
		 * label ids, since the findViewById results are used without null checks.
		 */
		private int resource;
	    private UtilFonte fonte;
	    /**
	     * Passed to every DAO query, so results are limited to the company given at construction.
	     * There is no setter, so changing company needs a new adapter.
	     */
	    private String empresaPrefixo;
	    /**
	     * Construtor
	     * @param atividade - Objeto da classe Atividade que o adaptador está instanciado
	     * @param empresaPrefixo - empresa ativa no momento
	     */
	    public AdpterAutoCompleteProduto(Context context, int resource, Activity atividade, String empresaPrefixo) {
	        super(context, resource);
	        this.resource = resource;
	        this.atividade = atividade;
	        this.empresaPrefixo = empresaPrefixo;
	        produtosApresentados = new ArrayList<Produto>();
	        fonte = new UtilFonte(atividade);
	    }
	    
	    @Override
	    public int getCount() {
	        return produtosApresentados.size();
	    }
	    @Override
	    public Produto getItem(int posicao) {
	        return produtosApresentados.get(posicao);
	    }
	    @Override
	    public long getItemId(int posicao) {
	        // The row id is the product's ID, not its position.
	        return produtosApresentados.get(posicao).getID();
	    }
	    @Override
	    public Filter getFilter(){
			return  new Filter() {
		           @Override
		           protected void publishResults(CharSequence constraint, FilterResults results){
		               // With no match, produtosApresentados keeps the previous products and the
		               // view is only invalidated. The cast to ArrayList runs only when count > 0
		               // and depends on the DAO returning an ArrayList.
		               if(results != null && results.count> 0){
		            	   produtosApresentados = (ArrayList<Produto>) results.values;
		                   notifyDataSetChanged();
		               }else{
		                   notifyDataSetInvalidated();
		               }
		           }

		           @Override
		           protected FilterResults performFiltering(CharSequence constraint){
			           FilterResults filterResults = new FilterResults();
			           List<Produto> produtosFiltrados = new ArrayList<Produto>();			               
			           // Runs on a worker thread, and a null constraint skips the DAO and gives an
			           // empty result. Otherwise the text is upper-cased before the query, so
			           // typing "caf" searches with "CAF".
			           if (constraint != null){
				           ProdutoDAO produtoDAO = new ProdutoDAO(atividade);
				           produtosFiltrados = produtoDAO.getPorDescricaoResumida(empresaPrefixo, constraint.toString().toUpperCase());
				           produtoDAO.close();
			           }
		               filterResults.values = produtosFiltrados;
		               filterResults.count = produtosFiltrados.size();
		               return filterResults;
		           }
			};
	    }
	    /**
	     * Obtém estrutura de view, fluxo de dados de um formato específico
	     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	     */
	    @Override
	    public View getView(final int posicao, View v, ViewGroup parent) {	
	    	Produto produto = produtosApresentados.get(posicao);
			
			// Reuses the recycled row when one is given and inflates resource only otherwise. All
			// fonts, sizes and texts are then set again, so nothing from the row's earlier product
			// remains.
			if (v == null){
				LayoutInflater inflater = atividade.getLayoutInflater();
				v = inflater.inflate(resource, null);
			}
			TextView lblPrimeiroCaracter = (TextView) v.findViewById(R.id.adpter_autocompleteproduto_lblPrimeiroCaracter);
			TextView lblDescricao = (TextView) v.findViewById(R.id.adpter_autocompleteproduto_lblDescricao);			
			TextView lblDescricaoResumida = (TextView) v.findViewById(R.id.adpter_autocompleteproduto_lblDescricaoResumida);
			TextView lblSiglaUnidade = (TextView) v.findViewById(R.id.adpter_autocompleteproduto_lblSiglaUnidade);
			TextView lblValorVenda = (TextView) v.findViewById(R.id.adpter_autocompleteproduto_lblValorVenda);

			lblPrimeiroCaracter.setTypeface(fonte.RobotoMedium);
			lblDescricao.setTypeface(fonte.RobotoRegular);
			lblDescricaoResumida.setTypeface(fonte.RobotoMedium);
			lblSiglaUnidade.setTypeface(fonte.RobotoLight);
			lblValorVenda.setTypeface(fonte.RobotoMedium);
			lblPrimeiroCaracter.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteGrande);
			lblDescricao.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMicro);
			lblDescricaoResumida.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
			lblSiglaUnidade.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
			lblValorVenda.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
			
			lblPrimeiroCaracter.setText(produto.getPrimeiraCaracterDescricao());			
			lblDescricao.setText(produto.getDescricao());	
			lblDescricaoResumida.setText(produto.getDescricaoEtiqueta());	
			lblSiglaUnidade.setText(produto.getUnidade());
			lblValorVenda.setText(UtilConvert.arredondarEConverterEmFormatoMoedaRS(produto.getPrecoVenda()));
			return v;
	    }
}
