/*
 * Sets up the local database in the state a completed sync leaves it, plus helpers that find a
 * client or product by exact name and save an order. aparelhoSincronizado must run first. It logs
 * in against the server data file and creates the tables. It then stores the user, companies,
 * products, clients and suppliers the file gives for that seller, sets the preferences, and
 * records a successful sync dated one day back. The other helpers read those tables through the
 * same controllers, and pedido combines them into a stored order.
 */
package br.com.obvitec;

import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Conexao.ControleSincronizacao;
import Modelo.Sincronizacao.Produto.Produto;
import Modelo.Sincronizacao.Usuario.UsuarioVendedor;
import Modelo.Sincronizacao.Venda.Venda;
import Servidor.DadosServidor;
import android.content.Context;
import br.com.obvitec.controladora.CTRLCliente;
import br.com.obvitec.controladora.CTRLDadosLocais;
import br.com.obvitec.controladora.CTRLEmpresa;
import br.com.obvitec.controladora.CTRLFornecedor;
import br.com.obvitec.controladora.CTRLPedido;
import br.com.obvitec.controladora.CTRLProduto;
import br.com.obvitec.controladora.CTRLSincronizacao;
import br.com.obvitec.controladora.CTRLUsuario;
import br.com.obvitec.controladora.UtilBaseDeDados;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Local tables as a sync with the server stand-in leaves them for seller Ana (stubs/dados-servidor.txt),
 * filled through the app's own controllers.
 */
public class DadosDeTeste {

    /**
     * Closing date written to the preferences and set as each helper-made order's week-opening
     * date, so tests can find it again in the order details.
     */
    public static final String FECHAMENTO = "19/12/2026 18:00:00";

    public static UsuarioVendedor aparelhoSincronizado(Context contexto) throws Exception {
        DadosServidor dados = new DadosServidor(Paths.get("stubs/dados-servidor.txt"));
        UsuarioVendedor login = new UsuarioVendedor();
        login.setLogin("ana");
        login.setSenha("1234");
        // identificar matches login and password against the server data and returns that seller,
        // whose record then selects the data passed to each controller below.
        UsuarioVendedor ana = dados.identificar(login);
        // The tables have to exist before any controller saves into them.
        new UtilBaseDeDados(contexto).iniciarTabelas();
        new CTRLUsuario(contexto).salvar(ana);
        new CTRLEmpresa(contexto).salvarEmpresas(dados.empresasDo(ana));
        new CTRLProduto(contexto).salvarProdutos(dados.produtosDo(ana));
        new CTRLCliente(contexto).salvarClientes(dados.clientesDo(ana));
        new CTRLFornecedor(contexto).salvarTodos(dados.fornecedoresDo(ana));
        // commit writes synchronously, so the address and closing date are in place before any
        // screen reads the preferences.
        contexto.getSharedPreferences(CTRLDadosLocais.MINHASPREFERENCIAS, 0).edit().putString("noIP", "127.0.0.1")
                .putString("dataHoraFechamento", FECHAMENTO).commit();
        // the last successful sync was yesterday
        ControleSincronizacao ontem = new ControleSincronizacao();
        ontem.setDataHora(Calendar.getInstance());
        // Takes the current time one day back, so the last sync reads as yesterday at the current
        // hour.
        ontem.getDataHora().add(Calendar.DAY_OF_MONTH, -1);
        ontem.setSucesso(true);
        new CTRLSincronizacao(contexto, null).salvarControle(ontem);
        // Returns the user re-read from the table rather than the object from the server data, so
        // callers get what the app itself loads.
        return new CTRLUsuario(contexto).getUsuario();
    }

    public static Cliente cliente(Context contexto, String nomeRazao) {
        // Linear search over the full client list; the first exact, case-sensitive match on the
        // name is returned.
        for (Cliente cliente : new CTRLCliente(contexto).listarCompleto())
            if (cliente.getNomeRazao().equals(nomeRazao)) return cliente;
        // Failing with AssertionError stops the calling test and shows the name that was not
        // found.
        throw new AssertionError("cliente " + nomeRazao);
    }

    public static Produto produto(Context contexto, Cliente cliente, String descricao, double quantidade) {
        // Only the products listed for the client's company are searched, so a product of another
        // company is not found.
        for (Produto produto : new CTRLProduto(contexto).listar(cliente.getEmpresa()))
            if (produto.getDescricao().equals(descricao)) {
                // The quantity is set on the loaded object only; the product is not saved, and the
                // order line later takes it from this object.
                produto.setQuantidadeVendida(quantidade);
                return produto;
            }
        throw new AssertionError("produto " + descricao);
    }

    /** Saves an order of the client with the given products and returns it as the app loads it. */
    public static Venda pedido(Context contexto, String nomeRazao, Produto... produtos) throws Exception {
        Cliente cliente = cliente(contexto, nomeRazao);
        Venda venda = new Venda(cliente.getEmpresa());
        venda.setCliente(cliente);
        venda.setUsuario(new CTRLUsuario(contexto).getUsuario());
        venda.setDataHoraAberturaSemana(FECHAMENTO);
        for (Produto produto : produtos) venda.adicionarProduto(produto);
        new CTRLPedido(contexto).salvarOuAtualizar(venda);
        // Takes the id of the first listed order, so the result is the order just saved only while
        // the table held no other order before this call, as in a fresh test database.
        ArrayList<Venda> vendas = new CTRLPedido(contexto).listar();
        return new CTRLPedido(contexto).getPedidoPorId(vendas.get(0).getID());
    }
}
