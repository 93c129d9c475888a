/*
 * Tests the model and utility classes without a database or display: product and sale totals with
 * discounts, discount limits, per-product and per-client rankings, CPF/CNPJ validation and masks,
 * address, rounding and date helpers, the version check, the weekly sync deadline, and sending
 * objects over a local socket. Two helpers build products and sales of company A from ids, prices,
 * quantities and percentages.
 */
package Modelo;

import Modelo.Exception.ConfiguracaoException;
import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Cliente.TipoPessoa;
import Modelo.Sincronizacao.Conexao.CTRLControlePacote;
import Modelo.Sincronizacao.Conexao.ControleDeVersao;
import Modelo.Sincronizacao.Configuracao.ConfiguracaoGeral;
import Modelo.Sincronizacao.ControleSemanal.ControleSincronizacaoSemanal;
import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Pacotes.Servidor.QuantidadeDadosAEnviar;
import Modelo.Sincronizacao.Pacotes.SolicitacaoFimDaConexao;
import Modelo.Sincronizacao.Produto.Produto;
import Modelo.Sincronizacao.Produto.TotalizadorProduto;
import Modelo.Sincronizacao.TipoDispositivo;
import Modelo.Sincronizacao.Venda.TotalizadorVenda;
import Modelo.Sincronizacao.Venda.Venda;
import Modelo.Sincronizacao.Venda.Relatorio.TopClientes;
import Modelo.Sincronizacao.Venda.Relatorio.TopProdutos;
import Modelo.Sincronizacao.Venda.Relatorio.TotalizadorVendasPorCliente;
import Modelo.Sincronizacao.Venda.Relatorio.TotalizadorVendasPorProduto;
import Modelo.Sincronizacao.Endereco.Endereco;
import Util.UtilConvert;
import Util.UtilData;
import Util.UtilValidadorCPFCNPJ;
import org.junit.Test;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.*;

public class ModeloTest {

    /**
     * Every product belongs to company A and is described as P followed by its id, so ranking
     * entries can be matched by id.
     */
    private static Produto produto(long id, double preco, double quantidade, double desconto) {
        Produto produto = new Produto(new Empresa("A"));
        produto.setID(id);
        produto.setDescricao("P" + id);
        produto.setPrecoVenda(preco);
        produto.setQuantidadeVendida(quantidade);
        produto.setDescontoPercentual(desconto);
        return produto;
    }

    /**
     * The client gets the given id and the trade name C plus id; products are copied into a fresh
     * ArrayList so the sale's list can grow later.
     */
    private static Venda venda(long idCliente, Produto... produtos) {
        Venda venda = new Venda(new Empresa("A"));
        venda.getCliente().setID(idCliente);
        venda.getCliente().setApelidoFantasia("C" + idCliente);
        venda.setProdutos(new ArrayList<>(Arrays.asList(produtos)));
        return venda;
    }

    @Test
    public void totaisDeProdutoEVendaComDesconto() {
        TotalizadorProduto totalizador = new TotalizadorProduto(produto(1, 10, 3, 5));
        // 10 × 3 = 30 gross; 5% of 30 is 1.5, so the net is 28.5.
        assertEquals(30, totalizador.getTotalBruto(), 1e-9);
        assertEquals(28.5, totalizador.getTotalLiquido(), 1e-9);
        assertEquals(1.5, totalizador.getDescontoAcrescimoEmValor(), 1e-9);
        // a negative percentage is a surcharge
        assertEquals(33, new TotalizadorProduto(produto(1, 10, 3, -10)).getTotalLiquido(), 1e-9);

        TotalizadorVenda totalVenda = new TotalizadorVenda(venda(1, produto(1, 10, 3, 5), produto(2, 4, 0, 0)));
        // By the expected values, 32.5 is the first product's net 28.5 plus 4, and 4 units are 3
        // plus 1, so the product with quantity 0 counts as one unit at its price.
        assertEquals(32.5, totalVenda.getTotalBruto(), 1e-9);
        assertEquals(4, totalVenda.getTotalQuantidadeVendida(), 1e-9);
        assertEquals(1.5, totalVenda.getDescontoAcrescimoEmValorDosProdutos(), 1e-9);
        // the sale's own percentage is applied on the products' total
        Venda comPercentual = venda(1, produto(1, 10, 3, 5), produto(2, 4, 0, 0));
        comPercentual.setDescontoPercentual(-10);
        // 29.25 is 32.5 × 0.9.
        assertEquals(29.25, new TotalizadorVenda(comPercentual).getTotalLiquido(), 1e-9);
        // a product without its local id is refused, not added
        try {
            comPercentual.adicionarProduto(new Produto(new Empresa("A")));
            fail();
        } catch (Modelo.Exception.VendaException esperado) {
        }
    }

