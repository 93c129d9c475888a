/*
 * Stores and reads sales orders in the local SQLite database: an order header row goes in the
 * Pedido table and one row per sold product goes in PedidoProduto. salvar writes both kinds of row
 * in one transaction with sincronizado set to 0. getListaParaSincronizacao reads orders through a
 * query resource, and atualizarStatusSincronizacaoPedidos sets the flag to 1 for each id listed in
 * a VendasSalvas package. The read methods run SQL kept in raw resources through
 * executarSQLLeitura, map each row with popular, and log failures through Auditoria, returning
 * null or an empty list depending on the method. alterar wraps excluir and salvar in an outer
 * transaction, and the report methods build top-customer and top-product rows.
 */
package br.com.obvitec.modelo.dao;

import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Pacotes.Servidor.VendaSalva;
import Modelo.Sincronizacao.Pacotes.Servidor.VendasSalvas;
import Modelo.Sincronizacao.Produto.Produto;
import Modelo.Sincronizacao.Venda.Relatorio.TiposComparacoesProdutos;
import Modelo.Sincronizacao.Venda.Relatorio.TopClientes;
import Modelo.Sincronizacao.Venda.Relatorio.TopProdutos;
import Modelo.Sincronizacao.Venda.TotalizadorVenda;
import Modelo.Sincronizacao.Venda.Venda;

import Util.UtilData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLProduto;
import br.com.obvitec.controladora.IFEscuta;
import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Builds on BancoManager, which supplies getWritableDatabase, getReadableDatabase, the raw-SQL
 * runners byFile and executarSQLLeitura, and the context field used below to create CTRLProduto.
 */
public class PedidoDAO extends BancoManager
{


    /**
     * Only the direct insert, update and delete calls use these table names; queries read from raw
     * resources carry their own SQL.
     */
    private static final String TABELAPEDIDO = "Pedido";
    private static final String TABELAPEDIDOPRODUTO = "PedidoProduto";

    /**
     * The database name and version come from InfoBaseDeDados rather than being fixed in this DAO.
     */
    public PedidoDAO(Context context) {
        super(context, InfoBaseDeDados.NOMEBASEDEDADOS, InfoBaseDeDados.VERSAO);
    }

    /**
     * Inserts the order header and then its product rows inside one transaction, and returns true
     * only after the transaction has been marked successful. Any exception is logged and gives
     * false, and the transaction then ends unmarked so the inserts roll back. Product rows use
     * insert, which reports failure by returning -1 rather than throwing, and that result is not
     * read here, so only a thrown exception aborts the save.
     */
    public boolean salvar(Venda entidade)
    {
        try
        {
            getWritableDatabase().beginTransaction();

            // The net total is computed from the entity at save time, and popular later reads it
            // back as valorTotalVendaFinal.
            TotalizadorVenda totalizador = new TotalizadorVenda(entidade);

            ContentValues valuesVenda = new ContentValues();
            valuesVenda.put("Cliente_idCliente", entidade.getCliente().getIDLocal());
            // The user is stored under the id that is local to the order's company, looked up by
            // the company prefix.
            valuesVenda.put("Usuario_idUsuario", entidade.getUsuario().getIDLocalDaEmpresa(entidade.getEmpresa().getPrefixo()));
            valuesVenda.put("empresa_prefixo", entidade.getEmpresa().getPrefixo());
            valuesVenda.put("valorTotalLiquido", totalizador.getTotalLiquido());
            valuesVenda.put("descontoPercentual", entidade.getDescontoPercentual());
            // The timestamp is the moment of saving, not a value taken from the entity, so
            // re-saving through alterar replaces it. It is stored in US format, and popular
            // converts it back to PT-BR.
            valuesVenda.put("dataHoraVenda", UtilData.getDataHoraAtualFormatadaUSA());
            valuesVenda.put("observacao", entidade.getObservacao());
            valuesVenda.put("dataHoraAberturaSemana", entidade.getDataHoraAberturaSemana());
            // Every saved or re-saved order starts as unsynchronized; only
            // atualizarStatusSincronizacaoPedidos sets the flag to 1.
            valuesVenda.put("sincronizado", 0);

            // insertOrThrow throws on failure, which sends control to the catch. The returned row
            // id becomes the foreign key of every product row below.
            long idPedido = getWritableDatabase().insertOrThrow(TABELAPEDIDO, null, valuesVenda);

            for (Produto produto : entidade.getProdutos()) {
                ContentValues valuesProduto = new ContentValues();
                valuesProduto.put("Pedido_idPedido", idPedido);
                valuesProduto.put("Produto_idProduto", produto.getIDLocal());
                valuesProduto.put("descontoPercentual", produto.getDescontoPercentual());
                valuesProduto.put("valorVendido", produto.getPrecoVenda());
                valuesProduto.put("quantidade", produto.getQuantidadeVendida());

                getWritableDatabase().insert(TABELAPEDIDOPRODUTO, null, valuesProduto);
            }
            // This only marks the transaction; the actual commit happens in endTransaction in the
            // finally block.
            getWritableDatabase().setTransactionSuccessful();
            return true;
        }
        catch (Exception ex) {
            Auditoria.registrar(getNome(), "Salvar Pedido", ex, EnumAuditoria.LOGERRO);
            return false;
        }
        finally {
            // Runs on every path so that each beginTransaction has a matching end. When salvar
            // runs inside alterar's transaction, ending this inner transaction unmarked makes
            // Android roll back the outer one as well.
            getWritableDatabase().endTransaction();
        }
    }

