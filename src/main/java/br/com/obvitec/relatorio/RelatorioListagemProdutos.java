/*
 * Produces a landscape A4 price list for one supplier: a title block with the company name, issue
 * date and a supplier banner, then one row per product under a gray column header. Each product
 * row is added as its own one-row table, so a page break can fall between any two rows. The
 * HeaderPaginacao built from a second copy of the same column header repeats it, with a sheet
 * number, on each later page. The header and every row share the same seven column widths, which
 * keeps their columns aligned.
 */
package br.com.obvitec.relatorio;

import Modelo.Sincronizacao.Produto.Fornecedor;
import Modelo.Sincronizacao.Produto.Produto;

import Util.UtilConvert;
import Util.UtilData;

import android.content.Context;

import br.com.obvitec.controladora.IFEscuta;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class RelatorioListagemProdutos extends AbstractRelatorio {

    /**
     * Relative widths of the seven columns, summing to 1.0; on the 762-point content width of
     * landscape A4, Grupo gets 0.24 × 762 ≈ 183 points and Descrição 0.40 × 762 ≈ 305 points.
     */
    private static final float[] tamanhoCampos = {0.24f, 0.40f, 0.08f, 0.1f, .04f, 0.07f, 0.07f};
    private final Fornecedor fornecedor;
    private final ArrayList<Produto> produtos;

    public RelatorioListagemProdutos(File arquivoParaSaida, Fornecedor fornecedor, ArrayList<Produto> produtos, Context contexto, IFEscuta ifEscuta) throws FileNotFoundException, DocumentException {
        // getHeaderProduto has to be static because it is called inside the super() arguments,
        // before the instance exists; the superclass opens the document before fornecedor and
        // produtos are set, but both are only read once the task runs.
        super(arquivoParaSaida, PageSize.A4.rotate(), new HeaderPaginacao(getHeaderProduto()), contexto, ifEscuta);
        this.fornecedor = fornecedor;
        this.produtos = produtos;
    }

    /**
     * Builds a new seven-cell gray header row on each call, so the page event and corpo each get
     * their own table.
     */
    private static PdfPTable getHeaderProduto() throws DocumentException {
        PdfPTable tabelalinha = new PdfPTable(tamanhoCampos);
        tabelalinha.setWidthPercentage(100f);
        Font fonteTitulo = new Font(Font.FontFamily.TIMES_ROMAN, 9f, Font.BOLD);
        fonteTitulo.setColor(BaseColor.BLACK);

        // Cells fill columns left to right, so their order has to follow tamanhoCampos, or titles
        // and widths no longer match.
        PdfPCell grupo = new PdfPCell(new Paragraph("Grupo", fonteTitulo));
        grupo.setBackgroundColor(BaseColor.LIGHT_GRAY);
        tabelalinha.addCell(grupo);

        PdfPCell descricao = new PdfPCell(new Paragraph("Descrição", fonteTitulo));
        descricao.setBackgroundColor(BaseColor.LIGHT_GRAY);
        tabelalinha.addCell(descricao);

        PdfPCell qtdeCaixa = new PdfPCell(new Paragraph("Qtd. Caixa", fonteTitulo));
        qtdeCaixa.setBackgroundColor(BaseColor.LIGHT_GRAY);
        tabelalinha.addCell(qtdeCaixa);

        PdfPCell qtdeEmbalagem = new PdfPCell(new Paragraph("Qtd. Embalagem", fonteTitulo));
        qtdeEmbalagem.setBackgroundColor(BaseColor.LIGHT_GRAY);
        tabelalinha.addCell(qtdeEmbalagem);

        PdfPCell unidade = new PdfPCell(new Paragraph("Unidade", fonteTitulo));
        unidade.setBackgroundColor(BaseColor.LIGHT_GRAY);
        tabelalinha.addCell(unidade);

        PdfPCell validade = new PdfPCell(new Paragraph("Validade", fonteTitulo));
        validade.setBackgroundColor(BaseColor.LIGHT_GRAY);
        tabelalinha.addCell(validade);

        PdfPCell preco = new PdfPCell(new Paragraph("Preço", fonteTitulo));
        preco.setBackgroundColor(BaseColor.LIGHT_GRAY);
        tabelalinha.addCell(preco);
        return tabelalinha;
    }

    @Override
    protected void cabecalho() throws DocumentException {
        Font fonteEmpresa = new Font(Font.FontFamily.TIMES_ROMAN, 12f, Font.BOLDITALIC);
        // A null supplier or company throws here, and doInBackground turns that into a false
        // result.
        Paragraph pNomeEmpresa = new Paragraph(fornecedor.getEmpresa().toString(), fonteEmpresa);
        pNomeEmpresa.setSpacingAfter(2);
        documento.add(pNomeEmpresa);

        Font fonteTitulo = new Font(Font.FontFamily.COURIER, 16f, Font.BOLD);
        Paragraph pTitulo = new Paragraph("Tabela de Preços", fonteTitulo);
        pTitulo.setAlignment(Element.ALIGN_CENTER);
        pTitulo.setSpacingAfter(2);
        documento.add(pTitulo);

        Font fonteData = new Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL);
        Paragraph pDataVenda = new Paragraph("Data da emissão: " + UtilData.getDataAtual(), fonteData);
        pDataVenda.setAlignment(Element.ALIGN_RIGHT);
        pDataVenda.setSpacingAfter(2);
        documento.add(pDataVenda);

        // The supplier banner ends the title block, before corpo starts the product list.
        adicionarFornecedor();
    }

    @Override
    protected void corpo() throws DocumentException {
        // A single cell spanning all seven columns, so this row is complete with one cell.
        PdfPTable table = new PdfPTable(tamanhoCampos);
        table.setWidthPercentage(100f);
        PdfPCell header = new PdfPCell(new Paragraph("Produtos", new Font(Font.FontFamily.COURIER, 10f, Font.BOLD, BaseColor.WHITE)));
        header.setColspan(7);
        header.setBackgroundColor(new BaseColor(112233));
        header.setHorizontalAlignment(Element.ALIGN_CENTER);
        header.setBorderColor(BaseColor.LIGHT_GRAY);
        table.addCell(header);
        documento.add(table);

        Font fonteCelula = new Font(Font.FontFamily.TIMES_ROMAN, 9f, Font.NORMAL);
        // Column titles for the first page; later pages get them from HeaderPaginacao. With an
        // empty product list, only the banner and these titles are printed.
        documento.add(getHeaderProduto());
        // Separate tables per product mean each row is laid out on its own and can move to a new
        // page without splitting a larger table.
        for (Produto produto : produtos) {
            PdfPTable tabelalinha = new PdfPTable(tamanhoCampos);
            tabelalinha.setWidthPercentage(100f);
            String grupo = produto.getGrupo();
            String descricao = produto.getDescricao();
            String quantidadeNaEmbalagem = produto.getQuantidadeEmbalagem();
            // The price is turned into text by UtilConvert before it becomes the last cell.
            String precoVenda = UtilConvert.arredondarEConverterEmFormatoMoedaRS(produto.getPrecoVenda());

            // Every row needs all seven columns, otherwise iText drops the incomplete row
            tabelalinha.addCell(new PdfPCell(new Paragraph(grupo, fonteCelula)));
            tabelalinha.addCell(new PdfPCell(new Paragraph(descricao, fonteCelula)));
            // Qtd. Caixa is left blank for every product.
            tabelalinha.addCell(new PdfPCell(new Paragraph("", fonteCelula)));
            tabelalinha.addCell(new PdfPCell(new Paragraph(quantidadeNaEmbalagem, fonteCelula)));
            tabelalinha.addCell(new PdfPCell(new Paragraph(produto.getUnidade(), fonteCelula)));
            // Validade is left blank as well.
            tabelalinha.addCell(new PdfPCell(new Paragraph("", fonteCelula)));
            tabelalinha.addCell(new PdfPCell(new Paragraph(precoVenda, fonteCelula)));
            documento.add(tabelalinha);
        }
    }

    private void adicionarFornecedor() throws DocumentException {
        // Two columns at 30% and 70% of the width, filled by one cell that spans both.
        PdfPTable tabela = new PdfPTable(new float[]{0.30f, 0.70f});
        tabela.setSpacingBefore(5f);
        tabela.setSpacingAfter(5f);
        tabela.setWidthPercentage(100f);
        // The banner text is the supplier's name in white bold Courier.
        PdfPCell header = new PdfPCell(new Paragraph("Fornecedor: " + fornecedor.getNomeRazao(), new Font(Font.FontFamily.COURIER, 10f, Font.BOLD, BaseColor.WHITE)));
        header.setColspan(2);
        header.setBackgroundColor(new BaseColor(112233));
        header.setHorizontalAlignment(Element.ALIGN_LEFT);
        header.setBorderColor(BaseColor.LIGHT_GRAY);
        tabela.addCell(header);
        documento.add(tabela);
    }
}
