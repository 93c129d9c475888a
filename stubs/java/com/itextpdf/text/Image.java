/*
 * Stand-in for the iText 5 API that the reports call (iText itself is AGPL and not used here):
 * only the called members, handing the work on to OpenPDF (com.lowagie.text).
 */
package com.itextpdf.text;

public class Image extends com.lowagie.text.Image {
    public Image(com.lowagie.text.Image imagem) {
        super(imagem);
    }
}