    @Test
    public void regrasDeDesconto() {
        TotalizadorProduto totalizador = new TotalizadorProduto(produto(1, 100, 1, 0));
        // The first argument is the allowed limit and the second the requested percentage: 10 fits
        // a limit of 10, 10.5 does not, and a limit of 0 accepts 50.
        assertTrue(totalizador.descontoEmPercentualValido(10, 10));
        assertFalse(totalizador.descontoEmPercentualValido(10, 10.5));
        assertTrue(totalizador.descontoEmPercentualValido(0, 50));
        // Here the second argument is a new price: 90 on a price of 100 is exactly 10% off and
        // passes, 89 goes past the limit, and 120, above the price, passes.
        assertTrue(totalizador.descontoEmValorValido(10, 90));
        assertFalse(totalizador.descontoEmValorValido(10, 89));
        assertTrue(totalizador.descontoEmValorValido(10, 120));
        // (100 − 75) / 100 = 25%.
        assertEquals(25, totalizador.calcularDescontoEmPercentualApartirNovoPrecoVenda(75), 1e-9);
    }

    @Test
    public void rankingsJuntamPorIdEOrdenamPeloMaior() {
        ArrayList<Venda> vendas = new ArrayList<>(Arrays.asList(
                venda(1, produto(1, 10, 1, 0), produto(2, 50, 1, 0)),
                venda(2, produto(1, 10, 5, 0)),
                venda(1, produto(3, 5, 1, 0))));

        // Product 1 is summed across two sales, 10 + 50 = 60 and 1 + 5 = 6 units, so it leads
        // product 2 (50) and product 3 (5); all items total 115 and 8 units.
        TotalizadorVendasPorProduto porProduto = new TotalizadorVendasPorProduto(vendas);
        ArrayList<TopProdutos> porValor = porProduto.getTopProdutosVendidosValor();
        assertEquals(3, porValor.size());
        assertEquals(1, porValor.get(0).getID());
        assertEquals(60, porValor.get(0).getValor(), 1e-9);
        assertEquals(6, porValor.get(0).getQuantidade(), 1e-9);
        assertEquals(2, porValor.get(1).getID());
        assertEquals(115, porProduto.getValorTotalLiquidoVenda(), 1e-9);
        assertEquals(8, porProduto.getQuantidadeTotalItens(), 1e-9);

        // Client 1's two sales make 10 + 50 + 5 = 65, ahead of client 2's 50; its name is the
        // trade name followed by the company prefix in parentheses.
        ArrayList<TopClientes> clientes = new TotalizadorVendasPorCliente(vendas).getMelhoresClientes();
        assertEquals(2, clientes.size());
        assertEquals(1, clientes.get(0).getId());
        assertEquals(65, clientes.get(0).getValor(), 1e-9);
        assertEquals("C1 (A)", clientes.get(0).getNomeRazao());
    }

    @Test
    public void validacaoEFormatacaoDeCpfCnpj() {
        assertTrue(UtilValidadorCPFCNPJ.eValidoCPF("529.982.247-25"));
        // Changing only the last digit, repeating one digit throughout, or dropping a digit each
        // makes the CPF invalid.
        assertFalse(UtilValidadorCPFCNPJ.eValidoCPF("529.982.247-24"));
        assertFalse(UtilValidadorCPFCNPJ.eValidoCPF("111.111.111-11"));
        assertFalse(UtilValidadorCPFCNPJ.eValidoCPF("5299822472"));
        assertTrue(UtilValidadorCPFCNPJ.eValidoCNPJ("11.222.333/0001-81"));
        assertFalse(UtilValidadorCPFCNPJ.eValidoCNPJ("11.222.333/0001-80"));
        assertFalse(UtilValidadorCPFCNPJ.eValidoCNPJ(""));

        Cliente cliente = new Cliente();
        // With no type set, the 14 digits get the CNPJ mask; after FISICA, the 11 digits get the
        // CPF mask.
        cliente.setCpfCnpj("11222333000181");
        assertEquals("11.222.333/0001-81", cliente.getCpfCnpjFormatado());
        cliente.setTipoPessoa(TipoPessoa.FISICA);
        cliente.setCpfCnpj("52998224725");
        assertEquals("529.982.247-25", cliente.getCpfCnpjFormatado());

        Empresa empresa = new Empresa("A");
        empresa.setNomeRazao("Loja");
        // A company's text is its prefix in parentheses, then its name.
        assertEquals("(A) Loja", empresa.toString());
    }

