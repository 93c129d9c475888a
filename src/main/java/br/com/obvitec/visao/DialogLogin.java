/*
 * Asks for a login and password and saves them as the seller user through CTRLUsuario. The
 * caller's IFEscuta hears concluiu(false) on cancel. Once a non-blank login is entered, it hears
 * concluiu(true) followed by dado with the saved user.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.Usuario.UsuarioVendedor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLUsuario;
import br.com.obvitec.controladora.IFEscuta;
import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;

public class DialogLogin {
    private Context contexto;
    private IFEscuta ifEscuta;

    public DialogLogin(Context contexto, IFEscuta ifEscuta) {
        this.contexto = contexto;
        this.ifEscuta = ifEscuta;
    }

    public void visualizar() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.contexto);
        alertDialog.setTitle("Login");

        LayoutInflater factory = LayoutInflater.from(contexto);

        final View dialogView = factory.inflate(R.layout.dialog_login, null);
        alertDialog.setView(dialogView);

        final EditText edtLogin = (EditText) dialogView.findViewById(R.id.dialog_login_edtLogin);
        final EditText edtSenha = (EditText) dialogView.findViewById(R.id.dialog_login_edtSenha);

        // This empty listener is replaced after show, because a listener set through the builder
        // would close the dialog on every press, even with a blank login.
        alertDialog.setPositiveButton("Concluir",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        alertDialog.setNegativeButton("Cancelar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Dismissed first, then reported, so a listener that reopens the login, as
                        // AcSincronizar's does, gets a fresh dialog.
                        ifEscuta.concluiu(false, "");
                    }
                });

        // As in DialogNoIP, every close goes through a button that reports to ifEscuta, and a
        // blank login keeps the dialog open with an error.
        alertDialog.setCancelable(false);
        final AlertDialog dialog = alertDialog.show();
        // getButton is used after show because the button exists only once the dialog is shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        UsuarioVendedor usuario = new UsuarioVendedor();
                        String login = edtLogin.getText().toString();
                        String senha = edtSenha.getText().toString();
                        // Only the login is checked for blank; the password is stored as typed,
                        // even if empty.
                        if (login.trim().equals("")) {
                            edtLogin.requestFocus();
                            edtLogin.setError("Infome o login");
                        } else {
                            usuario.setLogin(login);
                            usuario.setSenha(senha);

                            // Saving comes before dismiss and the callbacks, so the caller already
                            // finds the user stored; concluiu is called before dado.
                            new CTRLUsuario(contexto).salvar(usuario);
                            dialog.dismiss();
                            ifEscuta.concluiu(true, "Concluído com sucesso!");
                            ifEscuta.dado(usuario);
                        }
                    }
                });
        // Recorded when the dialog opens, not when it closes.
        Auditoria.registrar(getClass().getName(), "Retornar Metodo", EnumAuditoria.AVISO);


    }
}
