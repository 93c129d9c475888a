/*
 * Looks up the AcProduto product list once at construction and returns that same ListView from its
 * getter.
 */
package br.com.obvitec.helper;

import android.widget.ListView;

import br.com.obvitec.R;
import br.com.obvitec.visao.AcProduto;

public class HelperProduto {
    private final ListView llProdutos;

    public HelperProduto(AcProduto activityProduto){
        llProdutos = (ListView) activityProduto.findViewById(R.id.activity_produto_llProdutos);
    }


    public ListView getLlProdutos() {
        return llProdutos;
    }
}
