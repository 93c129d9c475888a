/*
 * Bundles lists of clients and sales into one Serializable object. When a field is null, the
 * getters return a fresh empty list that is not stored, so items added to that returned list are
 * lost.
 */
package Modelo.Sincronizacao.Pacotes.Cliente;

import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Venda.Venda;

import java.io.Serializable;
import java.util.ArrayList;

public class PacoteDadosDoDispositivoMovel implements Serializable{
    private ArrayList<Cliente> clientes;
    private ArrayList<Venda> vendas;

    public ArrayList<Venda> getVendas() {
        return vendas == null ? new ArrayList<>() : vendas;
    }

    public void setVendas(ArrayList<Venda> vendas) {
        this.vendas = vendas;
    }
    
    /**
     * Adds directly to the field, so setVendas must run first or this throws NullPointerException.
     */
    public void adicionarVenda(Venda venda){
        vendas.add(venda);
    }

    public ArrayList<Cliente> getClientes() {
        return clientes == null ? new ArrayList<>() : clientes;
    }

    public void setClientes(ArrayList<Cliente> clientes) {
        this.clientes = clientes;
    }

    
}
