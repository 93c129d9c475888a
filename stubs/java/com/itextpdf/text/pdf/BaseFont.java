/*
 * Stand-in for the iText 5 API that the reports call (iText itself is AGPL and not used here):
 * only the called members, handing the work on to OpenPDF (com.lowagie.text).
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;

import java.io.IOException;

public class BaseFont {
    public static final String HELVETICA = com.lowagie.text.pdf.BaseFont.HELVETICA;
    public static final String WINANSI = com.lowagie.text.pdf.BaseFont.WINANSI;

    final com.lowagie.text.pdf.BaseFont fonte;

    private BaseFont(com.lowagie.text.pdf.BaseFont fonte) {
        this.fonte = fonte;
    }

    public static BaseFont createFont(String nome, String codificacao, boolean embutir) throws DocumentException, IOException {
        try {
            return new BaseFont(com.lowagie.text.pdf.BaseFont.createFont(nome, codificacao, embutir));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
