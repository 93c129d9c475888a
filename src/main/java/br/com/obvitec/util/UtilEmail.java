package br.com.obvitec.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;

import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;

import java.io.File;

/**
 * Builds one ACTION_SEND intent per instance, filled in once by the constructor.
 */
public class UtilEmail {

    /*Atributos*/
    private final Context contexto;
    private final String assunto;
    private final String mensagem;
    private final String emailDestino;
    private final Intent intencao;

    /*Construtor*/
    public UtilEmail(Context contexto, String assunto, String mensagem, String emailDestino) {
        this.contexto = contexto;
        this.assunto = assunto;
        this.mensagem = mensagem;
        this.emailDestino = emailDestino;
        intencao = new Intent(Intent.ACTION_SEND);
        // Called from the constructor, so subject, recipient and body are fixed before enviar or
        // enviarComAnexo can run.
        processar();
    }

    /**
     * Abrir tela para enviar um e-mail
     */
    public void enviar() {
        // An attachment added by enviarComAnexo stays on the shared intent, so a later enviar on
        // the same instance still carries it.
        iniciarIntencao();
    }

    /**
     * Abrir tela para enviar um e-mail com anexo.
     */
    public void enviarComAnexo(File file) {
        //Acrescentar o anexo à intent
        this.intencao.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        //Abrir tela para enviar email
        iniciarIntencao();
    }

    /**
     * Método que configura intent.
     */
    private void processar() {

        //Configurar o tipo de dados a ser enviado pela intent
        intencao.setType("text/html");
        // The recipient goes in as a one-element array, since EXTRA_EMAIL takes an array of
        // addresses.
        intencao.putExtra(Intent.EXTRA_EMAIL, new String[]{getEmailDestino()});
        intencao.putExtra(Intent.EXTRA_SUBJECT, getAssunto());
        intencao.putExtra(Intent.EXTRA_TEXT, getMensagemFormatada());

    }

    /**
     * @return Mensagem formatada.
     */
    private Spanned getMensagemFormatada() {

        /*Formatar corpo do email*/
        String body = "  <div style=\"padding: 10px\">" +
                "    <div style=\"background-color:#CAD8F1;padding: 10px;border-radius: 10px\">" +
                "      <div>" +
                "        <div>" +
                "          <h1 style=\"color:#000099\">             %s" +
                "          </h1>" +
                "          <p style=\"color:#666666;padding-left: 20px\"> " +
                "            %s" +
                "          </p></div>" +
                "  </div>" +
                " </div> " +
                " </div>";

        // The subject fills the h1 and the message fills the paragraph, in that order. The getters
        // turn null into an empty string, so the body never shows "null".
        String bodyFormatado = String.format(body, getAssunto(), getMensagem());
        // Only markup that Html.fromHtml understands survives into the Spanned; the rest is
        // dropped.
        Spanned email = Html.fromHtml(bodyFormatado);

        // Logs the full body text.
        Auditoria.registrar("Corpo do e-mail", email.toString(), EnumAuditoria.LOG);
        return email;
    }

    /**
     * Método que inicia um intent.
     */
    private void iniciarIntencao() {
        contexto.startActivity(intencao);
    }

    /**
     * @return Assunto do e-mail.
     */
    public String getAssunto() {
        return assunto == null ? new String() : assunto;
    }

    /**
     * @return Mensagem do email.
     */
    public String getMensagem() {
        return mensagem == null ? new String() : mensagem;
    }

    /**
     * @return Contexto.
     */
    public Context getContexto() {
        return contexto;
    }

    /**
     * @return E-mail destino.
     */
    public String getEmailDestino() {
        return emailDestino == null ? new String() : emailDestino;
    }



}
