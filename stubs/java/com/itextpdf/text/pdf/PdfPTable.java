/*
 * Stand-in for the iText 5 API that the reports call (iText itself is AGPL and not used here):
 * only the called members, handing the work on to OpenPDF (com.lowagie.text).
 */
package com.itextpdf.text.pdf;

public class PdfPTable extends com.lowagie.text.pdf.PdfPTable {
    public PdfPTable(int colunas) {
        super(colunas);
    }

    public PdfPTable(float[] larguras) {
        super(larguras);
    }

    public float writeSelectedRows(int linhaInicial, int linhaFinal, float x, float y, PdfContentByte conteudo) {
        return super.writeSelectedRows(linhaInicial, linhaFinal, x, y, conteudo.conteudo);
    }
}