    /**
     * Creates the schema by running the script in the createpedido raw resource. An IOException is
     * only logged, so the method returns normally even if the table was not created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // This lets the method also be called with a null database, in which case it uses the
        // writable one.
        if(db==null)
        {
            db = this.getWritableDatabase();
        }

        try {
            super.byFile(R.raw.createpedido, db);
        } catch (IOException e) {
            Auditoria.registrar(getNome(),"onCreate", e, EnumAuditoria.AVISOERRO);
        }
    }

    /**
     * Only logs the call, so a database version change does not alter this table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Auditoria.registrar(getNome(),"OnUpgrade não implementado",EnumAuditoria.LOG);

    }

    /**
     * Returns null when the query could not run and an empty list when it ran but returned no
     * rows. Products are not attached to the orders.
     */
    public ArrayList<Venda> getLista()
    {
        ArrayList<Venda> vendas = null;
        Cursor cursor =  null;
        try {
              cursor = super.executarSQLLeitura(R.raw.selectpedido, getReadableDatabase(),null);
        } catch (SQLException e) {

            Auditoria.registrar(getNome(),"ListarCompleto", e, EnumAuditoria.AVISOERRO);
        } catch (IOException e) {

            Auditoria.registrar(getNome(), "ListarCompleto", e, EnumAuditoria.AVISOERRO);
        }

        if(cursor!=null)
        {
            vendas = new ArrayList<Venda>();
            //Popula vendas
            while (cursor.moveToNext()) {
                vendas.add(popular(cursor));
            }
            cursor.close();
        }

        return vendas;
    }

    /**
     * Follows the same pattern as getLista, with the selectpedidoultimos query: null on failure,
     * no products attached.
     */
    public ArrayList<Venda> getUltimosPedidos()
    {
        ArrayList<Venda> vendas = null;
        Cursor cursor =  null;
        try {
            cursor = super.executarSQLLeitura(R.raw.selectpedidoultimos, getReadableDatabase(),null);
        } catch (SQLException e) {

            Auditoria.registrar(getNome(),"getUltimosPedidos", e, EnumAuditoria.AVISOERRO);
        } catch (IOException e) {

            Auditoria.registrar(getNome(), "getUltimosPedidos", e, EnumAuditoria.AVISOERRO);
        }

        if(cursor!=null)
        {
            vendas = new ArrayList<Venda>();
            //Popula vendas
            while (cursor.moveToNext()) {
                vendas.add(popular(cursor));
            }
            cursor.close();
        }

        return vendas;
    }

