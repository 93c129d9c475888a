/*
 * Totals a sale by running a TotalizadorProduto for every product in the Venda, summing their
 * results, and then applying the sale's own percentage on top. The constructor calls
 * recalcularTudo, which zeroes every field, then sets the percentage and recomputes totalLiquido
 * through calcularValorLiquido. adicionarProdutoCalculo adds one more product after construction
 * without rebuilding the whole list.
 */
package Modelo.Sincronizacao.Venda;

import Modelo.Exception.TotalizadorVendaException;
import Modelo.Sincronizacao.Produto.Produto;
import Modelo.Sincronizacao.Produto.TotalizadorProduto;

import java.io.Serializable;
import java.util.ArrayList;

public class TotalizadorVenda implements Serializable {

    private double descontoAcrescimoEmPercentual;
    private double descontoAcrescimoEmValor;
    private double descontoAcrescimoEmValorDosProdutos;
    /**
     * Despite the name it sums each product's totalLiquido, so per-product discounts are already
     * deducted here.
     */
    private double totalBruto;// == Preço total
    private double totalLiquido;// == Preço - desconto(s)
    private double totalQuantidadeVendida;

    public TotalizadorVenda(Venda venda) {
        if (venda == null) {
            throw new TotalizadorVendaException("A venda informada no totalizador está vazia");
        }
        recalcularTudo(venda.getProdutos());
        // recalcularTudo starts from zero, so the sale's own percentage is applied after it.
        this.descontoAcrescimoEmPercentual = venda.getDescontoPercentual();
        calcularValorLiquido();
    }

    public double getTotalQuantidadeVendida() {
        return totalQuantidadeVendida;
    }

    /**
     * @return Soma dos descontos em valor. (Aplicado em cada produto)
     */
    public double getDescontoAcrescimoEmValorDosProdutos() {
        return descontoAcrescimoEmValorDosProdutos;
    }

    /**
     * @return total - desconto. (Aplicado em cada produto)
     */
    public double getTotalBruto() {
        return totalBruto;
    }

    /**
     * @return total - desconto(s). (Ambos os desconto aplicados)
     */
    public double getTotalLiquido() {
        return totalLiquido;
    }

    public void adicionarProdutoCalculo(Produto produto) {
        TotalizadorProduto totalizador = new TotalizadorProduto(produto);
        // Only totalBruto and the sale-level values change; totalQuantidadeVendida and
        // descontoAcrescimoEmValorDosProdutos keep their previous sums.
        this.totalBruto += totalizador.getTotalLiquido();
        calcularValorLiquido();
    }

    private void recalcularTudo(ArrayList<Produto> produtos) {
        zerarValores();
        // A null list leaves every total at 0.
        if (produtos != null) {
            for (Produto prod : produtos) {
                TotalizadorProduto totalizador = new TotalizadorProduto(prod);
                this.totalBruto += totalizador.getTotalLiquido();
                // Uses getQuantidadeVendida, so a product with quantity 0 adds 1.
                this.totalQuantidadeVendida += prod.getQuantidadeVendida();
                this.descontoAcrescimoEmValorDosProdutos += totalizador.getDescontoAcrescimoEmValor();
            }
            calcularValorLiquido();
        }
    }

    private void calcularValorLiquido() {
        double valorPercetual = 0;
        if (this.descontoAcrescimoEmPercentual != 0) {
            valorPercetual = (this.descontoAcrescimoEmPercentual / 100);
        }
        double descontoEmValorCalculado = valorPercetual * totalBruto;
        descontoAcrescimoEmValor =  descontoEmValorCalculado;
        // The percentage is added, not subtracted: totalBruto 100 with 10 gives
        // descontoAcrescimoEmValor 10 and totalLiquido 110, while -10 gives -10 and 90.
        totalLiquido = calcularPercentual(totalBruto, descontoAcrescimoEmPercentual);
    }

    private void zerarValores() {
        totalBruto = 0;
        totalLiquido = 0;
        descontoAcrescimoEmPercentual = 0;
        descontoAcrescimoEmValor = 0;
        totalQuantidadeVendida = 0;
        descontoAcrescimoEmValorDosProdutos = 0;
    }

    private double calcularPercentual(double valorBruto, double percentual) {
        double valorPercetual = (percentual / 100);
        return (valorPercetual * valorBruto) + valorBruto;
    }

    public double getDescontoAcrescimoEmValor() {
        return descontoAcrescimoEmValor;
    }

    public double getDescontoAcrescimoEmPercentual() {
        return descontoAcrescimoEmPercentual;
    }
}
