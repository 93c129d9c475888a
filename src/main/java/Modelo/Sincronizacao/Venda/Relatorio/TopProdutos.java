/*
 * Represents one product's ranking entry with id, description, summed value and quantity, and an
 * optional group. Each instance carries a comparison kind fixed at construction, which decides
 * whether sorting ranks by quantity or by value; equality checks only the id.
 */
package Modelo.Sincronizacao.Venda.Relatorio;

public class TopProdutos implements Comparable<TopProdutos> {

    private String grupo;
    private final String descricao;
    private double valor;
    private double quantidade;
    /**
     * Chosen when the entry is built; compareTo reads the receiver's kind, not the argument's.
     */
    private final TiposComparacoesProdutos tipoComparacao;
    private final long id;

    @Override
    public boolean equals(Object obj) {
        TopProdutos top = (TopProdutos) obj;
        return top.getID() == getID();
    }

    public TopProdutos(long id, String descricao, double valor, double quantidade, TiposComparacoesProdutos tipoComparacao) {
        this.descricao = descricao;
        this.valor = valor;
        this.quantidade = quantidade;
        this.tipoComparacao = tipoComparacao;
        this.id = id;
    }

    public String getDescricao() {
        return descricao;
    }

    public double getValor() {
        return valor;
    }

    public double getQuantidade() {
        return quantidade;
    }

    @Override
    public int compareTo(TopProdutos prod) {

        int i = -1;

        // Both branches put larger figures first: quantities 3 and 7 compare as 1, so 7 sorts
        // ahead. A null kind makes the switch throw NullPointerException.
        switch (tipoComparacao) {
            case QUANTIDADE:
                i = getQuantidade() > prod.getQuantidade() ? -1 : getQuantidade() < prod.getQuantidade() ? 1 : 0;
                break;
            case VALOR:
                i = getValor() > prod.getValor() ? -1 : getValor() < prod.getValor() ? 1 : 0;
                break;
            default:
                i = 1;
                break;
        }
        return i;
    }

    public long getID() {
        return id;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

    public void setQuantidade(double quantidade) {
        this.quantidade = quantidade;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

}