    /**
     * Filters by cliente.getID(), not by getIDLocal. After the rows are read, each order gets its
     * products through one extra CTRLProduto query per order. Returns null when the query could
     * not run.
     */
    public ArrayList<Venda> getVendasPorCliente(Cliente cliente)
    {
        ArrayList<Venda> vendas;
        String[] parametros ={String.valueOf(cliente.getID())};
        Cursor cursor =  null;
        try {
            cursor = super.executarSQLLeitura(R.raw.selectvendasporcliente, getReadableDatabase(),parametros);
        } catch (SQLException e) {

            Auditoria.registrar(getNome(),"ListarCompleto", e, EnumAuditoria.AVISOERRO);
        } catch (IOException e) {

            Auditoria.registrar(getNome(), "ListarCompleto", e, EnumAuditoria.AVISOERRO);
        }

        if(cursor!=null)
        {
            vendas = new ArrayList<Venda>();
            while (cursor.moveToNext()) {
                vendas.add(popular(cursor));
            }
            cursor.close();

            //Agora atualiza o array de cada pedido para montar as informações dos produtos
            for (Venda venda : vendas)
            {
                // A new controller is created for each order. getProdutosVenda receives the order
                // built by popular, so the order's ID is already set.
                CTRLProduto controladora = new CTRLProduto(context);
                venda.setProdutos(controladora.getProdutosVenda(venda));
            }
        }
        else
        {
            vendas = null;
        }

        return vendas;

    }


    /**
     * Never returns null: if the query fails, the result is an empty list. Products are not
     * attached to the orders.
     */
    public ArrayList<Venda> getListaParaSincronizacao()
    {

        Cursor cursor =  null;
        try {
            cursor = super.executarSQLLeitura(R.raw.selectpedidosincronizacao, getReadableDatabase(),null);
        } catch (SQLException e) {

            Auditoria.registrar(getNome(),"ListarCompleto", e, EnumAuditoria.AVISOERRO);
        } catch (IOException e) {

            Auditoria.registrar(getNome(), "ListarCompleto", e, EnumAuditoria.AVISOERRO);
        }

        ArrayList<Venda> vendas = new ArrayList<Venda>();
        //Popula vendas

        // A query that failed leaves no cursor and sends no order; they stay unsynchronized.
        while(cursor != null && cursor.moveToNext()) {
            vendas.add(popular(cursor));
        }
        if (cursor != null) cursor.close();
        return vendas;
    }

    /**
     * Reads only the first row. Returns null both when the query fails and when no order has that
     * id.
     */
    public Venda getPorID(String id)
    {
        String[] qryArgumentos ={id};
        Cursor cursor = null;
        try {
            cursor = super.executarSQLLeitura(R.raw.selectpedidoporid, getReadableDatabase(),qryArgumentos);
        } catch (SQLException e) {
            Auditoria.registrar(getNome(), "getPorID", e, EnumAuditoria.AVISOERRO);
        } catch (IOException e) {
            Auditoria.registrar(getNome(), "getPorID", e, EnumAuditoria.AVISOERRO);
        }

        Venda venda = null;
        if(cursor != null && cursor.moveToNext())
        {
            venda = popular(cursor);
        }
        if (cursor != null) cursor.close();

        return venda;
    }

