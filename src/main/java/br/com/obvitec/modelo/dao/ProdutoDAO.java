/*
 * Reads and writes product rows in the local SQLite database. Bulk saving inserts every product
 * inside one transaction. The read methods get their SQL in one of two ways: from raw resources
 * through executarSQLLeitura, or built inline and run with rawQuery. Each cursor row is mapped
 * into a Produto by one of several mappers, each reading a different set of columns. When a
 * raw-resource query fails, the error is logged through Auditoria and the method returns an empty
 * list or null instead of throwing. Both table creation and upgrade run the product create script
 * from raw resources.
 */
package br.com.obvitec.modelo.dao;

import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Produto.Fornecedor;
import Modelo.Sincronizacao.Produto.Produto;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.obvitec.R;
import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class ProdutoDAO extends BancoManager {

    /**
     * Table name used by the bulk insert and by the DROP statement in apagarTabela.
     */
    private static final String TABELAPRODUTO = "Produto";

    public ProdutoDAO(Context contexto) {
        // Passes the shared database name and version from InfoBaseDeDados, the same pair the
        // other DAOs here pass.
        super(contexto, InfoBaseDeDados.NOMEBASEDEDADOS, InfoBaseDeDados.VERSAO);
    }

    /**
     * Inserts all given products in one transaction and returns true once the loop finishes; an
     * empty list just commits an empty transaction. If any put or insert throws, the finally block
     * ends the transaction without marking it successful. No row is kept, and the exception
     * reaches the caller instead of the return.
     */
    public boolean salvarTodos(ArrayList<Produto> produtos) {

        Calendar dataHoraInicial = Calendar.getInstance();

        try {

            getWritableDatabase().beginTransaction();

            for(Produto produto : produtos) {

                ContentValues valuesProduto = new ContentValues();

                valuesProduto.put("produto_idLocal", produto.getIDLocal());
                // getEmpresa() must not return null, because the prefix is read from it for every
                // row.
                valuesProduto.put("empresa_prefixo", produto.getEmpresa().getPrefixo());
                valuesProduto.put("unidade",         produto.getUnidade());
                valuesProduto.put("codigo",          produto.getCodigo());
                valuesProduto.put("descricao",       produto.getDescricao());
                valuesProduto.put("descricaoEtiqueta", produto.getDescricaoEtiqueta());
                // The boolean goes into the ativo column, which popularProduto later reads as an
                // integer and compares with 1.
                valuesProduto.put("ativo", produto.isAtivo());
                valuesProduto.put("quantidadeEmbalagem", produto.getQuantidadeEmbalagem());
                valuesProduto.put("grupo",       produto.getGrupo());
                valuesProduto.put("precoVenda",  produto.getPrecoVenda());

                getWritableDatabase().insert(TABELAPRODUTO, null, valuesProduto);

            }

            // Marked successful only after every insert has run, so endTransaction commits the
            // whole batch together.
            getWritableDatabase().setTransactionSuccessful();

        }
        finally {
            getWritableDatabase().endTransaction();
            // Elapsed time is logged from the instant captured at the start, whether the save
            // succeeded or not.
            Auditoria.registrarTempoGasto("Salvar todos produtos", dataHoraInicial);
        }

        return true;

    }

    /**
     * Lists the products of one company prefix through a raw-resource query. A SQL or resource
     * error is logged and leaves the cursor null, so the loop is skipped and an empty list is
     * returned.
     */
    public ArrayList<Produto> getListaPorEmpresa(String prefixo) {

        String[] parametro = new String[] { prefixo };

        Cursor cursor = null;
        try {
            cursor = executarSQLLeitura(R.raw.selectprodutoporempresa, getReadableDatabase(), parametro);
        } catch (SQLException | IOException excecao) {
            Auditoria.registrar(getNome(), excecao.getMessage(), excecao, EnumAuditoria.LOGERRO);
        }

        ArrayList<Produto> produtos = new ArrayList<>();

        while (cursor != null && cursor.moveToNext()) {
            produtos.add(popularProduto(cursor));
        }
        if (cursor != null) cursor.close();

        return produtos;

    }

    /**
     * Only the ID of produtoSelecionado is used. If the query yields several rows, each one
     * overwrites the last and the final row wins. No rows, or a failed query, gives null.
     */
    public Produto getProdutoPorID(Produto produtoSelecionado) {

        String[] parametro = new String[] { String.valueOf(produtoSelecionado.getID()) };

        Cursor cursor = null;
            try {
                cursor = executarSQLLeitura(R.raw.selectprodutoporid, getReadableDatabase(), parametro);
            } catch (SQLException | IOException excecao) {
                Auditoria.registrar(getNome(), excecao.getMessage(), excecao, EnumAuditoria.LOGERRO);
            }

        Produto produto = null;

        if (cursor == null) {
            return null;
        }
        else {

            while (cursor.moveToNext()) {
                produto = popularProduto(cursor);
            }

            cursor.close();

        }

        return produto;

    }

    /**
     * Lighter mapping meant for list screens. The query runs without arguments, and a failure
     * returns an empty list.
     */
    public ArrayList<Produto> getTodosParaListagemSimples() {

        Cursor cursor = null;

        try {

            cursor = executarSQLLeitura(R.raw.selectprodutosparalistartodos,
                                        this.getReadableDatabase(), null);

        } catch (SQLException | IOException excecao) {
            Auditoria.registrar(getNome(), excecao.getMessage(), excecao, EnumAuditoria.LOGERRO);
        }

        if (cursor == null)
            return new ArrayList<>();
        else {

            ArrayList<Produto> produtos = new ArrayList<>();

            while (cursor.moveToNext()) {
                produtos.add(popularParaListagemSimples(cursor));
            }
            cursor.close();

            return  produtos;

        }

    }

    /**
     * Maps a full product row. getColumnIndexOrThrow makes a missing column throw
     * IllegalArgumentException rather than read the wrong index. Example: ativo stored as 1 gives
     * true, and 0 gives false.
     */
    public Produto popularProduto(Cursor cursor) {

        Produto produto = new Produto(new Empresa(cursor.getString(cursor.getColumnIndexOrThrow("empresa_prefixo"))));

        produto.setID(                  cursor.getInt(cursor.getColumnIndexOrThrow("idProduto")));
        produto.setIDLocal(             cursor.getString(cursor.getColumnIndexOrThrow("produto_idLocal")));
        produto.setCodigo(              cursor.getString(cursor.getColumnIndexOrThrow("codigo")));
        produto.setDescricao(           cursor.getString(cursor.getColumnIndexOrThrow("descricao")));
        produto.setGrupo(               cursor.getString(cursor.getColumnIndexOrThrow("grupo")));
        produto.setQuantidadeEmbalagem( cursor.getString(cursor.getColumnIndexOrThrow("quantidadeEmbalagem")));
        produto.setDescricaoEtiqueta(   cursor.getString(cursor.getColumnIndexOrThrow("descricaoEtiqueta")));
        produto.setUnidade(             cursor.getString(cursor.getColumnIndexOrThrow("unidade")));
        produto.setAtivo(               cursor.getInt(cursor.getColumnIndexOrThrow("ativo")) == 1);
        produto.setPrecoVenda(          cursor.getDouble(cursor.getColumnIndexOrThrow("precoVenda")));

        return produto;

    }

    /**
     * Needs a row with the company columns prefixo and nomeRazao joined in, whereas popularProduto
     * reads empresa_prefixo.
     */
    public Produto popularParaListagemSimples(Cursor cursor) {

        Produto produto = new Produto(new Empresa(cursor.getString(cursor.getColumnIndexOrThrow("prefixo"))));

        produto.getEmpresa().setNomeRazao(cursor.getString(cursor.getColumnIndexOrThrow("nomeRazao")));

        produto.setID(          cursor.getInt(cursor.getColumnIndexOrThrow("idProduto")));
        produto.setDescricao(   cursor.getString(cursor.getColumnIndexOrThrow("descricao")));
        produto.setPrecoVenda(cursor.getDouble(cursor.getColumnIndexOrThrow("precoVenda")));

        return produto;

    }

    /**
     * Drops the table itself rather than deleting its rows, so the create script in onCreate has
     * to run again before products can be saved.
     */
    @Override
    public void apagarTabela() {

        getWritableDatabase().beginTransaction();

        try {

            getWritableDatabase().execSQL("DROP TABLE " + TABELAPRODUTO );
            getWritableDatabase().setTransactionSuccessful();

            Auditoria.registrar(getNome(), "Limpou tabelas produtos", EnumAuditoria.LOG);

        }
        finally {
            getWritableDatabase().endTransaction();
        }

    }

    @Override
    public void onCreate(SQLiteDatabase bd) {

        // When called directly with null, it falls back to the writable database. An IOException
        // while reading the script is logged as a warning and not rethrown.
        if (bd == null)
            bd = this.getWritableDatabase();

        try {
            byFile(R.raw.createproduto, bd);
        } catch (IOException erro) {
            Auditoria.registrar(getNome(), "onCreate", erro,EnumAuditoria.AVISOERRO);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase bd, int versaoAtual, int versaoNova) {

        // Reruns the create script on any version change, whatever the old and new numbers are.
        onCreate(bd);
        Auditoria.registrar(getNome(), "Chamando o OnCrete no OnUpgrade", EnumAuditoria.LOG);

    }

    @Override
    public String getNome() {
        return "ProdutoDAO";
    }

    /**
     * Without a supplier it lists every product; with one, it filters by the supplier's local id
     * and company prefix. Both queries LEFT JOIN group and supplier, so products lacking either
     * still appear, ordered by group description and then product description. Each row fills a
     * bare Produto with group, description, package quantity, secondary unit and sale price only.
     */
    public ArrayList<Produto> getProdutosPorFornecedor(Fornecedor fornecedor) {

        Cursor cursor = null;

        String sql;

        if(fornecedor == null) {

            sql =  "SELECT gru.Descricao AS descricaoGrupo, prod.descricao, prod.quantidadeMinimaVenda, " +
                    " prod.quantidadeNaEmbalagem, prod.unidadeSecundaria, prod.validade, prod.precoVenda " +
                    "FROM PRODUTO  Prod " +
                    "LEFT JOIN Grupo gru ON(prod.grupo_idLocal=gru.grupo_idLocal AND  prod.empresa_prefixo = gru.prefixo) " +
                    "LEFT JOIN Fornecedor forn ON(prod.fornecedor_idLocal = forn.fornecedor_idLocal  AND prod.empresa_prefixo = forn.prefixo) " +
                    " ORDER BY gru.descricao , prod.Descricao;";

            cursor = getReadableDatabase().rawQuery(sql, null);

        }
        else{

            sql =  "SELECT gru.Descricao AS descricaoGrupo, prod.descricao, prod.quantidadeMinimaVenda, " +
                    " prod.quantidadeNaEmbalagem, prod.unidadeSecundaria, prod.validade, prod.precoVenda " +
                    "FROM PRODUTO  Prod " +
                    "LEFT JOIN Grupo gru ON(prod.grupo_idLocal=gru.grupo_idLocal AND  prod.empresa_prefixo = gru.prefixo) " +
                    "LEFT JOIN Fornecedor forn ON(prod.fornecedor_idLocal = forn.fornecedor_idLocal  AND prod.empresa_prefixo = forn.prefixo) " +
                    "WHERE prod.fornecedor_idLocal = ? AND prod.empresa_prefixo = ? ORDER BY gru.descricao , prod.Descricao;";

            // Binding order follows the two placeholders: supplier local id first, then company
            // prefix.
            String[] parametros = new String[]{ String.valueOf(fornecedor.getIDLocal()), fornecedor.getEmpresa().getPrefixo() };
            cursor = getReadableDatabase().rawQuery(sql, parametros);

        }

        if (cursor == null)
            return new ArrayList<>();
        else {

            ArrayList<Produto> produtos = new ArrayList<>();
            while (cursor.moveToNext()) {
                Produto produto = new Produto();
                // The group's description, read through the descricaoGrupo alias, is kept in the
                // grupo field.
                produto.setGrupo(cursor.getString(cursor.getColumnIndexOrThrow("descricaoGrupo")));
                produto.setDescricao(cursor.getString(cursor.getColumnIndexOrThrow("descricao")));
                produto.setQuantidadeEmbalagem(cursor.getString(cursor.getColumnIndexOrThrow("quantidadeNaEmbalagem")));
                produto.setUnidade(cursor.getString(cursor.getColumnIndexOrThrow("unidadeSecundaria")));
                produto.setPrecoVenda(cursor.getDouble(cursor.getColumnIndexOrThrow("precoVenda")));
                produtos.add(produto);
            }
            cursor.close();

            return  produtos;

        }

    }

    /**
     * Prefix search, capped at 50 rows by the SQL. A text shorter than two characters returns an
     * empty list without querying. For "ca", the LIKE argument becomes "ca%", matching
     * descriptions that start with "ca".
     */
    public ArrayList<Produto> getPorDescricaoResumida(String empresaPrefixo, String textoLocalizacao) {

        if(textoLocalizacao.length() < 2)
            return new ArrayList<>();

        String[] parametros = new String[]{ empresaPrefixo, textoLocalizacao + "%"};

        Cursor cursor = getReadableDatabase().rawQuery(getSQLParDescricao(), parametros);

        if (cursor == null)
            return new ArrayList<>();
        else {

            ArrayList<Produto> produtos = new ArrayList<>();

            while (cursor.moveToNext()) {

                Produto produto = new Produto(new Empresa(cursor.getString(cursor.getColumnIndexOrThrow("prefixo"))));
                produto.getEmpresa().setNomeRazao(cursor.getString(cursor.getColumnIndexOrThrow("nomeRazao")));

                produto.setID(cursor.getInt(cursor.getColumnIndexOrThrow("idProduto")));
                produto.setDescricaoEtiqueta(cursor.getString(cursor.getColumnIndexOrThrow("descricaoEtiqueta")));
                produto.setDescricao(cursor.getString(cursor.getColumnIndexOrThrow("descricao")));
                produto.setUnidade(cursor.getString(cursor.getColumnIndexOrThrow("unidade")));
                produto.setPrecoVenda(cursor.getDouble(cursor.getColumnIndexOrThrow("precoVenda")));

                produtos.add(produto);

            }
            cursor.close();

            return  produtos;

        }

    }

    /**
     * The WHERE on emp.prefixo means only products with a matching Empresa row come back, with
     * nomeRazao and prefixo taken from that row for the mapper.
     */
    private String getSQLParDescricao() {

            return "SELECT distinct prod.idProduto, prod.descricao, prod.descricaoEtiqueta, prod.precoVenda, " +
                    "prod.unidade, emp.nomeRazao, emp.prefixo FROM Produto prod " +
                    "LEFT JOIN Empresa emp ON(prod.empresa_prefixo = emp.prefixo) " +
                    "WHERE emp.prefixo = ? AND prod.descricao LIKE ? " +
                    "ORDER BY descricao ASC LIMIT 50;";

    }

    /**
     * Runs a starts-with search first and widens to a contains search only when the first finds
     * nothing. Example: "mesa" first runs with "mesa%", and if that returns 0 rows the same script
     * runs again with "%mesa%".
     */
    public ArrayList<Produto> getTodosParaListagemSimplesPesquisa(String pesquisa) {

        String[] parametro        = new String[] { pesquisa + "%" };
        String[] parametroParcial = new String[] { "%" + pesquisa + "%" };

        Cursor cursor = null;

        try {

            cursor = executarSQLLeitura(R.raw.selectprodutopesquisa, this.getReadableDatabase(), parametro);

        } catch (SQLException | IOException excecao) {
            Auditoria.registrar(getNome(), excecao.getMessage(), excecao, EnumAuditoria.LOGERRO);
        }

        if (cursor == null)
            return new ArrayList<>();
        else {

            // The first cursor is closed and set to null before the retry. If the retry fails, the
            // null check below then returns an empty list instead of reading a closed cursor.
            if (cursor.getCount() == 0) {

                cursor.close();
                cursor = null;
                try {
                    cursor = executarSQLLeitura(R.raw.selectprodutopesquisa, this.getReadableDatabase(), parametroParcial);
                } catch (SQLException | IOException excecao) {
                    Auditoria.registrar(getNome(), excecao.getMessage(), excecao, EnumAuditoria.LOGERRO);
                }

            }

            if (cursor == null)
                return new ArrayList<>();
            else {

                ArrayList<Produto> produtos = new ArrayList<>();

                while (cursor.moveToNext())
                    produtos.add(popularParaListagemSimples(cursor));
                cursor.close();

                return  produtos;

            }

        }

    }
}
