/*
 * Stand-in for the iText 5 API that the reports call (iText itself is AGPL and not used here):
 * only the called members, handing the work on to OpenPDF (com.lowagie.text).
 */
package com.itextpdf.text;

import java.awt.Color;

public class BaseColor extends Color {
    public static final BaseColor WHITE = new BaseColor(0xFFFFFF);
    public static final BaseColor BLACK = new BaseColor(0x000000);
    public static final BaseColor LIGHT_GRAY = new BaseColor(0xC0C0C0);

    public BaseColor(int rgb) {
        super(rgb);
    }
}
