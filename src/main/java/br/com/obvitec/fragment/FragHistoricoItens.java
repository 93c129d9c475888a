package br.com.obvitec.fragment;

import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Venda.Relatorio.TopProdutos;
import Modelo.Sincronizacao.Venda.Relatorio.TotalizadorVendasPorProduto;
import Modelo.Sincronizacao.Venda.Venda;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import br.com.obvitec.R;
import br.com.obvitec.adpter.AdpterListagemTopItens;
import br.com.obvitec.modelo.dao.PedidoDAO;

import java.util.ArrayList;

/**
 * Classe responsavel em SETAR os valores do fragment dos itencomprados
 */
public class FragHistoricoItens extends Fragment {
    /**
     * Key of the intent extra read in onCreateView. The Cliente comes from the hosting activity's
     * intent, not from fragment arguments.
     */
    public static final String CLIENTE = "FragHistoricoItens_Cliente";
    /**
     * Set in onCreateView before setListagem runs, because setListagem looks up the ListView
     * through it.
     */
    private View view;
    private Cliente cliente;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_frag_historico_itens, null);

        // Recupera o cliente excolhido na tela anterir
        cliente = (Cliente) getActivity().getIntent().getSerializableExtra(CLIENTE);
        // With a client in the intent, the ranking covers only that client's sales.
        if (cliente != null) {
            // Recupera as vendas do cliente
            ArrayList<Venda> vendas = new PedidoDAO(getActivity()).getVendasPorCliente(cliente);
            // Calcula o valor de vendas
            TotalizadorVendasPorProduto totalizador = new TotalizadorVendasPorProduto(vendas);
            // Seta a listagem de itens
            setListagem(totalizador.getTopProdutosVendidosValor());
        } else {
            // With no client, the ranking is built from every sale returned by getLista.
            ArrayList<Venda> vendas = new PedidoDAO(getActivity()).getLista();
            // Calcula o valor de vendas
            TotalizadorVendasPorProduto totalizador = new TotalizadorVendasPorProduto(vendas);
            // Seta a listagem de itens
            setListagem(totalizador.getTopProdutosVendidosValor());
        }
        return view;
    }

    /**
     * Seta as listas de top itens no listview
     *
     * @param topProdutosVendidosValor
     */
    private void setListagem(ArrayList<TopProdutos> topProdutosVendidosValor) {
        // Instancia o adpter
        AdpterListagemTopItens adpter = new AdpterListagemTopItens(topProdutosVendidosValor, getActivity(), getActivity());

        // Recupera o listview do layout
        ListView listView = (ListView) view.findViewById(R.id.llItensComprados);

        // Associa o adapter no listview
        listView.setAdapter(adpter);
    }
}
