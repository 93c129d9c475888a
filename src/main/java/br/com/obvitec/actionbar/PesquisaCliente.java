package br.com.obvitec.actionbar;

import Modelo.Sincronizacao.Cliente.Cliente;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.SearchView;
import android.widget.ListView;

import br.com.obvitec.adpter.AdpterListaCliente;
import br.com.obvitec.controladora.CTRLCliente;

import java.util.ArrayList;

/**
 * Componente ActionBar->Pesquisa de cliente.
 * Utiliza a lista passada para controlar quais clientes serão mantidos enquanto faz a pesquisa.
 */
public class PesquisaCliente implements 
						SearchView.OnQueryTextListener,
						SearchView.OnCloseListener{
	private Activity atividade;
	private Context contexto;
	private ListView llListaPrincipal;
	private ArrayList<Cliente> clientesJaCarregados; 
	private AdpterListaCliente adpterListaCliente;
	
	/**
	 * Componente ActionBar->Pesquisa de cliente.
	 * Utiliza a lista passada para controlar quais clientes serão mantidos enquanto faz a pesquisa.
	 * @param atividade
	 * @param contexto
	 * @param llListaPrincipal 
	 * @param clientesJaCarregados Lista de clientes visíveis no componente ListView
	 */
	public PesquisaCliente(Activity atividade, 
					Context contexto,
					ListView llListaPrincipal,
					ArrayList<Cliente> clientesJaCarregados){
		this.atividade = atividade;
		this.contexto = contexto;
		this.llListaPrincipal = llListaPrincipal;
		this.clientesJaCarregados = clientesJaCarregados;
		// A null list is replaced by an empty one, so the adapter and onClose never receive null.
		if (this.clientesJaCarregados == null){
			this.clientesJaCarregados = new ArrayList<Cliente>();
		}	
		adpterListaCliente = new AdpterListaCliente(this.clientesJaCarregados, atividade, contexto);
		llListaPrincipal.setAdapter(adpterListaCliente);
	}
	/**
	 * Escuta para detectar consulta de pesquisa.
	 * Realiza a pesquisa e atualização da listagem.
	 */
	@Override
	public boolean onQueryTextSubmit(String pesquisa) {
		ArrayList<Cliente> clientes = new CTRLCliente(contexto).listarSimplificadaPesquisa(pesquisa);
		adpterListaCliente.setClientes(clientes);
		// Setting the adapter again makes the ListView rebuild its rows from the new result.
		llListaPrincipal.setAdapter(adpterListaCliente);		
		// Returning false lets the SearchView run its default submit action.
		return false;
	}
	/**
	 * Escuta para detectar consulta de pesquisa.
	 * Realiza a pesquisa a cada caracter se houver 2 ou mais caracteres
	 */
	@Override
	public boolean onQueryTextChange(String pesquisa) {
		// Queries of 0 or 1 characters leave the current list untouched. Clearing the text does
		// not bring back the loaded clients; only onClose does.
		if (pesquisa.length() >= 2){
			ArrayList<Cliente> clientes = new CTRLCliente(contexto).listarSimplificadaPesquisa(pesquisa);
			adpterListaCliente.setClientes(clientes);
			llListaPrincipal.setAdapter(adpterListaCliente);
		}
		
		return false;
	}
	/**
	 * Quando ocorra o fechamento da pesquisa. Restaura a lista com
	 * os clientes já carregados.
	 */
	@Override
	public boolean onClose() {
		adpterListaCliente.setClientes(clientesJaCarregados);
		llListaPrincipal.setAdapter(adpterListaCliente);
		// Returning false keeps the SearchView default of clearing the text and closing.
		return false;
	}	
	/**
	 * Only the field changes, with no null check. The list on screen stays as it is until onClose
	 * hands this list to the adapter.
	 */
	public void setClientesJaCarregados(ArrayList<Cliente> clientes){
		this.clientesJaCarregados = clientes;
	}
}
