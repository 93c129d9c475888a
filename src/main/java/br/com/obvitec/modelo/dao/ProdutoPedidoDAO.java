/*
 * Reads the products tied to a sale and removes one product from a sale, over the same shared
 * database as the other DAOs. Rows come from a raw-resource query and are mapped with the sale's
 * own discount, sold price and quantity.
 */
package br.com.obvitec.modelo.dao;

import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Produto.Produto;
import Modelo.Sincronizacao.Venda.Venda;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.obvitec.R;
import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;

import java.io.IOException;
import java.util.ArrayList;

public class ProdutoPedidoDAO extends BancoManager {

    private static final String NOMETABELA = "ProdutoPedido";

    public ProdutoPedidoDAO(Context context) {
        super(context, InfoBaseDeDados.NOMEBASEDEDADOS, InfoBaseDeDados.VERSAO);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        if (db == null)
            db = this.getWritableDatabase();

        try {
            // Runs the same createproduto script as ProdutoDAO.onCreate. An IOException is logged
            // as a warning.
            byFile(R.raw.createproduto, db);
        } catch (IOException erro) {
            Auditoria.registrar(getNome(), "OnCreate", erro, EnumAuditoria.AVISOERRO);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Auditoria.registrar(getNome(), "OnUpgrade não implementado", EnumAuditoria.LOG);
    }

    /**
     * Queries by the sale's ID and company prefix, in that order. A SQL or resource error is
     * logged, and the products read up to that point are returned, so the list can be partial.
     */
    public ArrayList<Produto> getListaProdutosDaVenda(Venda venda) {

        String[] idDaVenda = new String[] { String.valueOf(venda.getID()), venda.getEmpresa().getPrefixo() };

        ArrayList<Produto> produtos = new ArrayList<>();
        try {
            Cursor cursor = executarSQLLeitura(R.raw.selectpedidoproduto, this.getWritableDatabase(), idDaVenda);
            while (cursor.moveToNext()) {
                produtos.add(popularProduto(cursor));
            }
            cursor.close();
        } catch (SQLException | IOException erro) {
            Auditoria.registrar(getNome(), "getListaProdutosDaVenda", erro, EnumAuditoria.AVISOERRO);
        }

        return produtos;

    }

    /**
     * Unlike ProdutoDAO.popularProduto, the price comes from valorVendido and the quantity from
     * quantidade. A product mapped here therefore carries what was sold in that sale, plus its
     * discount percentage.
     */
    public Produto popularProduto(Cursor cursor) {

        Produto produto = new Produto(new Empresa(cursor.getString(cursor.getColumnIndexOrThrow("empresa_prefixo"))));

        produto.setID(                      cursor.getInt(cursor.getColumnIndexOrThrow("idProduto")));
        produto.setIDLocal(                 cursor.getString(cursor.getColumnIndexOrThrow("produto_idLocal")));
        produto.setCodigo(                  cursor.getString(cursor.getColumnIndexOrThrow("codigo")));
        produto.setDescricao(               cursor.getString(cursor.getColumnIndexOrThrow("descricao")));
        produto.setDescricaoEtiqueta(       cursor.getString(cursor.getColumnIndexOrThrow("descricaoEtiqueta")));
        produto.setUnidade(                 cursor.getString(cursor.getColumnIndexOrThrow("unidade")));
        produto.setAtivo(                   cursor.getInt(cursor.getColumnIndexOrThrow("ativo")) == 1);
        produto.setDescontoPercentual(      cursor.getDouble(cursor.getColumnIndexOrThrow("descontoPercentual")));
        produto.setPrecoVenda(              cursor.getDouble(cursor.getColumnIndexOrThrow("valorVendido")));
        produto.setQuantidadeVendida(                cursor.getDouble(cursor.getColumnIndexOrThrow("quantidade")));

        return produto;

    }

    /**
     * Deletes the link row that matches both the product ID and the sale ID, bound in that order;
     * the product row itself is left alone. If no row matches, nothing is removed.
     */
    public void excluirProdutoVenda(Produto produto, Venda venda) {

        String[] idDaVenda = new String[] { String.valueOf(produto.getID()), String.valueOf(venda.getID()) };
        getWritableDatabase().delete("ProdutoPedido", "Produto_idProduto=? AND Pedido_idPedido=?", idDaVenda);

    }

    @Override
    public void apagarTabela() {
    }

    @Override
    public String getNome() {
        return "ProdutoPedidoDAO";
    }

}
