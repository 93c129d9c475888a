/*
 * Feeds an autocomplete field with clients. The Filter built by getFilter looks clients up through
 * ClienteDAO by the typed text, and publishResults replaces clientesApresentados, the list that
 * getCount, getItem, getItemId and getView all read. Nothing is added to the ArrayAdapter's own
 * storage, so these overrides are what make the fetched clients visible. Each row shows the name,
 * its first letter, the main address's city and state, and the phone.
 */
package br.com.obvitec.adpter;

import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Endereco.Endereco;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.modelo.dao.ClienteDAO;
import br.com.obvitec.util.UtilFonte;

import java.util.ArrayList;
import java.util.List;

public class AdpterAutoCompleteCliente extends ArrayAdapter<Cliente> implements Filterable {
		private Activity atividade;
		private ArrayList<Cliente> clientesApresentados;
		private int resource = R.layout.adpter_listagemdeclientes;
	    private UtilFonte fonte;
	    /**
	     * Construtor
	     * @param atividade - Objeto da classe Atividade que o adaptador está instanciado
	     */
	    public AdpterAutoCompleteCliente(Activity atividade) {
	        super(atividade, R.layout.adpter_listagemdeclientes);
	        this.atividade = atividade;
	        clientesApresentados = new ArrayList<Cliente>();
	        fonte = new UtilFonte(atividade);
	    }
	    
	    @Override
	    public int getCount() {
	        return clientesApresentados.size();
	    }
	    @Override
	    public Cliente getItem(int posicao) {
	        return clientesApresentados.get(posicao);
	    }
	    @Override
	    public long getItemId(int posicao) {
	        // The row id is the client's ID, so ids follow the stored records rather than list
	        // positions.
	        return clientesApresentados.get(posicao).getID();
	    }
	    @Override
	    public Filter getFilter(){
			return  new Filter() {
		           @Override
		           protected void publishResults(CharSequence constraint, FilterResults results){
		               // Runs on the UI thread. With no match, the previous clientesApresentados
		               // stays in place and the view is only told its data is invalid. The cast is
		               // reached only when count > 0, so it relies on the DAO result being an
		               // ArrayList.
		               if(results!=null && results.count> 0){
		            	   clientesApresentados = (ArrayList<Cliente>) results.values;
		                   notifyDataSetChanged();
		               }else{
		                   notifyDataSetInvalidated();
		               }
		           }

		           @Override
		           protected FilterResults performFiltering(CharSequence constraint){
			           FilterResults filterResults = new FilterResults();
			           List<Cliente> clientesFiltrados = new ArrayList<Cliente>();			               
			           // performFiltering runs on a worker thread, so the DAO is opened and closed
			           // inside it. A null constraint skips the query and yields an empty result
			           // with count 0.
			           if (constraint != null){
				           ClienteDAO clienteDAO = new ClienteDAO(atividade);
				           clientesFiltrados = clienteDAO.getPorApelidoFantasia(constraint.toString());
				           clienteDAO.close();
			           }
		               filterResults.values = clientesFiltrados;
		               filterResults.count = clientesFiltrados.size();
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
	    	Cliente cliente = clientesApresentados.get(posicao);
			LayoutInflater inflater = atividade.getLayoutInflater();
	        // A new row is inflated on every call; the recycled view v is not reused.
	        View linha = inflater.inflate(resource, null);

			TextView tvNomeRazao = (TextView) linha.findViewById(R.id.adpter_listagemcliente_tvNome);
			TextView tvMaisDados1 = (TextView) linha.findViewById(R.id.adpter_listagemcliente_tvMaisInformacoes1);
			TextView tvMaisDados2 = (TextView) linha.findViewById(R.id.adpter_listagemcliente_tvMaisInformacoes2);
			TextView tvSigla = (TextView) linha.findViewById(R.id.adpter_listagemcliente_tvSigla);
			// Stays empty when the client has no main address; otherwise city Recife and state PE
			// give "Recife - PE".
			String endereco = new String();			
			if (cliente.getEnderecoPrincipal() != null){
				Endereco end = cliente.getEnderecoPrincipal();
				endereco = endereco + end.getCidade() + " - " + end.getEstado();
			}
			tvNomeRazao.setText(cliente.getNomeRazao());
			tvSigla.setText(cliente.getNomeRazao().substring(0, 1));
			tvMaisDados1.setText(endereco);
			tvMaisDados2.setText(cliente.getTelefone());
			
			tvNomeRazao.setTypeface(fonte.RobotoMedium);
			tvNomeRazao.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
			tvMaisDados1.setTypeface(fonte.RobotoRegular);
			tvMaisDados1.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMicro);
			tvMaisDados2.setTypeface(fonte.RobotoRegular);
			tvMaisDados2.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMicro);
			tvSigla.setTypeface(fonte.RobotoMedium);
			tvSigla.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteGrande);
	       
			// View.setMinimumHeight takes its value in pixels.
			linha.setMinimumHeight(40);
	        
			return linha;
	    } 
	}
