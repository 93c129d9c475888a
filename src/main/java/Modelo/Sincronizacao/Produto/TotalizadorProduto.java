/*
 * Computes the totals of one product line once, in the constructor, from the product's price,
 * discount percentage and quantity. The setters are private and calcular runs only there, so the
 * results never change afterwards. The public check methods compare a new total for the line
 * against totalBruto to derive or validate a discount. TotalizadorVenda builds one of these per
 * product and sums its totalLiquido and discount amount.
 */
package Modelo.Sincronizacao.Produto;

import java.io.Serializable;

/**
 * Usado para calculo de um produto
 */
public class TotalizadorProduto implements Serializable {

    /**
     * Positive values lower the price and negative ones raise it, since calcular subtracts
     * percent/100 of the unit price.
     */
    private double descontoAcrescimoEmPercentual;
    private double descontoAcrescimoEmValor;
    private double totalBruto;// == Preço total
    private double totalLiquido;// == Preço - desconto(s)
    private double valorProduto;
    private double quantidade;
    /**
     * Keeps the unit price before discount, because calcular overwrites valorProduto with the
     * discounted price.
     */
    private double valorProdutoUnidadeVendida;

    public TotalizadorProduto(Produto produto){
      if (produto == null){
          throw new NullPointerException("Produto necessário para o cálculo");
      }
      setDescontoAcrescimoEmPercentual(produto.getDescontoPercentual());
      setValorProduto(produto.getPrecoVenda());
      // Quantity and unit price must be set before calcular, which uses both.
      this.quantidade = produto.getQuantidadeVendida();
      this.valorProdutoUnidadeVendida = produto.getPrecoVenda();
      calcular();
    }

    public double getvalorProdutoUnidadeVendida(){
        return valorProdutoUnidadeVendida;
    }

    private void setDescontoAcrescimoEmPercentual(double descontoAcrescimoEmPercentual){
        this.descontoAcrescimoEmPercentual = (Double.isInfinite(descontoAcrescimoEmPercentual) || Double.isNaN(descontoAcrescimoEmPercentual)) ? 0 : descontoAcrescimoEmPercentual;
    }

    private void calcular(){
        double valorPercetual     = (descontoAcrescimoEmPercentual / 100);
        // Example: price 10, 10% and quantity 3 give 1 off per unit, totalBruto 30, valorProduto
        // 9, discount 3 and totalLiquido 27; totalBruto must be taken before valorProduto is
        // overwritten.
        double descontoEmValorCalculado = valorPercetual * getValorProduto();
        this.totalBruto = quantidade * getValorProduto();
        this.valorProduto = (getValorProduto() - descontoEmValorCalculado);
        this.descontoAcrescimoEmValor = quantidade * descontoEmValorCalculado;
        this.totalLiquido = (totalBruto - descontoAcrescimoEmValor);
    }

    private void setValorProduto(double valorProduto) {
        this.valorProduto = (Double.isInfinite(valorProduto) || Double.isNaN(quantidade)) ? 0 : valorProduto;
    }

    /**
     * @return Valor do produto com o desconto ou acréscimo aplicado.
     */
    public double getTotalLiquido() {
        return totalLiquido;
    }

    /**
     * @return Valor total do produto (quantidade * preço), sem desconto ou acréscimo.
     */
    public double getTotalBruto() {
        return this.totalBruto;
    }

    public double getDescontoAcrescimoEmValor() {
        return descontoAcrescimoEmValor;
    }

    /**
     * A maximum of 0 or less means no limit. Example: totalBruto 100, price 90 and maximum 10 give
     * 9.99 after the 0.01 tolerance, so 9.99% is valid; a price at or above totalBruto passes.
     */
    public boolean descontoEmValorValido(double descontoMaximoPermitido, double valorVendaInformado) {
        boolean concedeuDesconto = getTotalBruto() > valorVendaInformado;
        boolean descontoValido;
        if (descontoMaximoPermitido <= 0) descontoValido = true;
        else {
            if (concedeuDesconto) {
                double diferenca = ((getTotalBruto() - valorVendaInformado) - 0.01);
                double percentualDescontoConcedido = (100 * diferenca) / getTotalBruto();
                descontoValido = percentualDescontoConcedido <= descontoMaximoPermitido;
            }else{ // não concedeu desconto e está validado corretamente
                descontoValido = true;
            }
        }
        return descontoValido;
    }

    public boolean descontoEmPercentualValido(double descontoMaximoPermitido, double valorDescontoEmPercentual) {
        // A zero discount or a zero maximum accepts any value.
        return valorDescontoEmPercentual == 0 || descontoMaximoPermitido == 0 || valorDescontoEmPercentual <= descontoMaximoPermitido;
    }

    public double calcularDescontoEmPercentualApartirNovoPrecoVenda(double valorDeVendaAlterado) {
        // Example: totalBruto 30 and new price 27 give 10; a totalBruto of 0 makes the double
        // division infinite or NaN.
        double diferenca = (this.getTotalBruto() - valorDeVendaAlterado);
        double percentualDescontoConcedido = (100 * diferenca) / this.getTotalBruto();
        return percentualDescontoConcedido;
    }

    public double calcularDescontoEmValorApartirNovoPrecoVenda(double valorDeVendaAlterado) {
        // Negative when the new price is above totalBruto, meaning a surcharge.
        double diferenca = (this.getTotalBruto() - valorDeVendaAlterado);
       return diferenca;
    }

    public double getValorProduto() {
        return valorProduto;
    }
}
