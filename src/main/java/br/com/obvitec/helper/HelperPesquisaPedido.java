/*
 * Finds the list and the search-type container on AcPesquisaPedido once in the constructor and
 * returns the same references through its getters. No styling is applied, so both views keep their
 * layout appearance.
 */
package br.com.obvitec.helper;

import android.widget.LinearLayout;
import android.widget.ListView;

import br.com.obvitec.R;
import br.com.obvitec.visao.AcPesquisaPedido;

public class HelperPesquisaPedido {
    private final ListView llLista;
    private final LinearLayout llTipoPesquisa;

    public HelperPesquisaPedido(AcPesquisaPedido activityPesquisa) {
        llLista = (ListView) activityPesquisa.findViewById(R.id.activity_listagempedido_llListagemPedidos);
        llTipoPesquisa = (LinearLayout) activityPesquisa.findViewById(R.id.activity_listagempedido_llTipoPesquisa);
    }

    public ListView getLlLista() {
        return llLista;
    }

    public LinearLayout getLlTipoPesquisa() {
        return llTipoPesquisa;
    }
}
