/*
 * Stand-in for the iText 5 API that the reports call (iText itself is AGPL and not used here):
 * only the called members, handing the work on to OpenPDF (com.lowagie.text).
 */
package com.itextpdf.text;

public class Font extends com.lowagie.text.Font {

    /** In the order of OpenPDF's family numbers (COURIER 0 ... ZAPFDINGBATS 4). */
    public enum FontFamily { COURIER, HELVETICA, TIMES_ROMAN, SYMBOL, ZAPFDINGBATS }

    public Font(FontFamily familia, float tamanho, int estilo) {
        super(familia.ordinal(), tamanho, estilo);
    }

    public Font(FontFamily familia, float tamanho, int estilo, BaseColor cor) {
        super(familia.ordinal(), tamanho, estilo, cor);
    }
}