    /**
     * Maps one cursor row to a Venda using column names with getColumnIndexOrThrow, so every query
     * passed through here must return all of these columns, including the joined customer and
     * company columns. A missing column throws IllegalArgumentException to the caller; only the
     * date line catches it.
     */
    private Venda popular(Cursor cursor)
    {

        //Popula data
        String dataVenda ="";
        try {
            // If the stored date cannot be converted or its column is missing, the error is logged
            // and the order keeps an empty dataHoraVenda string.
            dataVenda = UtilData.converterDataHoraUsaParaPTBrString(cursor.getString(cursor.getColumnIndexOrThrow("dataHoraVenda")));
        } catch (IllegalArgumentException e) {

            Auditoria.registrar(getNome(), "popular venda", e, EnumAuditoria.LOGERRO);
        } catch (ParseException e) {

            Auditoria.registrar(getNome(), "popular venda", e, EnumAuditoria.LOGERRO);
        }

        Venda venda = new Venda();
        venda.setID(cursor.getInt(cursor.getColumnIndexOrThrow("idPedido")));
        venda.getCliente().setIDLocal(cursor.getInt(cursor.getColumnIndexOrThrow("Cliente_idCliente")));
        // salvar stores the company-local user id, but this line puts the stored value back
        // through setID.
        venda.getUsuario().setID(cursor.getInt(cursor.getColumnIndexOrThrow("Usuario_idUsuario")));
        venda.getCliente().getEmpresa().setPrefixo(cursor.getString(cursor.getColumnIndexOrThrow("cliente_empresa_prefixo")));
        venda.getCliente().setNomeRazao(cursor.getString(cursor.getColumnIndexOrThrow("nomeRazaoCliente")));
        venda.getCliente().setApelidoFantasia(cursor.getString(cursor.getColumnIndexOrThrow("apelidoFantasia")));
        venda.setDescontoPercentual(cursor.getDouble(cursor.getColumnIndexOrThrow("descontoPercentual")));
        venda.setDataHoraVenda(dataVenda);
        venda.setObservacao(cursor.getString(cursor.getColumnIndexOrThrow("observacao")));
        venda.setDataHoraAberturaSemana(cursor.getString(cursor.getColumnIndexOrThrow("dataHoraAberturaSemana")));
        venda.getEmpresa().setPrefixo(cursor.getString(cursor.getColumnIndexOrThrow("empresa_prefixo")));
        venda.getEmpresa().setNomeRazao(cursor.getString(cursor.getColumnIndexOrThrow("nomeRazao")));
        // Only the value 1 means synchronized; 0 or any other value maps to false.
        venda.setSincronizada(cursor.getInt(cursor.getColumnIndexOrThrow("sincronizado")) == 1);
        venda.setValorTotalVendaFinal(cursor.getDouble(cursor.getColumnIndexOrThrow("valorTotalLiquido")));

        return venda;
    }

    /**
     * Deletes the header and then the product rows, without a transaction of its own. Returns true
     * only if both deletes removed at least one row, so an order with no product rows reports
     * false even though its header was deleted.
     */
    public boolean excluir(Venda venda) {
        String[] idDaVenda = {String.valueOf(venda.getID())};

        int retorno = getWritableDatabase().delete(TABELAPEDIDO, "idPedido=?", idDaVenda);
        int retornoPedidoItem = getWritableDatabase().delete(TABELAPEDIDOPRODUTO, "Pedido_idPedido=?", idDaVenda);

        return retorno > 0 && retornoPedidoItem > 0;
    }

    /**
     * Because salvar runs nested inside this transaction, a failed save rolls back the deletion as
     * well. The outer transaction is marked from salvar's result alone, so a false result from
     * excluir is still returned while the changes are kept. The new header gets whatever id its
     * insert returns, since salvar does not write idPedido.
     */
    public boolean alterar(Venda venda) {
        //Exclui e salva novamente, numa só transação: se salvar falhar, a exclusão é desfeita
        getWritableDatabase().beginTransaction();
        try {
            boolean excluiu = excluir(venda);
            boolean salvou = salvar(venda);
            if (salvou)
                getWritableDatabase().setTransactionSuccessful();

            return excluiu && salvou;
        } finally {
            getWritableDatabase().endTransaction();
        }
    }



    /**
     * Only logs the call; no table is dropped.
     */
    @Override
    public void apagarTabela() {
        Auditoria.registrar(getNome(),"apagarTabela não implementado",EnumAuditoria.LOG);
    }

