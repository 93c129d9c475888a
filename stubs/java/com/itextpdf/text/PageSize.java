/*
 * Stand-in for the iText 5 API that the reports call (iText itself is AGPL and not used here):
 * only the called members, handing the work on to OpenPDF (com.lowagie.text).
 */
package com.itextpdf.text;

public class PageSize {
    public static final Rectangle A4 = new Rectangle(595, 842);
}
