/*
 * Shows a dialog that cannot be cancelled and asks for the order note. When OK is pressed, it
 * hands the trimmed text to the IFEscuta listener.
 */
package br.com.obvitec.visao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import br.com.obvitec.R;
import br.com.obvitec.controladora.IFEscuta;

public class DialogObservacaoPedido {

    private Context contexto;
    private IFEscuta ifEscuta;


    public DialogObservacaoPedido(Context contexto,IFEscuta ifEscuta) {
        this.contexto = contexto;
        this.ifEscuta = ifEscuta;
    }

    public void visualizar(){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(contexto);
        alertDialog.setTitle("Observação do pedido");


        LayoutInflater inflater = LayoutInflater.from(contexto);
        View dialogView = inflater.inflate(R.layout.dialog_observacao_pedido,null);
        alertDialog.setView(dialogView);

        final EditText edtObservacao = (EditText) dialogView.findViewById(R.id.dialog_observacao_pedido_edtObservacao);


        // The empty handler is registered only so the builder creates an OK button; the button's
        // real behaviour is attached after show().
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        alertDialog.setCancelable(false);
        final AlertDialog dialog = alertDialog.create();
        dialog.show();

        // getButton returns the button only once the dialog is shown, so this override must come
        // after show(). The view listener replaces the default auto-dismiss, which is why dismiss
        // is called explicitly.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String observacao = edtObservacao.getText().toString().trim();
                // The listener receives the note twice, first through concluiu with status true
                // and then through dado, in that order. An empty field gives an empty string.
                ifEscuta.concluiu(true,observacao);
                ifEscuta.dado(observacao);
                dialog.dismiss();
            }
        });
    }
}
