package br.com.obvitec.actionbar;

import Modelo.Sincronizacao.Venda.Venda;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.SearchView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.adpter.AdpterListaPedido;
import br.com.obvitec.controladora.CTRLPedido;
import br.com.obvitec.controladora.IFEscuta;

import java.util.ArrayList;

/**
 * Componente ActionBar->Pesquisa de pedido.
 * Utiliza a lista passada para controlar quais pedidos serão mantidos enquanto faz a pesquisa.
 */

public class PesquisaPedido implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, IFEscuta {
	private Activity atividade;
	private Context contexto;
	private ListView llListaPrincipal;
	private LinearLayout llTipoPesquisa;
	private ArrayList<Venda> vendasJaCarregados;
	private AdpterListaPedido adpterListaVendas;

	/**
	 * Componente ActionBar-Pesquisa de pedido.
	 * Utiliza a lista passada para controlar quais pedidos serão mantidos enquanto faz a pesquisa.
	 * 
	 * @param atividade
	 * @param contexto
	 * @param llListaPrincipal
	 * @param llTipoPesquisa
	 * @param vendasJaCarregados
	 *            Lista de pedidos visíveis no componente ListView
	 */
	public PesquisaPedido(Activity atividade, Context contexto, ListView llListaPrincipal, LinearLayout llTipoPesquisa,
			ArrayList<Venda> vendasJaCarregados) {
		this.atividade = atividade;
		this.contexto = contexto;
		this.llListaPrincipal = llListaPrincipal;
		this.llTipoPesquisa = llTipoPesquisa;
		this.vendasJaCarregados = vendasJaCarregados;
		if (this.vendasJaCarregados == null) {
			this.vendasJaCarregados = new ArrayList<Venda>();
		}
		// This object is the adapter's listener, so the adapter's concluiu calls reach the
		// concluiu method below.
		adpterListaVendas = new AdpterListaPedido(this.vendasJaCarregados, atividade, contexto, this);
		llListaPrincipal.setAdapter(adpterListaVendas);
	}

	/**
	 * Escuta para detectar consulta de pesquisa. Realiza a pesquisa e atualização da listagem.
	 */
	@Override
	public boolean onQueryTextSubmit(String pesquisa) {
		ArrayList<Venda> vendas = new CTRLPedido(contexto).listarSimplificadaPesquisa(pesquisa, new IFEscuta() {
			@Override
			public void dado(Object dado) {

			}

			// The message is shown in the search-type bar whether sucesso is true or false.
			@Override
			public void concluiu(boolean sucesso, String mensagem) {
				llTipoPesquisa.setVisibility(LinearLayout.VISIBLE);
				TextView tvInformacao = (TextView) atividade.findViewById(R.id.activity_listagempedido_tvTipoPesquisa);
				tvInformacao.setText(mensagem);
			}
		});
		adpterListaVendas.setPedidos(vendas);
		llListaPrincipal.setAdapter(adpterListaVendas);
		return false;
	}

	/**
	 * Escuta para detectar consulta de pesquisa. Realiza a pesquisa a cada caracter se houver 2 ou mais caracteres
	 */
	@Override
	public boolean onQueryTextChange(String pesquisa) {
		// Below 2 characters the search-type bar is hidden, but the list keeps its last result.
		if (pesquisa.length() >= 2) {
			ArrayList<Venda> vendas = new CTRLPedido(contexto).listarSimplificadaPesquisa(pesquisa, new IFEscuta() {
				@Override
				public void dado(Object dado) {

				}

				@Override
				public void concluiu(boolean sucesso, String mensagem) {
					llTipoPesquisa.setVisibility(LinearLayout.VISIBLE);
					TextView tvInformacao = (TextView) atividade.findViewById(R.id.activity_listagempedido_tvTipoPesquisa);
					tvInformacao.setText(mensagem);
				}
			});
			adpterListaVendas.setPedidos(vendas);
			llListaPrincipal.setAdapter(adpterListaVendas);
		} else {
			llTipoPesquisa.setVisibility(LinearLayout.GONE);
		}
		return false;
	}

	/**
	 * Quando ocorra o fechamento da pesquisa. Restaura a lista com os pedidos já carregados.
	 */
	@Override
	public boolean onClose() {
		adpterListaVendas.setPedidos(vendasJaCarregados);
		llListaPrincipal.setAdapter(adpterListaVendas);
		// Closing restores the loaded orders and also hides the search-type bar.
		llTipoPesquisa.setVisibility(LinearLayout.GONE);
		return false;
	}

	/**
	 * Only the field changes; the new list is shown at the next onClose.
	 */
	public void setPedidosJaCarregados(ArrayList<Venda> pedidos) {
		vendasJaCarregados = pedidos;
	}

	
	/**
	 * Data callbacks are ignored.
	 */
	@Override
	public void dado(Object dado) {

	}

	/**
	 * Called back through the adapter. On success the list is reloaded with every order from
	 * listar(), replacing whatever is shown, search result or loaded list. On failure nothing
	 * changes.
	 */
	@Override
	public void concluiu(boolean sucesso, String mensagem) {
		if (sucesso) {
			ArrayList<Venda> vendas = new CTRLPedido(contexto).listar();
			adpterListaVendas.setPedidos(vendas);
			llListaPrincipal.setAdapter(adpterListaVendas);
		}
	}
}
