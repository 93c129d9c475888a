package br.com.obvitec.controladora;

import Modelo.Sincronizacao.Cliente.Cliente;

import android.app.Activity;
import android.content.Context;

import br.com.obvitec.modelo.dao.ClienteDAO;

import java.util.ArrayList;

/**
 * Classe com a função de realizar ações relacionadas a Tabela Cliente
 */
public class CTRLCliente implements IFInformacaoClasse {

    private Context contexto;
    private final static int IDLocal = 0;
    private final static int ID = 1;

    public CTRLCliente(Context contexto) {
        this.contexto = contexto;
    }

    /**
     * Salva o ArrayList de clientes recebido como parâmetro
     *
     * @param clientes ArrayList de clientes a ser salvo
     */
    public void salvarClientes(ArrayList<Cliente> clientes) {
        ClienteDAO clienteDAO = new ClienteDAO(contexto);
        clienteDAO.salvarTodos(clientes);
        clienteDAO.close();
    }

    /**
     * Obtém a lista completa de todos os clientes salvas.
     *
     * @return Lista completa de clientes salvos
     */
    public ArrayList<Cliente> listarCompleto() {
        ClienteDAO clienteDAO = new ClienteDAO(contexto);
        ArrayList<Cliente> clientes = clienteDAO.listarCompleto();
        clienteDAO.close();
        return clientes;
    }

    /**
     * Obtém a lista de clientes simplificada.
     *
     * @return Lista completa de clientes.
     */
    public ArrayList<Cliente> listarSimplificada() {
        ClienteDAO clienteDAO = new ClienteDAO(contexto);
        ArrayList<Cliente> list = clienteDAO.listarSimples();
        clienteDAO.close();
        return list == null ? new ArrayList<Cliente>() : list;
    }

    /**
     * Obtém a lista de todos os clientes de acordo com a pesquisa.
     *
     * @param pesquisa Critério de seleção dos clientes
     * @return Lista completa de clientes encontrados
     */
    public ArrayList<Cliente> listarSimplificadaPesquisa(String pesquisa) {
        ClienteDAO clienteDAO = new ClienteDAO(contexto);
        ArrayList<Cliente> clientes = clienteDAO.listarSimplesPesquisa(pesquisa);
        clienteDAO.close();
        return clientes;
    }

    /**
     * Obtém o cliente, de acordo com o id, salvo localmente
     *
     * @param cliente Critério de consulta ao banco
     * @return Objeto Cliente do banco de dados
     */
    public Cliente getClientePorID(Cliente cliente) {
        ClienteDAO clienteDAO = new ClienteDAO(contexto);
        Cliente clienteBase = clienteDAO.getClientePorID(cliente);
        clienteDAO.close();
        return clienteBase;
    }

    /**
     * Obtém o cliente no banco de dados, de acordo com o id local
     *
     * @param cliente Critério de consulta ao banco
     * @return Objeto Cliente do Banco
     */
    public Cliente getClientePorIDLocal(Cliente cliente) {
        ClienteDAO clienteDAO = new ClienteDAO(contexto);
        Cliente clienteBase = clienteDAO.getClientePorIDLocal(cliente);
        clienteDAO.close();
        return clienteBase;
    }

    @Override
    public String getNome() {
        return "CTRLCliente";
    }

    /**
     * Obtém se o cliente em questão esta em outra venda.
     *
     * @param cliente Objeto cliente a ser verificado
     * @return true, caso o cliente já contenha em outra venda; caso contrário, false
     */
    public boolean clienteEstaEmOutraVenda(Cliente cliente, Activity atividade) {
        CTRLDadosLocais crtlDadosLocais = new CTRLDadosLocais(contexto, atividade);
        ClienteDAO clienteDAO = new ClienteDAO(contexto);
        boolean clienteEstaEmOutraVenda = clienteDAO.clienteEstaEmOutraVenda(cliente, crtlDadosLocais.getControleSemanal());
        clienteDAO.close();
        return clienteEstaEmOutraVenda;
    }

    public boolean clienteRecemCadastrado(Cliente clienteACadastrar, Activity atividade) {
        ClienteDAO clienteDAO = new ClienteDAO(contexto);
        boolean recemCadastrado = clienteDAO.clienteRecemCadastrado(clienteACadastrar);
        clienteDAO.close();
        return recemCadastrado;
    }

    public void salvar(Cliente cliente) {
        ClienteDAO clienteDAO = new ClienteDAO(contexto);
        clienteDAO.salvar(cliente);
        clienteDAO.close();
    }

    public ArrayList<Cliente> getListaClientesCadastrados(){
        ClienteDAO clienteDAO = new ClienteDAO(contexto);
        ArrayList<Cliente> clientes = clienteDAO.listarClientesCadastrados();
        clienteDAO.close();
        return clientes;
    }

    public boolean isClienteJaExisteComOMesmoCPFCNPJ(Cliente clienteACadastrar) {
        ClienteDAO clienteDAO = new ClienteDAO(contexto);
        boolean jaExisteClienteComOMesmoCPFCNPJ = clienteDAO.jaExisteClienteComOMesmoCPFCNPJ(clienteACadastrar);
        clienteDAO.close();
        return jaExisteClienteComOMesmoCPFCNPJ;
    }
}
