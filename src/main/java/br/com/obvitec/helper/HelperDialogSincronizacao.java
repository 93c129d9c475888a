/*
 * Holds references to the views inside the sync dialog layout: the status text, the client,
 * product and company totals, elapsed time, a note, a progress bar and a loading container. The
 * constructor searches the given root view rather than an activity, so it works on a dialog layout
 * once it is inflated. No fonts are applied. The fields are mutable: each setter only swaps the
 * stored reference and does not change the dialog's view tree.
 */
package br.com.obvitec.helper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.obvitec.R;

/**
 * Classe responsavel por recuperar os elementos da tela
 */
public class HelperDialogSincronizacao {

    /**
     * Not final, so any of these can be replaced through a setter after construction.
     */
    private TextView tvDescricaoStatus;
    private TextView tvTotalClientes;
    private TextView tvTotalProdutos;
    private TextView tvTotalEmpresas;
    private TextView tvTempoUtilizado;
    private TextView tvObservacao;
    private ProgressBar progressBar;
    private LinearLayout llCarregando;

    /**
     * The argument must be the inflated dialog root. Lookups on a view that lacks these ids return
     * null, and the getters then hand out null.
     */
    public HelperDialogSincronizacao(View dialogSincronizar) {
        tvDescricaoStatus = (TextView) dialogSincronizar.findViewById(R.id.dialog_sincronizar_tvStatusInicial);

        tvTotalClientes = (TextView) dialogSincronizar.findViewById(R.id.dialog_sincronizar_tvTotalClientes);
        tvTotalProdutos = (TextView) dialogSincronizar.findViewById(R.id.dialog_sincronizar_tvTotalProdutos);
        tvTotalEmpresas = (TextView) dialogSincronizar.findViewById(R.id.dialog_sincronizar_tvTotalEmpresas);
        tvTempoUtilizado = (TextView) dialogSincronizar.findViewById(R.id.dialog_sincronizar_tvTempoUtilizado);
        tvObservacao = (TextView) dialogSincronizar.findViewById(R.id.dialog_sincronizar_tvObservacao);

        progressBar = (ProgressBar) dialogSincronizar.findViewById(R.id.dialog_sincronizar_progressBar);

        // The loading container is looked up like the rest; showing or hiding it is left to the
        // caller.
        llCarregando = (LinearLayout) dialogSincronizar.findViewById(R.id.dialog_sincronizar_llCarregando);
    }

    //region get

    public TextView getTvDescricaoStatus() {
        return tvDescricaoStatus;
    }

    public TextView getTvTotalClientes() {
        return tvTotalClientes;
    }

    public TextView getTvTotalProdutos() {
        return tvTotalProdutos;
    }

    public TextView getTvTotalEmpresas() {
        return tvTotalEmpresas;
    }

    public TextView getTvTempoUtilizado() {
        return tvTempoUtilizado;
    }

    public TextView getTvObservacao() {
        return tvObservacao;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public LinearLayout getLlCarregando() {
        return llCarregando;
    }

    //endregion

    //region set

    public void setTvDescricaoStatus(TextView tvDescricaoStatus) {
        this.tvDescricaoStatus = tvDescricaoStatus;
    }

    public void setTvTotalClientes(TextView tvTotalClientes) {
        this.tvTotalClientes = tvTotalClientes;
    }

    public void setTvTotalProdutos(TextView tvTotalProdutos) {
        this.tvTotalProdutos = tvTotalProdutos;
    }

    public void setTvTotalEmpresas(TextView tvTotalEmpresas) {
        this.tvTotalEmpresas = tvTotalEmpresas;
    }

    public void setTvTempoUtilizado(TextView tvTempoUtilizado) {
        this.tvTempoUtilizado = tvTempoUtilizado;
    }

    public void setTvObservacao(TextView tvObservacao) {
        this.tvObservacao = tvObservacao;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setLlCarregando(LinearLayout llCarregando) {
        this.llCarregando = llCarregando;
    }

    //endregion
}
