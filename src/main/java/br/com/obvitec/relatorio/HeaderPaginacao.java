/*
 * Page event that, from the second page on, starts each page with a right-aligned "Folha: n" line
 * followed by a repeated table header. A counter advanced in onStartPage tracks the page number. A
 * template and a Helvetica font are prepared when the document opens, and the template is filled
 * with a page count when it closes.
 */
package br.com.obvitec.relatorio;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HeaderPaginacao extends PdfPageEventHelper {

    /*
     * The PdfTemplate that contains the total number of pages. 
     */
    protected PdfTemplate total;
    /*
     * The font that will be used.
     */
    protected BaseFont helv;
    /*
     * The content byte.
     */
    protected PdfContentByte cb;
    /*
     * The header table repeated on every page after the first.
     */
    private final PdfPTable headertable;
    /**
     * Starts at 1 and is incremented at the end of each onStartPage, so while a page is being
     * started it holds that page's number.
     */
    private int numeroPaginaAtual;

    /**
     * Constructs a new HeaderPaginacao.
     */
    public HeaderPaginacao(PdfPTable header) {
        this.headertable = header;
        this.numeroPaginaAtual = 1;
    }

    @Override
    public void onStartPage(PdfWriter writer, Document document) {
        // Reapplied on each page; it keeps the repeated header 10 points below the sheet number
        // line.
        headertable.setSpacingBefore(10f);
        try {
            // Page 1 is skipped here, since the listing report adds its own header there; on page
            // 2 the counter is 2, so "Folha: 2" and the table are added.
            if (numeroPaginaAtual > 1) {
                document.add(getNumeroLinha());
                document.add(headertable);
            }
        } catch (DocumentException ex) {
            // A failure is only logged, so the page is still produced, without the header.
            Logger.getLogger(HeaderPaginacao.class.getName()).log(Level.SEVERE, null, ex);
        }
        numeroPaginaAtual++;
    }

    public Paragraph getNumeroLinha() {
        Font fonteTitulo = new Font(Font.FontFamily.COURIER, 11f, Font.BOLD);
        // Read before onStartPage increments the counter, so the number shown is that of the page
        // being started.
        Paragraph pTitulo = new Paragraph("Folha: " + numeroPaginaAtual, fonteTitulo);
        pTitulo.setSpacingAfter(2);
        pTitulo.setAlignment(Element.ALIGN_RIGHT);
        return pTitulo;
    }

    /**
     * Creates the template for the total page count and loads the font.
     */
    @Override
    public void onOpenDocument(PdfWriter writer, Document document) {
        // Reserves a 100 by 100 point area for the page count; the bounding box below narrows it.
        total = writer.getDirectContent().createTemplate(100, 100);
        total.setBoundingBox(new Rectangle(87, 26, 102, 26));
        try {
            try {
                // Loading errors are only logged, leaving helv unset.
                helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
            } catch (IOException ex) {
                Logger.getLogger(HeaderPaginacao.class.getName()).log(Level.SEVERE, null, ex);
            }

        } catch (DocumentException ex) {
            Logger.getLogger(HeaderPaginacao.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
    }

    public int getNumeroPaginaAtual() {
        return numeroPaginaAtual;
    }

    /**
     * Fill out the total number of pages before the document is closed.
     */
    @Override
    public void onCloseDocument(PdfWriter writer, Document document) {
        total.beginText();
        total.setFontAndSize(helv, 8);
        total.setTextMatrix(0, 0);
        // Writes the writer's page number minus one at the template's origin in 8-point Helvetica.
        total.showText(String.valueOf(writer.getPageNumber() - 1));
        total.endText();
    }
}