    /**
     * This name labels every Auditoria entry written by this DAO.
     */
    @Override
    public String getNome() {
        return "PedidoDAO";
    }


    /**
     * Searches with up to three fallbacks. For the input "Jo": first a prefix match "Jo%" on the
     * customer name; if that returns zero rows, a match "%Jo%" anywhere in the name; if still
     * zero, the city description is matched with "%Jo%". The listener is notified after each query
     * runs and again when nothing was found. Returns null if a query fails with SQLException or
     * IOException.
     */
    public ArrayList<Venda> sugestaoPesquisa(String pesquisa, IFEscuta escuta) {

        // pesquisa is used exactly as given, so any % or _ it contains also act as LIKE wildcards.
        String[] qrypesquisa ={"%"+pesquisa+"%"};
        String[] qryparcial ={pesquisa+"%"};

        ArrayList<Venda> vendas = new ArrayList<Venda>();
        try {
            //Pesquisa primeiramente parcialmente os nomes
            Cursor cursor = super.executarSQLLeitura(R.raw.selectpedidopornomecliente, getReadableDatabase(),qryparcial);
            escuta.concluiu(true,"Pesquisa por Nome/Razão");

            //Caso a pesquisa parcial tenha vindo vazia, procura em qualquer lugar do nome
            if(cursor.getCount()==0){
                cursor.close();
                cursor = super.executarSQLLeitura(R.raw.selectpedidopornomecliente, getReadableDatabase(),qrypesquisa);
                escuta.concluiu(true,"Pesquisa por Nome/Razão");
            }

            //Pesquisa por cidade somente se não retornar a primeira ou segunda pesquisa
            if(cursor.getCount()==0) {
                cursor.close();
                cursor = super.executarSQLLeitura(R.raw.selectpedidopordescricaocidade, getReadableDatabase(), qrypesquisa);
                escuta.concluiu(true, "Pesquisa por nome cidade");
            }

            // Whichever query ran last feeds popular, so the city query must also return popular's
            // columns.
            while(cursor.moveToNext())
            {
                vendas.add(popular(cursor));
            }
            cursor.close();

            if(vendas.isEmpty()) {
                escuta.concluiu(true, "Pesquisa não obteve resultado");
            }
        } catch (SQLException e) {
            Auditoria.registrar(getNome(), "sugestaoPesquisa", e, EnumAuditoria.LOGERRO);
            return null;
        } catch (IOException e) {
            Auditoria.registrar(getNome(),"sugestaoPesquisa",e,EnumAuditoria.LOGERRO);
            return null;
        }

        return vendas;
    }


    /**
     * Updates all listed orders in one transaction. A null package commits an empty transaction,
     * an id with no matching row updates nothing without error, and any exception rolls back every
     * update made so far.
     */
    public void atualizarStatusSincronizacaoPedidos(VendasSalvas vendasSalvas) {

        getWritableDatabase().beginTransaction();
        try {
            if (vendasSalvas != null) {
                for (VendaSalva venda : vendasSalvas.vendas) {
                    ContentValues values = new ContentValues();

                    values.put("sincronizado", 1);
                    String[] arguments = {String.valueOf(venda.getIDVenda())};
                    getWritableDatabase().update(TABELAPEDIDO, values, "idPedido = ?" , arguments);

                }
            }


            getWritableDatabase().setTransactionSuccessful();

        } catch (Exception ex){
            Auditoria.registrar(getNome(),"Problema ao atualizar status sincronizado",ex,EnumAuditoria.AVISOERRO);
        } finally{
            getWritableDatabase().endTransaction();
        }
    }



