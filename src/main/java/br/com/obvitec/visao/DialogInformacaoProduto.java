/*
 * Shows a modal dialog with one product's data: description, group, sale price, extra unit and
 * packaging info, and its company. visualizar inflates the layout and styles each text view with
 * the shared Roboto fonts and sizes. It then looks up the company by the product's prefix and
 * fills the views before showing the dialog with a single Ok button.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Produto.Produto;

import Util.UtilConvert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLEmpresa;
import br.com.obvitec.util.UtilFonte;

public class DialogInformacaoProduto {
    private final UtilFonte fonte;

    private Context contexto;

    public DialogInformacaoProduto(Context contexto) {
        this.contexto = contexto;
        fonte = new UtilFonte(contexto);
    }

    /**
     * Each call builds and shows a new dialog. getEmpresa, getUnidade and getQuantidadeEmbalagem
     * are dereferenced directly, so the product needs all three set.
     */
    public void visualizar(Produto produto) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(contexto);
        alertDialog.setTitle("Dados do Produto");

        LayoutInflater factory = LayoutInflater.from(contexto);
        final View dialogView = factory.inflate(R.layout.dialgo_produto, null);

        alertDialog.setView(dialogView);

        //DialoProduto
        TextView tvDescricao = (TextView) dialogView.findViewById(R.id.dialog_produto_tvDescricao);
        TextView tvDescricaoCompleta = (TextView) dialogView.findViewById(R.id.dialog_produto_tvDescricaoCompleta);

        TextView tvIsNacional = (TextView) dialogView.findViewById(R.id.dialog_produto_tvNacional);
        TextView tvGrupo = (TextView) dialogView.findViewById(R.id.dialog_produto_tvGrupo);
        TextView tvPreco = (TextView) dialogView.findViewById(R.id.dialog_produto_tvPrecoVenda);
        TextView tvInformacoesAdicionais = (TextView) dialogView.findViewById(R.id.dialog_produto_tvInformacoesAdicionais);
        TextView tvEmpresa = (TextView) dialogView.findViewById(R.id.dialog_produto_tvEmpresa);

        // Only the detail views are forced to black. The two description views keep the layout's
        // colour and differ from each other only in font and size.
        tvIsNacional.setTextColor(Color.BLACK);
        tvGrupo.setTextColor(Color.BLACK);
        tvPreco.setTextColor(Color.BLACK);
        tvInformacoesAdicionais.setTextColor(Color.BLACK);
        tvEmpresa.setTextColor(Color.BLACK);

        tvDescricao.setTypeface(fonte.RobotoMedium);
        tvDescricao.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMedio);

        tvDescricaoCompleta.setTypeface(fonte.RobotoRegular);
        tvDescricaoCompleta.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMicro);

        tvIsNacional.setTypeface(fonte.RobotoRegular);
        tvIsNacional.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMedio);

        tvGrupo.setTypeface(fonte.RobotoRegular);
        tvGrupo.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMedio);

        tvPreco.setTypeface(fonte.RobotoRegular);
        tvPreco.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMedio);

        tvInformacoesAdicionais.setTypeface(fonte.RobotoRegular);
        tvInformacoesAdicionais.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMedio);

        tvEmpresa.setTypeface(fonte.RobotoRegular);
        tvEmpresa.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMedio);

        // The company comes from the CTRLEmpresa lookup by prefix, and its toString is what the
        // dialog prints.
        Empresa empresa = new CTRLEmpresa(contexto).getPorPrefixo(produto.getEmpresa().getPrefixo());

        // Unit and packaging lines appear only when non-blank after trimming. With unit "UN" and
        // quantity "12" the text is "Unidade principal: UN\nQuantidade na embalagem: 12"; with a
        // blank unit it starts with the newline.
        String unidade = "";
        if (!produto.getUnidade().trim().equals("")) {
            unidade = "Unidade principal: " + produto.getUnidade().trim();
        }

        String maisInformacoes = new String();
        if (!produto.getQuantidadeEmbalagem().trim().equals("")) {
            maisInformacoes += "\nQuantidade na embalagem: " + produto.getQuantidadeEmbalagem().trim();
        }
        tvDescricao.setText(produto.getDescricao());
        tvDescricaoCompleta.setText(produto.getDescricao());
        tvGrupo.setText(produto.getGrupo());
        tvInformacoesAdicionais.setText(unidade + maisInformacoes);
        tvEmpresa.setText(empresa.toString());
        // The price goes through UtilConvert's rounding and currency formatting before it is
        // prefixed.
        tvPreco.setText("Preço de venda: " + UtilConvert.arredondarEConverterEmFormatoMoedaRS(produto.getPrecoVenda()));

        // Ok only dismisses; nothing is saved or reported back.
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.show();

    }
}
