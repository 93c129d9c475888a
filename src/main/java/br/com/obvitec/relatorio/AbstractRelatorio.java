/*
 * Builds a PDF report on a background thread while a blocking progress dialog is on screen. The
 * constructor creates the output file and opens the iText document, so subclasses can write to it
 * as soon as the task runs. doInBackground then calls cabecalho, corpo and rodape in that order
 * and closes the document in gerar. The result is reported to the IFEscuta listener when the task
 * ends, and the dialog is dismissed after that.
 */
package br.com.obvitec.relatorio;

import Util.UtilData;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import br.com.obvitec.R;
import br.com.obvitec.controladora.IFEscuta;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The Boolean result tells whether every generation step finished without an exception; the params
 * passed to execute are not read.
 */
public abstract class AbstractRelatorio extends AsyncTask<Object, Object, Boolean> {

    private final Context contexto;
    private final IFEscuta ifEscuta;
    private AlertDialog dialog;
    protected final Document documento;
    protected final OutputStream arquivoSaida;
    protected final PdfWriter escritaArquivo;

    public AbstractRelatorio(File arquivoParaSaida, Rectangle layoutPagina, PdfPageEventHelper headerPage, Context contexto, IFEscuta ifEscuta) throws FileNotFoundException, DocumentException {
        this.contexto = contexto;
        this.ifEscuta = ifEscuta;
        // Margins are 40 points on each side; rodape places its footer using these margins and the
        // page size.
        this.documento = new Document(layoutPagina, 40, 40, 40, 40);
        this.arquivoSaida = new FileOutputStream(arquivoParaSaida);
        // Ties the writer to the document and file stream; the page event and encryption below are
        // set on the writer before open() at the end of the constructor.
        this.escritaArquivo = PdfWriter.getInstance(documento, this.arquivoSaida);
        if (headerPage != null) {
            this.escritaArquivo.setPageEvent(headerPage);
        }
        this.documento.addAuthor("Autor Exemplo");
        this.documento.addSubject("Soluções inteligentes");
        this.documento.addKeywords("PDF, Pedido, Venda, Solução");
        this.documento.addCreator("Autor Exemplo - Soluções inteligentes (contato@autor.example)");
        this.documento.addCreationDate();
        this.documento.addTitle("Pedido");
        // Permissions only (no passwords); metadata left unencrypted
        this.escritaArquivo.setEncryption(null, null, 2052, 8);
        // Because the document is opened here, a failure to create the file or writer surfaces as
        // a constructor exception, not as a false task result.
        this.documento.open();
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread; the dialog cannot be cancelled by the user, so it stays up until
        // onPostExecute dismisses it.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(contexto);
        alertDialog.setTitle("Processando relatório...");
        View dialogView = LayoutInflater.from(contexto).inflate(R.layout.dialog_processando, null);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);
        dialog = alertDialog.create();
        dialog.show();
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The listener is told first, with an empty message, and only then is the dialog closed.
        ifEscuta.concluiu(result, "");
        dialog.dismiss();
        super.onPostExecute(result);
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        // Steps run in page order; the first exception skips the remaining steps, including gerar,
        // and the task returns false.
        try {
            cabecalho();
            corpo();
            rodape();
            gerar();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public Document getDocumento() {
        return documento;
    }

    public PdfWriter getEscritaArquivo() {
        return escritaArquivo;
    }

    /**
     * Draws the current date as a one-cell, borderless, centered table at a fixed position on the
     * page that is current when it runs, which in doInBackground is the last one.
     */
    protected void rodape() {
        try {
            Font fonteCelula = new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.NORMAL);
            Rectangle page = documento.getPageSize();
            PdfPTable foot = new PdfPTable(1);
            PdfPCell cell = new PdfPCell(new Paragraph(UtilData.getDataAtual(), fonteCelula));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setBorder(0);
            foot.addCell(cell);
            // The width must be set before writeSelectedRows; on landscape A4 (842 points wide) it
            // is 842 - 40 - 40 = 762 points.
            foot.setTotalWidth(page.getWidth() - documento.leftMargin() - documento.rightMargin());
            // Rows 0 to -1 selects all rows; the table's top edge goes at x = 40 from the left and
            // y = 40 from the page bottom.
            foot.writeSelectedRows(0, -1, documento.leftMargin(), documento.bottomMargin(), escritaArquivo.getDirectContent());
        } catch (Exception e) {
            // Wraps any error in an unchecked exception, which doInBackground catches and turns
            // into false.
            throw new ExceptionConverter(e);
        }
    }

    protected int getNumeroPaginaAtual() {
        return escritaArquivo.getCurrentPageNumber();
    }

    protected int getTotalPaginas() {
        return escritaArquivo.getPageNumber();
    }

    protected abstract void cabecalho() throws DocumentException;

    protected abstract void corpo() throws DocumentException;

    /**
     * Closing the document writes out the PDF and triggers the page event's close callback, so an
     * override needs to keep this call.
     */
    protected void gerar() {
        documento.close();
    }
}
