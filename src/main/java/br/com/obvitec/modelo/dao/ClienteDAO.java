/*
 * Stores and reads client records in the SQLite Cliente table, using the database name and version
 * from InfoBaseDeDados. Writes go through salvarTodos, which inserts a batch inside one
 * transaction. Reads either load SQL from raw resource scripts through executarSQLLeitura or run
 * inline SQL, and each row becomes a Cliente through popularClienteSimples or
 * popularClienteCompleto. Many failures are written to Auditoria under the name from getNome and
 * then absorbed, so callers see false, null, an empty list or a partly filled Cliente instead of
 * an exception.
 */
package br.com.obvitec.modelo.dao;

import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Cliente.TipoPessoa;
import Modelo.Sincronizacao.ControleSemanal.ControleSincronizacaoSemanal;
import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Endereco.Endereco;

import Util.UtilData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLUsuario;
import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ClienteDAO extends BancoManager {

    public ClienteDAO(Context context) { super(context, InfoBaseDeDados.NOMEBASEDEDADOS, InfoBaseDeDados.VERSAO); }

    private final static String TABELACLIENTE = "Cliente";

    /**
     * Returns true when the whole batch committed and false when any exception aborted it; an
     * empty list commits nothing and still returns true.
     */
    public boolean salvarTodos(ArrayList<Cliente> clientes) {
        Calendar dataInicial = Calendar.getInstance();
        try {
            // SQLiteOpenHelper caches its open database, so the repeated getWritableDatabase calls
            // all act on the same connection and the same transaction.
            getWritableDatabase().beginTransaction();
            for (Cliente cliente: clientes) {
                ContentValues valuesCliente = new ContentValues();
                valuesCliente.put("apelidoFantasia", cliente.getApelidoFantasia());
                valuesCliente.put("nomerazao", cliente.getNomeRazao());
                valuesCliente.put("cpfCnpj", cliente.getCpfCnpj());
                valuesCliente.put("identidadeIe", cliente.getIdentidadeIe());
                valuesCliente.put("contato", cliente.getContato());
                // Booleans are stored as 1 or 0, which is why the readers compare ativo and
                // cadastroExterno with 1.
                valuesCliente.put("ativo", cliente.isAtivo());
                valuesCliente.put("cliente_idlocal", cliente.getIDLocal());
                // getEmpresa and getEnderecoPrincipal are dereferenced without checks; a null
                // there throws, rolls back every client inserted so far and makes the method
                // return false.
                valuesCliente.put("empresa_prefixo", cliente.getEmpresa().getPrefixo());
                valuesCliente.put("cadastroExterno", cliente.isCadastroExterno());
                valuesCliente.put("dataCadastro", cliente.getDataCadastro());
                valuesCliente.put("tipoPessoa", cliente.getTipoPessoa().getValor());
                valuesCliente.put("endereco", cliente.getEnderecoPrincipal().getLogradouro());
                valuesCliente.put("complemento", cliente.getEnderecoPrincipal().getComplemento());
                valuesCliente.put("bairro", cliente.getEnderecoPrincipal().getBairro());
                valuesCliente.put("cidade", cliente.getEnderecoPrincipal().getCidade());
                valuesCliente.put("estado", cliente.getEnderecoPrincipal().getEstado());
                valuesCliente.put("cep", cliente.getEnderecoPrincipal().getCep());
                valuesCliente.put("fax", cliente.getFax());
                valuesCliente.put("celular", cliente.getCelular());
                valuesCliente.put("telefone", cliente.getTelefone());
                valuesCliente.put("email", cliente.getEmail());

                // insert reports a constraint failure by returning -1 instead of throwing, so such
                // a row is skipped while the rest of the batch still commits.
                getWritableDatabase().insert(TABELACLIENTE, null, valuesCliente);
            }
            getWritableDatabase().setTransactionSuccessful();
        } catch (Exception ex) {
            Auditoria.registrar(getNome(), "Falha ao salvar clientes", ex, EnumAuditoria.AVISOCRITICO);
            return false;
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached and otherwise
            // rolls back; the finally block runs before the early return false, so the elapsed
            // time is logged on both paths.
            getWritableDatabase().endTransaction();
            Auditoria.registrarTempoGasto("Salvou todos os clientes", dataInicial);
        }
        return true;
    }

    /**
     * Loads every row, unfiltered and sorted by nomerazao, mapping each through
     * popularClienteSimples; a query error is not caught here.
     */
    public ArrayList<Cliente> listarSimples() {
        String query = "SELECT * FROM "+ TABELACLIENTE + " ORDER BY nomerazao ASC";
        Cursor cursor = getReadableDatabase().rawQuery(query, null);
        ArrayList<Cliente> clientes = new ArrayList<>();
        while (cursor.moveToNext()) {
            clientes.add(popularClienteSimples(cursor));
        }
        cursor.close();
        return clientes;
    }

    /**
     * Looks up one client by its database id with the selectclienteporid script and returns the
     * first matching row fully mapped, seller id included, or null.
     */
    public Cliente getClientePorID(Cliente cliente) {
        String[] idCliente = { String.valueOf(cliente.getID())};

        Cursor cursor = null;
        try {
            cursor = executarSQLLeitura(R.raw.selectclienteporid, getReadableDatabase(), idCliente);
        } catch (SQLException e) {
            Auditoria.registrar(getNome(), "getClientePorID", e, EnumAuditoria.AVISOERRO);
        } catch (IOException e) {
            Auditoria.registrar(getNome(), "getClientePorID",e, EnumAuditoria.AVISOERRO);
        }
        // A failed script load or query leaves the cursor null and the result null, exactly as
        // when no row matches.
        Cliente encontrado = cursor != null && cursor.moveToNext() ? popularClienteCompleto(cursor, true) : null;
        if (cursor != null) cursor.close();
        return encontrado;
    }

    /**
     * Matches on the local id together with the company prefix, bound in that order to the
     * script's two placeholders; returns null when nothing matches or the query fails.
     */
    public Cliente getClientePorIDLocal(Cliente cliente) {
        String[] idCliente = {String.valueOf(cliente.getIDLocal()), cliente.getEmpresa().getPrefixo()};
        Cursor cursor = null;
        try {
            cursor = executarSQLLeitura(R.raw.selectclienteporidlocal, getReadableDatabase(), idCliente);
        } catch (SQLException e) {
            Auditoria.registrar(getNome(), "getClientePorIDLocal", e, EnumAuditoria.AVISOERRO);
        } catch (IOException e) {
            Auditoria.registrar(getNome(), "getClientePorIDLocal",e, EnumAuditoria.AVISOERRO);
        }
        Cliente encontrado = cursor != null && cursor.moveToNext() ? popularClienteCompleto(cursor, true) : null;
        if (cursor != null) cursor.close();
        return encontrado;
    }

    /**
     * Returns every row of the selectcliente script fully mapped but without the seller id; a
     * failed query yields an empty list.
     */
    public ArrayList<Cliente> listarCompleto() {
        Cursor cursor = null;
        try {
            cursor = executarSQLLeitura(R.raw.selectcliente, getReadableDatabase(), null);
        } catch (SQLException e) {
            Auditoria.registrar(getNome(), "ListarCompleto", e, EnumAuditoria.AVISOERRO);
        } catch (IOException e) {
            Auditoria.registrar(getNome(), "ListarCompleto",e, EnumAuditoria.AVISOERRO);
        }
        ArrayList<Cliente> clientes = new ArrayList<>();
        while (cursor != null && cursor.moveToNext()) {
            clientes.add(popularClienteCompleto(cursor, false));
        }
        if (cursor != null) cursor.close();
        return clientes;
    }

    /**
     * Maps ids, names, documents, contact, active flag, address and phones; cadastroExterno,
     * tipoPessoa, dataCadastro and email are left at the Cliente defaults.
     */
    private Cliente popularClienteSimples(Cursor cursor) {
        Cliente cliente = new Cliente();
        try {
            cliente.getEmpresa().setPrefixo(cursor.getString(cursor.getColumnIndexOrThrow("empresa_prefixo")));

            cliente.setID(cursor.getInt(cursor.getColumnIndexOrThrow("idCliente")));
            cliente.setIDLocal(cursor.getInt(cursor.getColumnIndexOrThrow("cliente_idlocal")));
            cliente.setNomeRazao(cursor.getString(cursor.getColumnIndexOrThrow("nomerazao")));
            cliente.setApelidoFantasia(cursor.getString(cursor.getColumnIndexOrThrow("apelidoFantasia")));
            cliente.setCpfCnpj(cursor.getString(cursor.getColumnIndexOrThrow("cpfCnpj")));
            cliente.setIdentidadeIe(cursor.getString(cursor.getColumnIndexOrThrow("identidadeIe")));
            cliente.setContato(cursor.getString(cursor.getColumnIndexOrThrow("contato")));
            cliente.setAtivo(cursor.getInt(cursor.getColumnIndexOrThrow("ativo")) == 1);
            adicionarEnderecos(cursor, cliente);
            adicionarTelefones(cursor, cliente);
        } catch (Exception ex) {
            Auditoria.registrar(getNome(), "popularClienteSimples", ex, EnumAuditoria.AVISOERRO);
        }
        return cliente;
    }

    private void adicionarEmails(Cursor cursor, Cliente cliente) {
        cliente.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("email")));
    }

    private void adicionarTelefones(Cursor cursor, Cliente cliente) {
        cliente.setTelefone(cursor.getString(cursor.getColumnIndexOrThrow("telefone")));
        cliente.setCelular(cursor.getString(cursor.getColumnIndexOrThrow("celular")));
        cliente.setFax(cursor.getString(cursor.getColumnIndexOrThrow("fax")));
    }

    private void adicionarEnderecos(Cursor cursor, Cliente cliente) {
        Endereco endereco = new Endereco();
        endereco.setLogradouro(cursor.getString(cursor.getColumnIndexOrThrow("endereco")));
        endereco.setComplemento(cursor.getString(cursor.getColumnIndexOrThrow("complemento")));
        endereco.setCep(cursor.getString(cursor.getColumnIndexOrThrow("cep")));
        endereco.setBairro(cursor.getString(cursor.getColumnIndexOrThrow("bairro")));
        endereco.setCidade(cursor.getString(cursor.getColumnIndexOrThrow("cidade")));
        endereco.setEstado(cursor.getString(cursor.getColumnIndexOrThrow("estado")));
        cliente.setEnderecoPrincipal(endereco);
    }

    /**
     * With comVendedor true the seller's local id for the client's company is read from the
     * current user through CTRLUsuario, and a new CTRLUsuario is created for each row mapped.
     */
    private Cliente popularClienteCompleto(Cursor cursor, boolean comVendedor) {
        Cliente cliente = new Cliente();
        try {
            // The prefix must be set first because the seller lookup below reads it back from
            // cliente.getEmpresa().
            cliente.getEmpresa().setPrefixo(cursor.getString(cursor.getColumnIndexOrThrow("empresa_prefixo")));

            cliente.setID(cursor.getInt(cursor.getColumnIndexOrThrow("idCliente")));
            cliente.setIDLocal(cursor.getInt(cursor.getColumnIndexOrThrow("cliente_idlocal")));
            cliente.setNomeRazao(cursor.getString(cursor.getColumnIndexOrThrow("nomerazao")));
            cliente.setApelidoFantasia(cursor.getString(cursor.getColumnIndexOrThrow("apelidoFantasia")));
            cliente.setCpfCnpj(cursor.getString(cursor.getColumnIndexOrThrow("cpfCnpj")));
            cliente.setIdentidadeIe(cursor.getString(cursor.getColumnIndexOrThrow("identidadeIe")));
            cliente.setContato(cursor.getString(cursor.getColumnIndexOrThrow("contato")));
            cliente.setAtivo(cursor.getInt(cursor.getColumnIndexOrThrow("ativo")) == 1);
            cliente.setCadastroExterno(cursor.getInt(cursor.getColumnIndexOrThrow("cadastroExterno")) == 1);
            // tipoPessoa is stored as the integer from TipoPessoa.getValor and turned back into
            // the type here through TipoPessoa.getTipo.
            cliente.setTipoPessoa(TipoPessoa.getTipo(cursor.getInt(cursor.getColumnIndexOrThrow("tipoPessoa"))));
            if (comVendedor) {
                cliente.getEmpresa().setIDLocalVendedor(new CTRLUsuario(context).getUsuario().getIDLocalDaEmpresa(cliente.getEmpresa().getPrefixo()));
            }
            // Read as a long, matching the milliseconds since the epoch that salvar writes.
            cliente.setDataCadastro(cursor.getLong(cursor.getColumnIndexOrThrow("dataCadastro")));
            adicionarEmails(cursor, cliente);
            adicionarEnderecos(cursor, cliente);
            adicionarTelefones(cursor, cliente);

        } catch (Exception ex) {
            Auditoria.registrar(getNome(), "popularClienteCompleto: ", ex, EnumAuditoria.AVISOERRO);
        }
        return cliente;
    }

    @Override
    public void apagarTabela() {
        // Drops the whole Cliente table, not just its rows. A failing DROP, for example when the
        // table no longer exists, is not caught: endTransaction rolls back, nothing is logged and
        // the exception reaches the caller.
        getWritableDatabase().beginTransaction();
        try {
            getWritableDatabase().execSQL("DROP TABLE " + TABELACLIENTE);
            getWritableDatabase().setTransactionSuccessful();
            Auditoria.registrar(getNome(), "Limpou tabela cliente", EnumAuditoria.LOG);
        } finally {
            getWritableDatabase().endTransaction();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase bd) {
        // With a null argument the table is created on the helper's own writable database.
        if (bd == null) {
            bd = getWritableDatabase();
        }
        try {
            // Only an IOException from reading the createcliente script is logged here; an SQL
            // error from execSQL propagates to the caller.
            byFile(R.raw.createcliente, bd);
        } catch (IOException e) {
            Auditoria.registrar(getNome(), "onCreate", e, EnumAuditoria.AVISOERRO);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase bd, int versaoAtual, int versaoNova) {
        // A version change only writes a log entry and leaves the Cliente table as it is.
        Auditoria.registrar(getNome(), "OnUpgrade não implementado", EnumAuditoria.LOG);
    }

    @Override
    public String getNome() {
        // Used as the title of every audit entry this class writes.
        return "ClienteDAO";
    }

    public boolean clienteEstaEmOutraVenda(Cliente cliente, ControleSincronizacaoSemanal controleSincronizacaoSemanal) {
        // True when Pedido has a row for this client's local id whose dataHoraVenda equals the
        // current time as formatted by UtilData.getDataHoraAtualFormatadaUSA; the comparison is on
        // the exact string.
        String sql = "SELECT Cliente_idCliente FROM Pedido WHERE Cliente_idCliente = ? AND dataHoraVenda = ?;";

        String[] parametro = new String[] {String.valueOf(cliente.getIDLocal()), UtilData.getDataHoraAtualFormatadaUSA()} ;
        Cursor cursor = getReadableDatabase().rawQuery(sql, parametro);

        boolean encontrouRegistro = cursor.moveToNext();
        cursor.close();

        return encontrouRegistro;
    }

    public void salvar(Cliente clienteACadastrar) {
        // Stamps the registration time as milliseconds since the epoch before the single-item
        // batch insert.
        clienteACadastrar.setDataCadastro(Calendar.getInstance().getTime().getTime());
        ArrayList<Cliente> clientes = new ArrayList<>();
        clientes.add(clienteACadastrar);
        // The success flag from salvarTodos is not passed on, so a failed insert here shows only
        // in the audit log.
        salvarTodos(clientes);
    }

    public ArrayList<Cliente> listarClientesCadastrados() {
        Cursor cursor = null;
        try {
            // Same mapping as listarCompleto, but rows come from the selectclientescadastrados
            // script and include the seller id.
            cursor = executarSQLLeitura(R.raw.selectclientescadastrados, getReadableDatabase(), null);
        } catch (SQLException e) {
            Auditoria.registrar(getNome(), "ListarCompleto", e, EnumAuditoria.AVISOERRO);
        } catch (IOException e) {
            Auditoria.registrar(getNome(), "ListarCompleto",e, EnumAuditoria.AVISOERRO);
        }
        ArrayList<Cliente> clientes = new ArrayList<>();
        while (cursor != null && cursor.moveToNext()) {
            Cliente cliente = popularClienteCompleto(cursor, true);
            clientes.add(cliente);
        }
        if (cursor != null) cursor.close();
        return clientes;
    }

    /**
     * Returns the cadastroExterno flag of the row with this id; the loop keeps the last row's
     * value, and no row at all gives false.
     */
    public boolean clienteRecemCadastrado(Cliente cliente) {
        String sql = "SELECT cadastroExterno FROM Cliente WHERE idCliente = ?;";

        String[] parametro = new String[]{String.valueOf(cliente.getID())};
        Cursor cursor = getReadableDatabase().rawQuery(sql, parametro);
        boolean recemCadastro = false;
        while (cursor.moveToNext()) {
            recemCadastro = cursor.getInt(cursor.getColumnIndexOrThrow("cadastroExterno")) == 1;
        }
        cursor.close();
        return recemCadastro;
    }

    public boolean jaExisteClienteComOMesmoCPFCNPJ(Cliente cliente) {
        boolean existe = false;
        // An empty formatted document skips the query and answers false.
        if (!cliente.getCpfCnpjFormatado().isEmpty()) {
            // The document may be stored raw or formatted, so both forms are tested, limited to
            // the client's own company prefix; any matching row means a duplicate.
            String sql = "SELECT idCliente FROM Cliente WHERE cpfCnpj IN (?, ?) AND empresa_prefixo = ?";
            String[] parametro = {cliente.getCpfCnpj(), cliente.getCpfCnpjFormatado(), cliente.getEmpresa().getPrefixo()};
            Cursor cursor = getReadableDatabase().rawQuery(sql, parametro);
            existe = cursor.moveToNext();
            cursor.close();
        }

        return existe;
    }

    public ArrayList<Cliente> listarSimplesPesquisa(String pesquisa) {
        // Search cascade: names starting with the text, then names containing it, then trade names
        // containing it, and the first step that finds rows wins. For pesquisa "Sil" the patterns
        // are "sil%" and "%sil%". Lower-casing both sides makes the match case-insensitive, and a
        // % or _ in the text acts as a LIKE wildcard.
        String[] parametroTotal = new String[] {"%" + pesquisa.toLowerCase() + "%"};
        String[] parametroParcial = new String[] {pesquisa.toLowerCase() + "%"};

        String sql = "SELECT * FROM Cliente WHERE LOWER(NomeRazao) LIKE ? ORDER BY NomeRazao ASC";
        Cursor cursor = getReadableDatabase().rawQuery(sql, parametroParcial);
        if (cursor.getCount() == 0) {
            cursor.close();
            cursor = getReadableDatabase().rawQuery(sql, parametroTotal);
        }
        if (cursor.getCount() == 0) {
            cursor.close();
            sql = "SELECT * FROM Cliente WHERE LOWER(ApelidoFantasia) LIKE ? ORDER BY ApelidoFantasia ASC";
            // This last fallback sorts by ApelidoFantasia instead of the name.
            cursor = getReadableDatabase().rawQuery(sql, parametroTotal);
        }

        ArrayList<Cliente> clientes = new ArrayList<>();
        while (cursor.moveToNext()) {
            clientes.add(popularClienteSimples(cursor));
        }
        cursor.close();
        return clientes;
    }

    public List<Cliente> getPorApelidoFantasia(String pesquisa) {
        // Delegates to listarSimplesPesquisa, so names are searched first and the trade name is
        // used only when no name matches.
        return this.listarSimplesPesquisa(pesquisa);
    }

    /**
     * Retorna uma lista de bairros de acordo com os clientes cadastrados na base de dados da empresa.
     *
     * @param empresa Empresa dona da base que está sendo pesquisada.
     * @return ArrayList de <String> com os bairros dos clientes.
     */
    public ArrayList<String> getBairros(Empresa empresa) {
        // COALESCE turns NULL into an empty string, so both NULL and empty neighbourhoods are
        // excluded; GROUP BY returns each remaining value once for the given company prefix.
        String sql = "SELECT bairro FROM cliente WHERE (COALESCE(bairro, '') <> '') and empresa_prefixo = ? GROUP BY bairro";

        String[] parametro = new String[]{empresa.getPrefixo()};
        Cursor cursor = getReadableDatabase().rawQuery(sql, parametro);
        ArrayList<String> bairros = new ArrayList<>();
        while (cursor.moveToNext()) {
            bairros.add(cursor.getString(cursor.getColumnIndexOrThrow("bairro")));
        }
        cursor.close();
        return bairros;
    }

    /**
     * Retorna uma lista de cidades de acordo com os clientes cadastrados na base de dados da empresa.
     *
     * @param empresa Empresa dona da base que está sendo pesquisada.
     * @return ArrayList de <String> com as cidades dos clientes.
     */
    public ArrayList<String> getCidades(Empresa empresa) {
        // Same rules as getBairros applied to the cidade column: each non-empty city once for the
        // given company prefix.
        String sql = "SELECT cidade FROM cliente WHERE (COALESCE(cidade, '') <> '') and empresa_prefixo = ? GROUP BY cidade";

        String[] parametro = new String[]{empresa.getPrefixo()};
        Cursor cursor = getReadableDatabase().rawQuery(sql, parametro);
        ArrayList<String> cidades = new ArrayList<>();
        while (cursor.moveToNext()) {
            cidades.add(cursor.getString(cursor.getColumnIndexOrThrow("cidade")));
        }
        cursor.close();
        return cidades;
    }
}