    @Test
    public void formatacaoDeEnderecoValoresEDatas() throws Exception {
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua A");
        endereco.setNumero("10");
        endereco.setBairro("Centro");
        endereco.setCidade("Rio");
        endereco.setEstado("RJ");
        endereco.setComplemento("fundos");
        // The full form joins street and number with a comma and puts the complement in
        // parentheses at the end; the route form drops district and complement, turns spaces into
        // + and joins parts with +-+.
        assertEquals("Rua A,10 Centro Rio - RJ (fundos)", endereco.getEnderecoDescriminado());
        assertEquals("Rua+A+10+-+Rio+-+RJ", endereco.getEnderecoParaRota());

        // 2.5 rounding to 2 means ties go to the even neighbour; NaN gives 0 instead of NaN.
        assertEquals(2.0, UtilConvert.arredondar(2.5, 0), 0);
        assertEquals(1.24, UtilConvert.arredondar(1.2351, 2), 0);
        assertEquals(0, UtilConvert.arredondar(Double.NaN, 2), 0);

        assertEquals("2026-12-17 09:30:00", UtilData.converterDataHoraBRParaUSAString("17/12/2026 09:30:00"));
        assertEquals("17/12/2026 09:30:00", UtilData.converterDataHoraUsaParaPTBrString("2026-12-17 09:30:00"));
        Calendar inicio = UtilData.converterDataHoraFormatoPtBr("17/12/2026 09:30:00");
        // Adding 3 days to the parsed Calendar moves its day of month from 17 to 20, and equal
        // instants already count as expired.
        assertEquals("20/12/2026", UtilData.converterCalendarEmDataPtBr(UtilData.adicionarMaisDiasCalendar(3, inicio)));
        assertTrue(UtilData.dataHoraExpiraram(inicio, inicio));
    }

    @Test
    public void controleDeVersao() throws Exception {
        ControleDeVersao controle = new ControleDeVersao(new ConfiguracaoGeral(TipoDispositivo.MOVEL));
        assertTrue(controle.versaoValida());
        assertTrue(controle.informacaoAdicional().startsWith("A versão do dispositivo é compatível"));
        try {
            // A null configuration is refused in the constructor with a ConfiguracaoException
            // carrying the message checked below.
            new ControleDeVersao(null);
            fail();
        } catch (ConfiguracaoException e) {
            assertEquals("A configuração informada está vazia", e.getMensagem());
        }
    }

    @Test
    public void horarioDeSincronizarExpira() throws Exception {
        // The expected results fit a deadline at the configured 07:00 on the day after the last
        // sync's date: with the last sync the day before, 09:30 is past it and 06:30 is not; a
        // sync earlier the same day, even before 07:00, moves the deadline to the next day.
        ControleSincronizacaoSemanal controle = new ControleSincronizacaoSemanal("", "", "16/12/2026 08:00:00", "07:00:00");
        controle.setDataHoraAtual("17/12/2026 09:30:00");
        assertTrue(controle.isExpirouHorarioParaSincronizar());
        controle.setDataHoraAtual("17/12/2026 06:30:00");
        assertFalse(controle.isExpirouHorarioParaSincronizar());
        controle.setDataHoraUltimaSincronizacao("17/12/2026 05:00:00");
        controle.setDataHoraAtual("17/12/2026 09:30:00");
        assertFalse(controle.isExpirouHorarioParaSincronizar());
    }

    @Test
    public void pacotesEnviadosEmSequenciaChegamTodos() throws Exception {
        // Port 0 lets the system pick a free port; the client connects before accept, and the
        // pending connection waits in the backlog, so nothing blocks.
        try (ServerSocket servidor = new ServerSocket(0);
             Socket cliente = new Socket("127.0.0.1", servidor.getLocalPort());
             Socket conexao = servidor.accept()) {
            // A 5 s read timeout makes a missing packet fail the test instead of hanging it.
            cliente.setSoTimeout(5000);
            QuantidadeDadosAEnviar quantidade = new QuantidadeDadosAEnviar();
            quantidade.setQuantidadeProduto(7);
            CTRLControlePacote controle = new CTRLControlePacote();
            controle.enviarObjeto(quantidade, conexao);
            // Two objects written back to back must be read back separately and in order.
            controle.enviarObjeto(new SolicitacaoFimDaConexao("Concluído"), conexao);

            assertEquals(7, ((QuantidadeDadosAEnviar) controle.receberObjeto(cliente)).getQuantidadeProduto());
            assertEquals("Concluído", ((SolicitacaoFimDaConexao) controle.receberObjeto(cliente)).getMotivo());
            // an object of a class outside the model is not read
            controle.enviarObjeto(new java.io.File("pedido.pdf"), conexao);
            // java.io.File is serializable, so only a class check on the reading side can refuse
            // it, and that check must surface as InvalidClassException.
            try {
                controle.receberObjeto(cliente);
                fail();
            } catch (java.io.InvalidClassException esperado) {
            }
        }
    }
}