    /**
     * Returns an empty list, not null, when the query fails.
     */
    public ArrayList<TopClientes> getListagemTopClientes() {
        ArrayList<TopClientes> top;
        Cursor cursor =  null;
        try {
            cursor = super.executarSQLLeitura(R.raw.selectpedidotopclientes, getReadableDatabase(),null);
        } catch (SQLException e) {

            Auditoria.registrar(getNome(),"listagem top clientes", e, EnumAuditoria.AVISOERRO);
        } catch (IOException e) {

            Auditoria.registrar(getNome(), "listagem top clientes", e, EnumAuditoria.AVISOERRO);
        }

        top  = new ArrayList<TopClientes>();
        //Popula clientes

        while(cursor != null && cursor.moveToNext()) {
            top.add(popularTopCliente(cursor));
        }
        if (cursor != null) cursor.close();

        return top;
    }

    /**
     * The display label joins the trade name with the company prefix in parentheses; for example
     * "Mercado" with prefix "01" gives "Mercado(01)".
     */
    private TopClientes popularTopCliente(Cursor cursor)
    {
        TopClientes top = new TopClientes( cursor.getInt(cursor.getColumnIndexOrThrow("idCliente")),
                (cursor.getString(cursor.getColumnIndexOrThrow("apelidoFantasia")) + "(" + cursor.getString(cursor.getColumnIndexOrThrow("empresa_prefixo")) + ")"),
                cursor.getDouble(cursor.getColumnIndexOrThrow("valorTotalLiquido")),
                cursor.getInt(cursor.getColumnIndexOrThrow("quantidade")));

        top.setTelefone(cursor.getString(cursor.getColumnIndexOrThrow("numerotelefone")));
        top.setCidade(cursor.getString(cursor.getColumnIndexOrThrow("descricaocidade")));

        return top;
    }

    /***
     * Essa função pesquisa os produtos mais vendidos por cliente, ou podendo ser também por todos os cliente ao mesmo tempo.
     * Caso a função receba o cliente nulo, então essa fnução irá retornar os produtos mais comprados por todos os clientes.
     * @param cliente cliente a ser analisado (podendo ser nulo para procurar por todos)
     * @return Retorna o top de vendas pelo cliente ou todos, depende do parametro
     */
    public ArrayList<TopProdutos> getTopListagemProdutos(Cliente cliente) {
        // The per-customer query is keyed by the local id and the company prefix, unlike the getID
        // keys used by the other customer queries.
        return (cliente==null)? this.getTopListagemProdutosSemCliente():getTopListagemProdutosPorCliente(cliente);
    }

    /***
     * Essa função busca a última compra feita pelo cliente, já com os produtos da venda
     * @param cliente cliente a ser analisado
     * @return a última venda do cliente, ou nulo caso a consulta falhe
     */
    public Venda getUltimaCompraDoCliente(Cliente cliente) {

        // Filters by cliente.getID().
        String[] parametros ={String.valueOf(cliente.getID())};
        Cursor cursor =  null;
        try {
            cursor = super.executarSQLLeitura(R.raw.selectultimacompradocliente, getReadableDatabase(),parametros);
        } catch (SQLException e) {

            Auditoria.registrar(getNome(),"ListarCompleto", e, EnumAuditoria.AVISOERRO);
        } catch (IOException e) {

            Auditoria.registrar(getNome(), "ListarCompleto", e, EnumAuditoria.AVISOERRO);
        }

        // Returns null only if the query fails. A query that runs but returns no rows gives a
        // blank new Venda. If several rows come back, each one replaces the last and has its
        // products loaded, so the last row wins.
        Venda venda;
        if(cursor==null){
            venda = null;
        } else {
            venda = new Venda();
            while(cursor.moveToNext()) {
                venda = popular(cursor);
                CTRLProduto controladora = new CTRLProduto(context);
                venda.setProdutos(controladora.getProdutosVenda(venda));
            }
        }

        return venda;
    }

