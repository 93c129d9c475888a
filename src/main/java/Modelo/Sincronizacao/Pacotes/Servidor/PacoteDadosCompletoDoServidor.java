/*
 * Groups four lists in one serializable object so they travel together; each getter returns its
 * stored list, or a new empty one while the field is null, so readers can iterate without null
 * checks.
 */
package Modelo.Sincronizacao.Pacotes.Servidor;

import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Produto.Fornecedor;
import Modelo.Sincronizacao.Produto.Produto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable packet with every datum the server sends to the device; each list reads as empty
 * until it is set.
 */
public class PacoteDadosCompletoDoServidor implements Serializable{
    private ArrayList<Produto> produtos;
    private ArrayList<Cliente> clientes;
    private ArrayList<Empresa> empresas;
    private ArrayList<Fornecedor> fornecedores;

    public ArrayList<Produto> getProdutos() {
        // The empty list is created per call and never kept, so anything added to what an unset
        // getter returns is lost; build the list and pass it to the setter instead.
        return produtos == null ? new ArrayList<>() : produtos;
    }

    public void setProdutos(ArrayList<Produto> produtos) {
        // Stored by reference; passing null brings back the empty reading.
        this.produtos = produtos;
    }

    public ArrayList<Cliente> getClientes() {
        return clientes == null ? new ArrayList<>() : clientes;
    }

    public void setClientes(ArrayList<Cliente> clientes) {
        this.clientes = clientes;
    }

    public ArrayList<Empresa> getEmpresas() {
        return empresas == null ? new ArrayList<>() : empresas;
    }

    public void setEmpresas(ArrayList<Empresa> empresas) {
        this.empresas = empresas;
    }

    public ArrayList<Fornecedor> getFornecedores() {
        return fornecedores == null ? new ArrayList<>() : fornecedores;
    }

    public void setFornecedores(ArrayList<Fornecedor> fornecedores) {
        this.fornecedores = fornecedores;
    }
}
