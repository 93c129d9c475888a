package br.com.obvitec.controladora;

import Modelo.Sincronizacao.Empresa.Empresa;

import android.content.Context;

import br.com.obvitec.modelo.dao.ClienteDAO;

import java.util.ArrayList;

public class CTRLEndereco {

    private Context contexto;

    public CTRLEndereco(Context contexto) {
        this.contexto = contexto;
    }

    /**
     * Obtém os nomes dos bairros dos clientes de uma empresa
     *
     * @param empresa Critério da consulta ao banco
     * @return ArrayList dos bairros da empresa
     */
    public ArrayList<String> listarBairroPorEmpresa(Empresa empresa) {
        ClienteDAO clienteDAO = new ClienteDAO(contexto);
        ArrayList<String> bairros = clienteDAO.getBairros(empresa);
        clienteDAO.close();
        return bairros;
    }

    /**
     * Obtém os nomes das cidades dos clientes de uma empresa
     *
     * @param empresa Critério da consulta ao banco
     * @return ArrayList das cidades da empresa
     */
    public ArrayList<String> listarCidadePorEmpresa(Empresa empresa) {
        ClienteDAO clienteDAO = new ClienteDAO(contexto);
        ArrayList<String> cidades = clienteDAO.getCidades(empresa);
        clienteDAO.close();
        return cidades;
    }
}
