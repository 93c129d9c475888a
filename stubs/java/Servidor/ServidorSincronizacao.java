/*
 * Stand-in for the company's sync server (not in this repository): answers the app's sync
 * protocol on port 5000 from the data in stubs/dados-servidor.txt and from what the app sends.
 * When a display is present it shows Visao.UIAvisoNovaConexao for the connecting seller.
 *
 * Start: mvn -B -q compile exec:java -Dexec.mainClass=Servidor.ServidorSincronizacao
 * (arguments: [port] [data file])
 */
package Servidor;

import Modelo.Exception.ConfiguracaoException;
import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Conexao.CTRLControlePacote;
import Modelo.Sincronizacao.Conexao.ControleDeVersao;
import Modelo.Sincronizacao.Configuracao.ConfiguracaoGeral;
import Modelo.Sincronizacao.ControleSemanal.ControleSincronizacaoSemanal;
import Modelo.Sincronizacao.Pacotes.Cliente.PacoteDadosDoDispositivoMovel;
import Modelo.Sincronizacao.Pacotes.Cliente.SolicitacaoConexao;
import Modelo.Sincronizacao.Pacotes.Cliente.SolicitacaoDadosAoServidor;
import Modelo.Sincronizacao.Pacotes.ConexaoConcluida;
import Modelo.Sincronizacao.Pacotes.RespostaSalvarTodosOsDados;
import Modelo.Sincronizacao.Pacotes.Servidor.PacoteDadosCompletoDoServidor;
import Modelo.Sincronizacao.Pacotes.Servidor.QuantidadeDadosAEnviar;
import Modelo.Sincronizacao.Pacotes.Servidor.RespostaConexao;
import Modelo.Sincronizacao.Pacotes.Servidor.VendaSalva;
import Modelo.Sincronizacao.Pacotes.Servidor.VendasSalvas;
import Modelo.Sincronizacao.Pacotes.SolicitacaoFimDaConexao;
import Modelo.Sincronizacao.TipoDispositivo;
import Modelo.Sincronizacao.Usuario.UsuarioVendedor;
import Modelo.Sincronizacao.Venda.Venda;
import Util.UtilData;
import Visao.UIAvisoNovaConexao;

import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.util.Calendar;

public class ServidorSincronizacao implements Runnable {

    private final ServerSocket servidor;
    private final DadosServidor dados;

    public ServidorSincronizacao(int porta, DadosServidor dados) throws IOException {
        this.servidor = new ServerSocket(porta);
        this.dados = dados;
    }

    public static void main(String[] args) throws Exception {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : 5000;
        String arquivo = args.length > 1 ? args[1] : "stubs/dados-servidor.txt";
        ServidorSincronizacao servidor = new ServidorSincronizacao(porta, new DadosServidor(Paths.get(arquivo)));
        System.out.println("Servidor de sincronização na porta " + porta);
        servidor.run();
    }

    /** Serves each connection on its own thread until the socket is closed. */
    @Override
    public void run() {
        while (!servidor.isClosed()) {
            try {
                final Socket conexao = servidor.accept();
                new Thread(() -> atender(conexao)).start();
            } catch (IOException e) {
                if (!servidor.isClosed()) e.printStackTrace();
            }
        }
    }

    public void fechar() throws IOException {
        servidor.close();
    }

    /** The week closes on the coming Saturday at 18:00. */
    private static ControleSincronizacaoSemanal controleSemanal() {
        Calendar fechamento = Calendar.getInstance();
        while (fechamento.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY)
            fechamento.add(Calendar.DAY_OF_MONTH, 1);
        fechamento.set(Calendar.HOUR_OF_DAY, 18);
        fechamento.set(Calendar.MINUTE, 0);
        fechamento.set(Calendar.SECOND, 0);
        return new ControleSincronizacaoSemanal("Semana até " + UtilData.converterCalendarEmDataPtBr(fechamento),
                UtilData.converterCalendarEmDataHora(fechamento), UtilData.getDataHoraStringFormatado(), "07:00:00");
    }

