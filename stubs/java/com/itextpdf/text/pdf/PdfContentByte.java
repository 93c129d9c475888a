/*
 * Stand-in for the iText 5 API that the reports call (iText itself is AGPL and not used here):
 * only the called members, handing the work on to OpenPDF (com.lowagie.text).
 */
package com.itextpdf.text.pdf;

public class PdfContentByte {
    final com.lowagie.text.pdf.PdfContentByte conteudo;

    PdfContentByte(com.lowagie.text.pdf.PdfContentByte conteudo) {
        this.conteudo = conteudo;
    }

    public PdfTemplate createTemplate(float largura, float altura) {
        return new PdfTemplate(conteudo.createTemplate(largura, altura));
    }

    public void beginText() {
        conteudo.beginText();
    }

    public void endText() {
        conteudo.endText();
    }

    public void setFontAndSize(BaseFont fonte, float tamanho) {
        conteudo.setFontAndSize(fonte.fonte, tamanho);
    }

    public void setTextMatrix(float x, float y) {
        conteudo.setTextMatrix(x, y);
    }

    public void showText(String texto) {
        conteudo.showText(texto);
    }
}
