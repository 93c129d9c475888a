/*
 * Asks for the NoIP address and stores it through CTRLNoIP, keeping the dialog open with an error
 * while the field is blank. The listener gets concluiu(false) on cancel, or concluiu(true) and
 * then dado with the typed address on success.
 */
package br.com.obvitec.visao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLNoIP;
import br.com.obvitec.controladora.IFEscuta;

public class DialogNoIP {
    private Context contexto;
    private IFEscuta ifEscuta;
    private Activity atividade;

    public DialogNoIP(Activity atividade, Context contexto, IFEscuta ifEscuta) {
        this.atividade = atividade;
        this.contexto = contexto;
        this.ifEscuta = ifEscuta;
    }

    public void visualizar() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(contexto);
        alertDialog.setTitle("Endereço NoIP");

        LayoutInflater factory = LayoutInflater.from(contexto);

        final View dialogView = factory.inflate(R.layout.dialog_noip, null);
        alertDialog.setView(dialogView);

        final EditText edtNoIP = (EditText)dialogView.findViewById(R.id.dialog_noip_edtNoIP);

        alertDialog.setPositiveButton("Concluir",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        alertDialog.setNegativeButton("Cancelar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ifEscuta.concluiu(false, "");
                    }
                });
        alertDialog.setCancelable(false);
        // The dialog is created and shown before the positive button is rewired. The button only
        // exists after show, and the builder's own listener would close the dialog on any press.
        final  AlertDialog dialog = alertDialog.create();

        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enderecoNoIP = edtNoIP.getText().toString();
                if(enderecoNoIP.trim().equals("")){
                    edtNoIP.requestFocus();
                    edtNoIP.setError("Informe no IP!");
                }else{
                    // The address is stored as typed, untrimmed. The callbacks run before dismiss,
                    // so a dialog opened from concluiu, such as the login in AcSincronizar,
                    // appears while this one is still closing.
                    CTRLNoIP ctrlNoIP = new CTRLNoIP(atividade);
                    ctrlNoIP.setNoIP(enderecoNoIP);
                    ifEscuta.concluiu(true,"");
                    ifEscuta.dado(enderecoNoIP);
                    dialog.dismiss();
                }
            }
        });
    }
}
