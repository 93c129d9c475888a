/*
 * Stand-in for the iText 5 API that the reports call (iText itself is AGPL and not used here):
 * only the called members, handing the work on to OpenPDF (com.lowagie.text).
 */
package com.itextpdf.text;

public class Rectangle extends com.lowagie.text.Rectangle {
    public Rectangle(float largura, float altura) {
        super(largura, altura);
    }

    public Rectangle(float llx, float lly, float urx, float ury) {
        super(llx, lly, urx, ury);
    }

    public Rectangle(com.lowagie.text.Rectangle retangulo) {
        super(retangulo);
    }

    @Override
    public Rectangle rotate() {
        return new Rectangle(super.rotate());
    }
}
