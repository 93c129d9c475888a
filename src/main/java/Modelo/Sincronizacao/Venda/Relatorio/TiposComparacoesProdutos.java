/*
 * Selects whether product rankings sort by quantity sold or by value.
 */
package Modelo.Sincronizacao.Venda.Relatorio;

public enum TiposComparacoesProdutos {

    QUANTIDADE,
    VALOR;
}
