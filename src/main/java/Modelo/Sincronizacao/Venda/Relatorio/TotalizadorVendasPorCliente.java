/*
 * Ranks customers by net sales over a given list of sales. Each call to getMelhoresClientes clears
 * the cached list, builds one entry per sale from its net total, folds entries with the same
 * customer id into one by summing values, and sorts the result highest first. The same list
 * instance is returned every time and refilled on each call.
 */
package Modelo.Sincronizacao.Venda.Relatorio;

import Modelo.Sincronizacao.Venda.TotalizadorVenda;
import Modelo.Sincronizacao.Venda.Venda;

import java.util.ArrayList;
import java.util.Collections;

public class TotalizadorVendasPorCliente {

    private ArrayList<TopClientes> topClientes;
    private final ArrayList<Venda> vendas;

    public TotalizadorVendasPorCliente(ArrayList<Venda> vendas) {
        this.vendas = vendas;
    }

    public ArrayList<TopClientes> getMelhoresClientes() {
        adicionarClientes();
        return getTopClientes();
    }

    private ArrayList<TopClientes> getTopClientes() {
        if (topClientes == null) {
            topClientes = new ArrayList<TopClientes>();
        }
        return topClientes;
    }

    public ArrayList<Venda> getVendas() {
        return vendas == null ? new ArrayList<Venda>() : vendas;
    }

    private void verificarEAdicionarCliente(TopClientes topCliente) {
        int index = getTopClientes().indexOf(topCliente);
        if (index >= 0) {
            TopClientes top = getTopClientes().get(index);
            // Only the value is summed; the kept entry keeps the name and company prefix from the
            // first sale seen for that id. Removing and re-adding moves it to the end, which the
            // later sort makes irrelevant.
            top.setValor(top.getValor() + topCliente.getValor());

            getTopClientes().remove(index);
            getTopClientes().add(top);
        } else {
            getTopClientes().add(topCliente);
        }
    }

    public void imprimirLogClientes() {
        System.out.println("\nTop Clientes");
        for (TopClientes top : getMelhoresClientes()) {
            System.out.println(top.getId() + " - " + top.getNomeRazao() + " - " + top.getValor());
        }
    }

    private void adicionarClientes() {
        getTopClientes().clear();
        for (Venda venda : getVendas()) {
            TotalizadorVenda totalizadorVenda = new TotalizadorVenda(venda);
            
            verificarEAdicionarCliente(new TopClientes(venda.getCliente().getID(), venda.getCliente().getApelidoFantasia() + " (" +venda.getEmpresa().getPrefixo() + ")", totalizadorVenda.getTotalLiquido(), 0));
        }
        Collections.sort(topClientes);
    }

}
