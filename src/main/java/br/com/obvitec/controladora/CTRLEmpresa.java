package br.com.obvitec.controladora;

import Modelo.Sincronizacao.Empresa.Empresa;

import android.content.Context;

import br.com.obvitec.modelo.dao.EmpresaDAO;

import java.util.ArrayList;

/**
 * Classe com a função de realizar ações relacionadas a Tabela Empresa
 */
public class CTRLEmpresa implements IFInformacaoClasse {

    private Context contexto;

    public CTRLEmpresa(Context contexto) {
        this.contexto = contexto;
    }

    /**
     * Salva o ArrayList de empresas recebido como parâmetro
     *
     * @param Empresas ArrayList de empresas a ser salvo
     */
    public void salvarEmpresas(ArrayList<Empresa> Empresas) {
        EmpresaDAO empresaDao = new EmpresaDAO(contexto);
        empresaDao.salvarTodos(Empresas);
        empresaDao.close();
    }

    public void salvarEmpresa(Empresa empresa) {
        EmpresaDAO empresaDao = new EmpresaDAO(contexto);
        empresaDao.salvar(empresa);
        empresaDao.close();
    }

    /**
     * Captura todas as empresas da base de dados e as retorna em ArrayList
     *
     * @return ArrayList das empresas do Banco de dados
     */
    public ArrayList<Empresa> listar() {
        EmpresaDAO empresaDao = new EmpresaDAO(contexto);
        ArrayList<Empresa> Empresas = empresaDao.listar();
        empresaDao.close();
        return Empresas;
    }

    @Override
    public String getNome() {
        return "CTRLEmpresa";
    }

    /**
     * Obtém a empresa da base de dados de acordo com o prefixo recebido
     *
     * @param prefixo Prefixo da empresa a ser procurada
     * @return Empresa encontrada
     */
    public Empresa getPorPrefixo(String prefixo) {
        EmpresaDAO empresaDao = new EmpresaDAO(contexto);
        Empresa empresa = empresaDao.getEmpresaPorPrefixo(prefixo);
        empresaDao.close();
        return empresa;
    }
}
