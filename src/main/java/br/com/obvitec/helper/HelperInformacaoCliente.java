/*
 * Gathers the client information views from any Activity whose layout holds these ids. These are
 * the legal name, nickname, address, phone, company, extra info and last-purchase views, plus the
 * containers for register, map and call. The constructor looks every view up first and then gives
 * the six descriptive text views a typeface and a size. The getters return the stored references
 * unchanged. Because it takes a plain Activity, any screen that shows this layout can use it, as
 * long as its content view is already set.
 */
package br.com.obvitec.helper;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.util.UtilFonte;

/**
 * Recupera os elmento da tela de informacoes do cliente
 */
public class HelperInformacaoCliente {
    private final TextView tvApelido;
    private final TextView tvEndereco;
    private final TextView tvTelefone;
    private final TextView tvEmpresa;
    private final TextView tvInformacoesAdicionais;
    private final TextView tvNomeRazao;

    /**
     * Action and section containers; they are only looked up here, so click handling is attached
     * by the caller.
     */
    private final LinearLayout llCadastrar;
    private final LinearLayout llMapa;
    private final LinearLayout llLigar;
    private final LinearLayout llUltimasCompras;
    private final LinearLayout llHistoricoItens;
    private final LinearLayout llUltimaCompraRealizada;

    /**
     * Looked up but left out of the styling below, so it keeps the layout's font and size.
     */
    private final TextView tvUltimasCompras;

    /**
     * All lookups run before any styling because the setTypeface calls dereference the fields. If
     * a styled text view's id is missing, the constructor throws a NullPointerException.
     */
    public HelperInformacaoCliente(Activity informacaoCliente) {
        UtilFonte fonte = new UtilFonte(informacaoCliente);

        tvApelido = (TextView) informacaoCliente.findViewById(R.id.dialog_cliente_tvApelidoFantasia);
        tvEndereco = (TextView) informacaoCliente.findViewById(R.id.dialog_cliente_tvEndereco);
        tvTelefone = (TextView) informacaoCliente.findViewById(R.id.dialog_cliente_tvTelefone);
        tvEmpresa = (TextView) informacaoCliente.findViewById(R.id.dialog_cliente_tvInformacaoEmpresa);
        tvInformacoesAdicionais = (TextView) informacaoCliente.findViewById(R.id.dialog_cliente_tvInformacoesAdicionais);
        tvNomeRazao = (TextView) informacaoCliente.findViewById(R.id.dialog_cliente_tvNomeRazao);
        llCadastrar = (LinearLayout) informacaoCliente.findViewById(R.id.dialog_cliente_llcadastrar);
        llMapa = (LinearLayout) informacaoCliente.findViewById(R.id.dialog_cliente_llmapa);
        llLigar = (LinearLayout) informacaoCliente.findViewById(R.id.dialog_cliente_llligar);
        tvUltimasCompras = (TextView) informacaoCliente.findViewById(R.id.dialog_cliente_tvUltimasCompras);
        // These two ids lack the dialog_cliente prefix used by the others but are still resolved
        // from the same activity layout.
        llUltimasCompras = (LinearLayout) informacaoCliente.findViewById(R.id.llInformacoesDeCompras);
        llHistoricoItens = (LinearLayout) informacaoCliente.findViewById(R.id.llInformacoesItens);
        llUltimaCompraRealizada = (LinearLayout) informacaoCliente.findViewById(R.id.dialog_cliente_llUltimaCompra);

        tvApelido.setTypeface(fonte.RobotoRegular);
        tvNomeRazao.setTypeface(fonte.RobotoLight);
        tvEndereco.setTypeface(fonte.RobotoLight);
        tvTelefone.setTypeface(fonte.RobotoLight);
        tvEmpresa.setTypeface(fonte.RobotoLight);
        tvInformacoesAdicionais.setTypeface(fonte.RobotoLight);

        // Each size constant is read in the unit returned by getTipoTamanho. The nickname uses the
        // medium size, the legal name the micro size and the remaining four views the small size.
        tvApelido.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMedio);
        tvNomeRazao.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMicro);
        tvEndereco.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
        tvTelefone.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
        tvEmpresa.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
        tvInformacoesAdicionais.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
    }

    public TextView getTvApelido() {
        return tvApelido;
    }

    public TextView getTvEndereco() {
        return tvEndereco;
    }

    public TextView getTvTelefone() {
        return tvTelefone;
    }

    public TextView getTvInformacoesAdicionais() {
        return tvInformacoesAdicionais;
    }

    public TextView getTvEmpresa() {
        return tvEmpresa;
    }

    public TextView getTvNomeRazao() {
        return tvNomeRazao;
    }

    public LinearLayout getLlCadastrar() {
        return llCadastrar;
    }

    public LinearLayout getLlMapa() {
        return llMapa;
    }

    public LinearLayout getLlLigar() {
        return llLigar;
    }

    public LinearLayout getLlUltimasCompras() {
        return llUltimasCompras;
    }

    public LinearLayout getLlHistoricoItens() {
        return llHistoricoItens;
    }

    public TextView getTvUltimasCompras() {
        return tvUltimasCompras;
    }

    public LinearLayout getLlUltimaCompraRealizada() {
        return llUltimaCompraRealizada;
    }

}