    private void atender(Socket conexao) {
        CTRLControlePacote pacote = new CTRLControlePacote();
        UIAvisoNovaConexao aviso = null;
        try {
            SolicitacaoConexao solicitacao = (SolicitacaoConexao) pacote.receberObjeto(conexao);
            ConfiguracaoGeral configuracao = new ConfiguracaoGeral(TipoDispositivo.SERVIDOR);
            configuracao.setControleSemanal(controleSemanal());
            RespostaConexao resposta = new RespostaConexao(configuracao);

            ControleDeVersao versao;
            try {
                versao = new ControleDeVersao(solicitacao.getConfiguracoes());
            } catch (ConfiguracaoException e) {
                resposta.setResposta(e.getMensagem());
                pacote.enviarObjeto(resposta, conexao);
                return;
            }
            UsuarioVendedor vendedor = solicitacao.getUsuario() == null ? null : dados.identificar(solicitacao.getUsuario());
            if (!versao.versaoValida()) {
                resposta.setResposta(versao.informacaoAdicional());
            } else if (vendedor == null) {
                resposta.setResposta("Vendedor não identificado: aparelho não cadastrado ou login e senha inválidos.");
            } else {
                resposta.setConexaoRealizada(true);
                resposta.setResposta("Conexão aceita para " + vendedor.getNome());
                resposta.setUsuario(vendedor);
                configuracao.setUsuarioVendedor(vendedor);
            }
            pacote.enviarObjeto(resposta, conexao);
            if (!resposta.isConexaoRealizada()) {
                System.out.println("Conexão recusada: " + resposta.getResposta());
                return;
            }
            if (!GraphicsEnvironment.isHeadless()) {
                aviso = new UIAvisoNovaConexao(vendedor);
                aviso.setVisible(true);
            }
            informar(aviso, "Vendedor conectado: " + vendedor.getNome());

            boolean concluiu = false;
            while (!concluiu) {
                Object recebido = pacote.receberObjeto(conexao);
                if (recebido instanceof PacoteDadosDoDispositivoMovel) {
                    PacoteDadosDoDispositivoMovel dadosAparelho = (PacoteDadosDoDispositivoMovel) recebido;
                    VendasSalvas salvas = new VendasSalvas();
                    for (Venda venda : dadosAparelho.getVendas()) {
                        dados.receberVenda(venda);
                        salvas.vendas.add(new VendaSalva(venda.getID()));
                    }
                    for (Cliente cliente : dadosAparelho.getClientes())
                        dados.receberCliente(cliente);
                    informar(aviso, "Recebidos " + salvas.vendas.size() + " pedido(s) e "
                            + dadosAparelho.getClientes().size() + " cliente(s)");
                    pacote.enviarObjeto(new RespostaSalvarTodosOsDados(true, salvas), conexao);
                } else if (recebido instanceof SolicitacaoDadosAoServidor) {
                    PacoteDadosCompletoDoServidor completo = new PacoteDadosCompletoDoServidor();
                    completo.setProdutos(dados.produtosDo(vendedor));
                    completo.setClientes(dados.clientesDo(vendedor));
                    completo.setEmpresas(dados.empresasDo(vendedor));
                    completo.setFornecedores(dados.fornecedoresDo(vendedor));
                    QuantidadeDadosAEnviar quantidade = new QuantidadeDadosAEnviar();
                    quantidade.setQuantidadeProduto(completo.getProdutos().size());
                    quantidade.setQuantidadeCliente(completo.getClientes().size());
                    quantidade.setQuantidadeEmpresas(completo.getEmpresas().size());
                    quantidade.setQuantidadeDadosATransferir(completo.getProdutos().size()
                            + completo.getClientes().size() + completo.getEmpresas().size() + completo.getFornecedores().size());
                    pacote.enviarObjeto(quantidade, conexao);
                    pacote.enviarObjeto(completo, conexao);
                    informar(aviso, "Enviados " + quantidade.getQuantidadeProduto() + " produto(s), "
                            + quantidade.getQuantidadeCliente() + " cliente(s) e " + quantidade.getQuantidadeEmpresas() + " empresa(s)");
                } else if (recebido instanceof RespostaSalvarTodosOsDados) {
                    informar(aviso, ((RespostaSalvarTodosOsDados) recebido).isSucesso()
                            ? "Aparelho salvou os dados" : "Aparelho não salvou os dados");
                } else if (recebido instanceof SolicitacaoFimDaConexao) {
                    informar(aviso, "Fim da conexão: " + ((SolicitacaoFimDaConexao) recebido).getMotivo());
                    pacote.enviarObjeto(new ConexaoConcluida(true, "Sincronização concluída com sucesso!"), conexao);
                    concluiu = true;
                }
            }
        } catch (Exception e) {
            informar(aviso, "Falha: " + e.getMessage());
        } finally {
            try {
                conexao.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static void informar(UIAvisoNovaConexao aviso, String informacao) {
        System.out.println(informacao);
        if (aviso != null) aviso.adicionarInformacoes(informacao);
    }
}
