/*
 * Stand-in for the iText 5 API that the reports call (iText itself is AGPL and not used here):
 * only the called members, handing the work on to OpenPDF (com.lowagie.text).
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.OutputStream;

public class PdfWriter {
    private final com.lowagie.text.pdf.PdfWriter escritor;
    private final Document documento;

    private PdfWriter(com.lowagie.text.pdf.PdfWriter escritor, Document documento) {
        this.escritor = escritor;
        this.documento = documento;
    }

    public static PdfWriter getInstance(Document documento, OutputStream saida) throws DocumentException {
        try {
            return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(documento, saida), documento);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public void setPageEvent(final PdfPageEventHelper evento) {
        escritor.setPageEvent(new com.lowagie.text.pdf.PdfPageEventHelper() {
            @Override
            public void onOpenDocument(com.lowagie.text.pdf.PdfWriter w, com.lowagie.text.Document d) {
                evento.onOpenDocument(PdfWriter.this, documento);
            }

            @Override
            public void onStartPage(com.lowagie.text.pdf.PdfWriter w, com.lowagie.text.Document d) {
                evento.onStartPage(PdfWriter.this, documento);
            }

            @Override
            public void onEndPage(com.lowagie.text.pdf.PdfWriter w, com.lowagie.text.Document d) {
                evento.onEndPage(PdfWriter.this, documento);
            }

            @Override
            public void onCloseDocument(com.lowagie.text.pdf.PdfWriter w, com.lowagie.text.Document d) {
                evento.onCloseDocument(PdfWriter.this, documento);
            }
        });
    }

    public void setEncryption(byte[] senhaUsuario, byte[] senhaDono, int permissoes, int tipo) throws DocumentException {
        try {
            escritor.setEncryption(senhaUsuario, senhaDono, permissoes, tipo);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    /**
     * Each call wraps OpenPDF's direct content in a new PdfContentByte, unlike iText 5, which
     * returns the same object every time, so wrappers from two calls are not identical.
     */
    public PdfContentByte getDirectContent() {
        return new PdfContentByte(escritor.getDirectContent());
    }

    public int getCurrentPageNumber() {
        return escritor.getCurrentPageNumber();
    }

    public int getPageNumber() {
        return escritor.getPageNumber();
    }
}
