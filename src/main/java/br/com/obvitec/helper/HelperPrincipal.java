/*
 * Finds the AcPrincipal views once and styles the two synchronization text views with a light
 * typeface at the small size. It exposes the views and the UtilFonte instance through getters, so
 * the activity can update text and reuse the same font helper.
 */
package br.com.obvitec.helper;

import Modelo.Sincronizacao.Usuario.UsuarioVendedor;

import android.widget.ListView;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.util.UtilFonte;
import br.com.obvitec.visao.AcPrincipal;

public class HelperPrincipal {
    /**
     * Kept as a field, unlike the other holders, so getFonte can give callers the same UtilFonte
     * built in the constructor.
     */
    private final UtilFonte fonte;
    private final TextView tvInformacoes;
    private final TextView tvProximaSincronizacao;
    private final TextView tvDadosSincronizacao;
    private final ListView llUltimosPedidos;

    public HelperPrincipal(AcPrincipal principalActivity, UsuarioVendedor usuarioLogado) {
        fonte = new UtilFonte(principalActivity);
        tvInformacoes = (TextView) principalActivity.findViewById(R.id.activity_principal_tvInformacoes);
        tvProximaSincronizacao = (TextView) principalActivity.findViewById(R.id.activity_principal_tvProximaSincronizacao);
        tvDadosSincronizacao = (TextView) principalActivity.findViewById(R.id.activity_principal_tvUltimaConexao);
        llUltimosPedidos = (ListView) principalActivity.findViewById(R.id.main_activity_llUltimosPedidos);

        // Only these two views are restyled; tvInformacoes and the list keep whatever the layout
        // sets. The getters are used here instead of the fields, but they return the fields
        // unchanged.
        getTvProximaSincronizacao().setTypeface(getFonte().RobotoLight);
        getTvDadosSincronizacao().setTypeface(getFonte().RobotoLight);

        getTvProximaSincronizacao().setTextSize(getFonte().getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
        getTvDadosSincronizacao().setTextSize(getFonte().getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
    }

    public TextView getTvDadosSincronizacao() {
        return tvDadosSincronizacao;
    }

    public TextView getTvProximaSincronizacao() {
        return tvProximaSincronizacao;
    }

    public TextView getTvInformacoes() {
        return tvInformacoes;
    }

    public UtilFonte getFonte() {
        return fonte;
    }

    public ListView getLlUltimosPedidos() {
        return llUltimosPedidos;
    }
}
