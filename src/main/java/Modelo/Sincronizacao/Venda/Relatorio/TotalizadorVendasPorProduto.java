/*
 * Ranks products sold across a list of sales, by value or by quantity, and totals the whole set.
 * Each ranking request resets the three running totals and the cached list, then walks every sale:
 * it adds the sale's net and gross totals, and for each product adds its sold quantity and folds
 * an entry per product id into the list, summing value and quantity. The list is then sorted with
 * the requested kind, largest first, and the same list instance is returned for both kinds.
 */
package Modelo.Sincronizacao.Venda.Relatorio;

import Modelo.Sincronizacao.Produto.Produto;
import Modelo.Sincronizacao.Produto.TotalizadorProduto;
import Modelo.Sincronizacao.Venda.TotalizadorVenda;
import Modelo.Sincronizacao.Venda.Venda;

import java.util.ArrayList;
import java.util.Collections;

public class TotalizadorVendasPorProduto {

    /**
     * These totals stay at zero until one of the ranking getters has run, and are recomputed from
     * scratch on every such call.
     */
    private double valorTotalLiquidoVenda;
    private double valorTotalBrutoVenda;
    private double quantidadeTotalItens;
    private ArrayList<TopProdutos> topProdutos;
    private final ArrayList<Venda> vendas;

    public TotalizadorVendasPorProduto(ArrayList<Venda> vendas) {
        this.vendas = vendas;
    }

    /**
     * Calling either ranking getter refills the list an earlier call returned, so a caller holding
     * the value-sorted list sees it re-sorted by quantity after getTopProdutosVendidosQuantidade.
     */
    public ArrayList<TopProdutos> getTopProdutosVendidosValor() {
        adicionarprodutos(TiposComparacoesProdutos.VALOR);
        return getTopProdutos();
    }

    public ArrayList<TopProdutos> getTopProdutosVendidosQuantidade() {
        adicionarprodutos(TiposComparacoesProdutos.QUANTIDADE);
        return getTopProdutos();
    }

    private ArrayList<TopProdutos> getTopProdutos() {
        if (topProdutos == null) {
            topProdutos = new ArrayList<TopProdutos>();
        }
        return topProdutos;
    }

    public ArrayList<Venda> getVendas() {
        return vendas == null ? new ArrayList<Venda>() : vendas;
    }

    private void adicionarprodutos(TiposComparacoesProdutos tipoComparacao) {
        getTopProdutos().clear();
        setQuantidadeTotalItens(0);
        setValorTotalBrutoVenda(0);
        setValorTotalLiquidoVenda(0);
        for (Venda venda : getVendas()) {
            TotalizadorVenda totalizadorVenda = new TotalizadorVenda(venda);
            setValorTotalLiquidoVenda(getValorTotalLiquidoVenda() + totalizadorVenda.getTotalLiquido());
            setValorTotalBrutoVenda(getValorTotalBrutoVenda() + totalizadorVenda.getTotalBruto());
            for (Produto produto : venda.getProdutos()) {
                // The item total adds raw quantities across all products and sales, e.g. 2 units
                // plus 0.5 units gives 2.5.
                setQuantidadeTotalItens(getQuantidadeTotalItens() + produto.getQuantidadeVendida());
                TotalizadorProduto totalizadorProduto = new TotalizadorProduto(produto);
                TopProdutos topProduto = new TopProdutos(produto.getID(), produto.getDescricao() + " (" + venda.getEmpresa().getPrefixo() + ")", totalizadorProduto.getTotalLiquido(), produto.getQuantidadeVendida(), tipoComparacao);
                verificarEAdicionarProduto(topProduto);
            }
        }
        // The field is used directly here because getTopProdutos() already created it at the start
        // of the method.
        Collections.sort(topProdutos);
    }

    public double getValorTotalBrutoVenda() {
        return valorTotalBrutoVenda;
    }

    public void setValorTotalBrutoVenda(double valorTotalBrutoVenda) {
        this.valorTotalBrutoVenda = valorTotalBrutoVenda;
    }

    public double getValorTotalLiquidoVenda() {
        return valorTotalLiquidoVenda;
    }

    public void setValorTotalLiquidoVenda(double valorTotalLiquidoVenda) {
        this.valorTotalLiquidoVenda = valorTotalLiquidoVenda;
    }

    public double getQuantidadeTotalItens() {
        return quantidadeTotalItens;
    }

    public void setQuantidadeTotalItens(double quantidadeTotalItens) {
        this.quantidadeTotalItens = quantidadeTotalItens;
    }

    private void verificarEAdicionarProduto(TopProdutos topProduto) {
        int index = getTopProdutos().indexOf(topProduto);
        if (index >= 0) {
            TopProdutos top = getTopProdutos().get(index);
            top.setQuantidade(top.getQuantidade() + topProduto.getQuantidade());
            // Both figures are summed; description and company prefix stay from the first entry
            // with that id, so the same product id sold by two companies appears once.
            top.setValor(top.getValor() + topProduto.getValor());

            getTopProdutos().remove(index);
            getTopProdutos().add(top);
        } else {
            getTopProdutos().add(topProduto);
        }
    }

    public void imprimirLogProdutos() {
        System.out.println("\nTop produtos vendidos por quantidade");
        for (TopProdutos produto : getTopProdutosVendidosQuantidade()) {
            System.out.println(produto.getID() + " - " + produto.getDescricao() + " - " + produto.getValor() + " - " + produto.getQuantidade());
        }
        System.out.println("\n\nTop produtos vendidos por valor");
        for (TopProdutos produto : getTopProdutosVendidosValor()) {
            System.out.println(produto.getID() + " - " + produto.getDescricao() + " - " + produto.getValor() + " - " + produto.getQuantidade());
        }
    }

}