    /***
     * Essa função contém as buscas em SQL no banco para descobrir os dados comparativos com os produtos padrões de todas as vendas feitas pelos clientes
     * @return lista dos produtos mais vendidos
     */
    private ArrayList<TopProdutos> getTopListagemProdutosSemCliente() {

        Cursor cursor =  null;
        try {
            cursor = super.executarSQLLeitura(R.raw.selecttopitenscompradossemcliente, getReadableDatabase(),null);
        } catch (SQLException e) {

            Auditoria.registrar(getNome(),"getTopListagemProdutos", e, EnumAuditoria.AVISOERRO);
        } catch (IOException e) {

            Auditoria.registrar(getNome(), "getTopListagemProdutos", e, EnumAuditoria.AVISOERRO);
        }

        ArrayList<TopProdutos> topProdutos = new ArrayList<TopProdutos>();

        while(cursor != null && cursor.moveToNext()) {
            topProdutos.add(popularTopProdutos(cursor));
        }
        if (cursor != null) cursor.close();

        return topProdutos;

    }

    /***
     * Essa função contém as buscas em SQL no banco para descobrir os dados comparativos com os produtos padrões deste cliente
     * @return lista dos produtos mais comprados pelo cliente
     */
    private ArrayList<TopProdutos> getTopListagemProdutosPorCliente(Cliente cliente) {

        // The order of these values must match the placeholders in selecttopitenscomprados: local
        // id first, then company prefix.
        String[] parametro = {String.valueOf(cliente.getIDLocal())
                , cliente.getEmpresa().getPrefixo()};

        Cursor cursor =  null;
        try {
            cursor = super.executarSQLLeitura(R.raw.selecttopitenscomprados, getReadableDatabase(),parametro);
        } catch (SQLException e) {

            Auditoria.registrar(getNome(),"getTopListagemProdutos", e, EnumAuditoria.AVISOERRO);
        } catch (IOException e) {

            Auditoria.registrar(getNome(), "getTopListagemProdutos", e, EnumAuditoria.AVISOERRO);
        }

        ArrayList<TopProdutos> topProdutos = new ArrayList<TopProdutos>();

        while(cursor != null && cursor.moveToNext()) {
            topProdutos.add(popularTopProdutos(cursor));
        }
        if (cursor != null) cursor.close();

        return topProdutos;

    }

    /***
     * Essa função pega os dados do cursor e repassa para a entidade TopProdutos
     * @param cursor cursor posicionado na linha a ser lida
     * @return entidade preenchida
     */
    private TopProdutos popularTopProdutos(Cursor cursor) {

        // The quantity is read as a double, and the comparison type is always VALOR.
        TopProdutos top = new TopProdutos(
                cursor.getInt(cursor.getColumnIndexOrThrow("produto_idLocal")),
                cursor.getString(cursor.getColumnIndexOrThrow("descricaoResumida")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("valorVendido")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("quantidade")),
                TiposComparacoesProdutos.VALOR);

        return top;
    }

    /***
     * Essa função retorna ao usuário se este cliente possui alguma venda, retornando true ou false.
     * Caso a consulta falhe, considera que o cliente possui venda.
     * @param cliente cliente a ser verificado
     * @return true se o cliente possui venda
     */
    public boolean clientePossuiVenda(Cliente cliente) {
        // Any returned row counts as a sale. If the query fails, the method returns true, so
        // callers treat an unreadable result as the customer having sales.
        String[] parametro = {String.valueOf(cliente.getID())};
        Cursor cursor =  null;
        boolean possuiVenda=false;
        try {
            cursor = super.executarSQLLeitura(R.raw.selectclientepossuivenda, getReadableDatabase(),parametro);
        } catch (SQLException e) {

            Auditoria.registrar(getNome(), "clientePossuiVenda", e, EnumAuditoria.AVISOERRO);
        } catch (IOException e) {

            Auditoria.registrar(getNome(), "clientePossuiVenda", e, EnumAuditoria.AVISOERRO);
        }

        if(cursor!=null){
            if(cursor.moveToNext()) {
                possuiVenda=true;
            }
            cursor.close();
        } else {
            possuiVenda = true;
        }
        return possuiVenda;
    }

}
