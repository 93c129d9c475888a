/*
 * Gathers the controls of the AcPedido screen into one holder. The constructor finds each view by
 * id once, sets up the added-products list and assigns typefaces. The getters return the same
 * cached instances, so the activity can attach listeners and read or write values. Text sizes are
 * left as the layout defines them; only typefaces change here. The constructor needs the
 * activity's layout already set, because a missing id yields null and the first method call on
 * that view fails.
 */
package br.com.obvitec.helper;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.util.UtilFonte;
import br.com.obvitec.visao.AcPedido;

public class HelperPedido {
    private final AutoCompleteTextView edtacClientes;
    private final AutoCompleteTextView edtacProdutos;
    private final EditText edtQuantidade;
    private final EditText edtDescontoPercentual;
    private final EditText edtDescontoValor;
    private final TextView tvValorLiquido;
    private final Button btnAdicionarProduto;
    private final ListView lvListaProdutosAdicionados;
    private final TextView tvTotalPedido;
    /**
     * The four ImageView fields get no styling here; the getters expose them exactly as they come
     * from the layout.
     */
    private final ImageView btnLimparCliente;
    private final ImageView btnMaisInformacoesCliente;
    private final ImageView btnLimparProduto;
    private final ImageView imgListaItensAdicionados;

    public HelperPedido(AcPedido pedidoActivity) {
        UtilFonte fonte = new UtilFonte(pedidoActivity);
        edtacClientes = (AutoCompleteTextView) pedidoActivity.findViewById(R.id.activity_pedido_edtacCliente);
        edtacProdutos = (AutoCompleteTextView) pedidoActivity.findViewById(R.id.activity_pedido_edtacProduto);
        edtQuantidade = (EditText) pedidoActivity.findViewById(R.id.activity_pedido_edtQuantidade);
        edtDescontoPercentual = (EditText) pedidoActivity.findViewById(R.id.activity_pedido_edtDescontoPercentual);
        edtDescontoValor = (EditText) pedidoActivity.findViewById(R.id.activity_pedido_edtDescontoValor);
        tvValorLiquido = (TextView) pedidoActivity.findViewById(R.id.activity_pedido_tvValorLiquidoProduto);
        btnAdicionarProduto = (Button) pedidoActivity.findViewById(R.id.activity_pedido_btndicionaProduto);
        lvListaProdutosAdicionados = (ListView) pedidoActivity.findViewById(R.id.activity_pedido_lvProdutos);
        tvTotalPedido = (TextView) pedidoActivity.findViewById(R.id.activity_pedido_tvTotais);
        btnLimparCliente = (ImageView) pedidoActivity.findViewById(R.id.activity_pedido_btnLimparCliente);
        btnMaisInformacoesCliente = (ImageView) pedidoActivity.findViewById(R.id.activity_pedido_btnInformacaoCliente);
        btnLimparProduto = (ImageView) pedidoActivity.findViewById(R.id.activity_pedido_btnlimparProduto);
        imgListaItensAdicionados = (ImageView) pedidoActivity.findViewById(R.id.activity_pedido_btnListaItensAdicionados);


        // Lets focusable widgets inside each list row take focus instead of the row capturing it,
        // which matters when rows hold their own clickable or editable children.
        lvListaProdutosAdicionados.setItemsCanFocus(true);
        // Single choice mode lets the list keep at most one row checked at a time, readable
        // through the ListView's checked-item methods.
        lvListaProdutosAdicionados.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // The two autocomplete fields and the net value text use RobotoMedium; the remaining text
        // controls use RobotoRegular. The ImageViews and the list are not styled.
        edtacClientes.setTypeface(fonte.RobotoMedium);
        edtacProdutos.setTypeface(fonte.RobotoMedium);
        edtQuantidade.setTypeface(fonte.RobotoRegular);
        edtDescontoPercentual.setTypeface(fonte.RobotoRegular);
        edtDescontoValor.setTypeface(fonte.RobotoRegular);
        btnAdicionarProduto.setTypeface(fonte.RobotoRegular);
        tvValorLiquido.setTypeface(fonte.RobotoMedium);
        tvTotalPedido.setTypeface(fonte.RobotoRegular);
    }

    public AutoCompleteTextView getEdtacClientes() {
        return edtacClientes;
    }

    public AutoCompleteTextView getEdtacProdutos() {
        return edtacProdutos;
    }

    public EditText getEdtDescontoPercentual() {
        return edtDescontoPercentual;
    }

    /**
     * The getter name differs from the field name tvValorLiquido. Both refer to the same view,
     * found by activity_pedido_tvValorLiquidoProduto.
     */
    public TextView getTvValorLiquidoProduto() {
        return tvValorLiquido;
    }

    public Button getBtnAdicionarProduto() {
        return btnAdicionarProduto;
    }

    public ListView getLvListaProdutosAdicionados() {
        return lvListaProdutosAdicionados;
    }

    public TextView getTvTotalPedido() {
        return tvTotalPedido;
    }

    public ImageView getBtnLimparProduto() {
        return btnLimparProduto;
    }

    public ImageView getBtnMaisInformacoesCliente() {
        return btnMaisInformacoesCliente;
    }

    public ImageView getBtnLimparCliente() {
        return btnLimparCliente;
    }

    public EditText getEdtQuantidade() {
        return edtQuantidade;
    }

    public EditText getEdtDescontoValor() {
        return edtDescontoValor;
    }

    public ImageView getImgListaItensAdicionados() {
        return imgListaItensAdicionados;
    }
}
