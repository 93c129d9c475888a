/*
 * Stand-in for the iText 5 API that the reports call (iText itself is AGPL and not used here):
 * only the called members, handing the work on to OpenPDF (com.lowagie.text).
 */
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document {
    public Document(Rectangle pagina, float esquerda, float direita, float topo, float base) {
        super(pagina, esquerda, direita, topo, base);
    }

    @Override
    public boolean add(com.lowagie.text.Element elemento) throws DocumentException {
        try {
            return super.add(elemento);
        } catch (DocumentException e) {
            throw e;
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    @Override
    public Rectangle getPageSize() {
        return new Rectangle(super.getPageSize());
    }
}
