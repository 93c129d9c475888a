/*
 * Stand-in for the iText 5 API that the reports call (iText itself is AGPL and not used here):
 * only the called members, handing the work on to OpenPDF (com.lowagie.text).
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Rectangle;

public class PdfTemplate extends PdfContentByte {
    PdfTemplate(com.lowagie.text.pdf.PdfTemplate modelo) {
        super(modelo);
    }

    public void setBoundingBox(Rectangle caixa) {
        ((com.lowagie.text.pdf.PdfTemplate) conteudo).setBoundingBox(caixa);
    }
}
