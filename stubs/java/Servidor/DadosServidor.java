/*
 * Stand-in for the company's sync server (not in this repository): its data, read from
 * stubs/dados-servidor.txt, and what the sellers' devices send to it, kept in memory.
 */
package Servidor;

import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Cliente.TipoPessoa;
import Modelo.Sincronizacao.Configuracao.DadosAparelho;
import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Endereco.Endereco;
import Modelo.Sincronizacao.Produto.Fornecedor;
import Modelo.Sincronizacao.Produto.Produto;
import Modelo.Sincronizacao.Usuario.UsuarioVendedor;
import Modelo.Sincronizacao.Venda.Venda;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DadosServidor {

    private final Map<String, Empresa> empresas = new LinkedHashMap<>();
    private final List<UsuarioVendedor> vendedores = new ArrayList<>();
    private final List<Produto> produtos = new ArrayList<>();
    private final List<Cliente> clientes = new ArrayList<>();
    private final List<Fornecedor> fornecedores = new ArrayList<>();
    private final List<Venda> vendasRecebidas = new ArrayList<>();

    public DadosServidor(Path arquivo) throws IOException {
        for (String linha : Files.readAllLines(arquivo, StandardCharsets.UTF_8)) {
            if (linha.isBlank() || linha.startsWith("#")) continue;
            String[] c = linha.split(";", -1);
            switch (c[0]) {
                case "empresa": {
                    Empresa empresa = new Empresa(c[2]);
                    empresa.setID(Integer.parseInt(c[1]));
                    empresa.setCnpj(c[3]);
                    empresa.setNomeRazao(c[4]);
                    empresa.setDescontoMaximoDoUsuario(Double.parseDouble(c[5]));
                    empresas.put(c[2], empresa);
                    break;
                }
                case "vendedor": {
                    UsuarioVendedor vendedor = new UsuarioVendedor();
                    vendedor.setID(Integer.parseInt(c[1]));
                    vendedor.setNome(c[2]);
                    vendedor.setLogin(c[3]);
                    vendedor.setSenha(c[4]);
                    vendedor.setEmail(c[5]);
                    for (String vinculo : c[7].split(",")) {
                        String[] prefixoId = vinculo.split(":");
                        Empresa modelo = empresas.get(prefixoId[0]);
                        Empresa empresa = new Empresa(modelo.getPrefixo());
                        empresa.setID(modelo.getID());
                        empresa.setCnpj(modelo.getCnpj());
                        empresa.setNomeRazao(modelo.getNomeRazao());
                        empresa.setDescontoMaximoDoUsuario(modelo.getDescontoMaximoDoUsuario());
                        empresa.setIDLocalVendedor(Integer.parseInt(prefixoId[1]));
                        vendedor.adicionarEmpresa(empresa);
                    }
                    DadosAparelho aparelho = new DadosAparelho();
                    aparelho.setImei(c[6]);
                    vendedor.setDadosAparelho(aparelho);
                    vendedores.add(vendedor);
                    break;
                }
                case "fornecedor": {
                    Fornecedor fornecedor = new Fornecedor();
                    fornecedor.setPrefixoEmpresa(c[1]);
                    fornecedor.setIDLocal(Integer.parseInt(c[2]));
                    fornecedor.setNomeRazao(c[3]);
                    fornecedores.add(fornecedor);
                    break;
                }
                case "produto": {
                    Produto produto = new Produto(empresas.get(c[1]));
                    produto.setIDLocal(c[2]);
                    produto.setCodigo(c[3]);
                    produto.setDescricao(c[4]);
                    produto.setDescricaoEtiqueta(c[5]);
                    produto.setUnidade(c[6]);
                    produto.setGrupo(c[7]);
                    produto.setQuantidadeEmbalagem(c[8]);
                    produto.setPrecoVenda(Double.parseDouble(c[9]));
                    produto.setAtivo(true);
                    produtos.add(produto);
                    break;
                }
                case "cliente": {
                    Cliente cliente = new Cliente(new Empresa(c[1]));
                    cliente.setIDLocal(Integer.parseInt(c[2]));
                    cliente.setTipoPessoa(c[3].equals("F") ? TipoPessoa.FISICA : TipoPessoa.JURIDICA);
                    cliente.setCpfCnpj(c[4]);
                    cliente.setNomeRazao(c[5]);
                    cliente.setApelidoFantasia(c[6]);
                    Endereco endereco = new Endereco();
                    endereco.setLogradouro(c[7]);
                    endereco.setBairro(c[8]);
                    endereco.setCidade(c[9]);
                    endereco.setEstado(c[10]);
                    cliente.setEnderecoPrincipal(endereco);
                    cliente.setTelefone(c[11]);
                    cliente.setEmail(c[12]);
                    cliente.setAtivo(true);
                    clientes.add(cliente);
                    break;
                }
                default:
                    throw new IOException("Linha desconhecida em " + arquivo + ": " + linha);
            }
        }
    }

    /**
     * The seller the request names: by the device's id when it is registered, else by login and
     * password; null when neither matches.
     */
    public synchronized UsuarioVendedor identificar(UsuarioVendedor solicitante) {
        String aparelho = solicitante.getDadosAparelho() == null ? null : solicitante.getDadosAparelho().getImei();
        for (UsuarioVendedor vendedor : vendedores)
            if (aparelho != null && !aparelho.isEmpty() && aparelho.equals(vendedor.getDadosAparelho().getImei()))
                return vendedor;
        for (UsuarioVendedor vendedor : vendedores)
            if (vendedor.getLogin().equals(solicitante.getLogin()) && vendedor.getSenha().equals(solicitante.getSenha()))
                return vendedor;
        return null;
    }

    private static boolean daEmpresa(UsuarioVendedor vendedor, String prefixo) {
        for (Empresa empresa : vendedor.getEmpresas())
            if (empresa.getPrefixo().equals(prefixo)) return true;
        return false;
    }

    /**
     * Keeps a client registered on the device; one with no id of its own gets the next id of its
     * company. Either way it is the server's client from now on.
     */
    public synchronized void receberCliente(Cliente cliente) {
        if (cliente.getIDLocal() == 0) {
            int maior = 0;
            for (Cliente existente : clientes)
                if (existente.getEmpresa().getPrefixo().equals(cliente.getEmpresa().getPrefixo()))
                    maior = Math.max(maior, existente.getIDLocal());
            cliente.setIDLocal(maior + 1);
        }
        cliente.setCadastroExterno(false);
        clientes.add(cliente);
    }

    public synchronized void receberVenda(Venda venda) {
        vendasRecebidas.add(venda);
    }

    public synchronized List<Venda> getVendasRecebidas() {
        return new ArrayList<>(vendasRecebidas);
    }

    public ArrayList<Empresa> empresasDo(UsuarioVendedor vendedor) {
        return new ArrayList<>(vendedor.getEmpresas());
    }

    public synchronized ArrayList<Produto> produtosDo(UsuarioVendedor vendedor) {
        ArrayList<Produto> lista = new ArrayList<>();
        for (Produto produto : produtos)
            if (daEmpresa(vendedor, produto.getEmpresa().getPrefixo())) lista.add(produto);
        return lista;
    }

    public synchronized ArrayList<Cliente> clientesDo(UsuarioVendedor vendedor) {
        ArrayList<Cliente> lista = new ArrayList<>();
        for (Cliente cliente : clientes)
            if (daEmpresa(vendedor, cliente.getEmpresa().getPrefixo())) lista.add(cliente);
        return lista;
    }

    public synchronized ArrayList<Fornecedor> fornecedoresDo(UsuarioVendedor vendedor) {
        ArrayList<Fornecedor> lista = new ArrayList<>();
        for (Fornecedor fornecedor : fornecedores)
            if (daEmpresa(vendedor, fornecedor.getEmpresa().getPrefixo())) lista.add(fornecedor);
        return lista;
    }
}
