/*
 * Holds one customer's ranking entry: an id, a display name and an accumulated sale value, plus
 * city, phone and purchase count. Equality is by id alone, so list lookups find an existing entry
 * for the same customer, and natural order puts the highest value first.
 */
package Modelo.Sincronizacao.Venda.Relatorio;

public class TopClientes implements Comparable<TopClientes> {

    private final String nomeRazao;
    private double valor;
    private final long id;
    private String cidade;
    private String telefone;
    /**
     * Purchase count is set only through the constructor and setter; nothing in this class adds to
     * it.
     */
    private int quantideCompra;

    @Override
    public boolean equals(Object obj) {
        TopClientes top = (TopClientes) obj;
        return top.getId() == getId();
    }

    public TopClientes(long id, String nomeRazao, double valor, int quantidadeCompra) {
        this.nomeRazao = nomeRazao;
        this.valor = valor;
        this.id = id;
        // City and phone start as empty strings rather than null.
        this.cidade = new String();
        this.telefone = new String();
        this.quantideCompra = quantidadeCompra;
    }

    @Override
    public int compareTo(TopClientes topCliente) {
        // Returns -1 when this value is larger, so Collections.sort yields descending order; e.g.
        // values 50 and 80 end up as 80, 50.
        return getValor() > topCliente.getValor() ? -1 : getValor() < topCliente.getValor() ? 1 : 0;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

    public long getId() {
        return id;
    }

    public String getNomeRazao() {
        return nomeRazao;
    }

    public double getValor() {
        return valor;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public int getQuantideCompra() {
        return quantideCompra;
    }

    public void setQuantideCompra(int quantideCompra) {
        this.quantideCompra = quantideCompra;
    }

}
