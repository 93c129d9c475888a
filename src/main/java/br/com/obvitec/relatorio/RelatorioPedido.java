/*
 * Builds an A4 order PDF for one Venda by writing into the inherited documento from two overridden
 * hooks of AbstractRelatorio. cabecalho writes the company name, a centered title, a QR image and
 * the sale and billing dates, then ends with the client table from adicionarDadosDoCliente. corpo
 * writes the product table, one row per item, followed by a narrower totals table. Every figure
 * shown is computed by TotalizadorProduto or TotalizadorVenda and formatted by UtilConvert, so
 * this class only lays out text. The Venda given to the constructor is its only data source.
 */
package br.com.obvitec.relatorio;

import Modelo.Sincronizacao.Produto.Produto;
import Modelo.Sincronizacao.Produto.TotalizadorProduto;
import Modelo.Sincronizacao.Venda.TotalizadorVenda;
import Modelo.Sincronizacao.Venda.Venda;

import Util.UtilConvert;

import android.content.Context;

import br.com.obvitec.controladora.IFEscuta;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BarcodeQRCode;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

public class RelatorioPedido extends AbstractRelatorio {

    /**
     * Venda
     */
    private final Venda venda;


    /**
     * @param arquivoParaSaida file
     * @param venda            venda do relatório
     * @param contexto         contexto da aplicação
     * @param ifEscuta         escuta de retorno
     */
    public RelatorioPedido(File arquivoParaSaida, Venda venda, Context contexto, IFEscuta ifEscuta)
            throws FileNotFoundException, DocumentException {
        // Fixes the page size to A4 and passes null as the third base-class argument; the output
        // file, context and listener go straight to AbstractRelatorio.
        super(arquivoParaSaida, PageSize.A4, null, contexto, ifEscuta);
        this.venda = venda;
    }

    /**
     * Método que adiciona um qr code
     */
    private void adicionarQrCode() throws BadElementException, DocumentException {
        // The QR payload is a fixed greeting, so every order gets the same image rather than one
        // tied to this sale.
        String text = "Parabéns pela compra";

        int width = 1;
        int height = 1;
        Map hintMap = null;
        // Sizes of 1 by 1 and a null hint map are handed to BarcodeQRCode unchanged; the image it
        // returns is added as is.
        BarcodeQRCode qrcode = new BarcodeQRCode(text, width, height, hintMap);
        Image img = qrcode.getImage();
        // Image.MIDDLE centers the code horizontally on the page.
        img.setAlignment(Image.MIDDLE);
        documento.add(img);
    }

    @Override
    protected void cabecalho() throws DocumentException {
        Font fonteEmpresa = new Font(Font.FontFamily.TIMES_ROMAN, 10f, Font.BOLDITALIC);
        // The company line is whatever the Empresa object's toString() returns.
        Paragraph pNomeEmpresa = new Paragraph(venda.getEmpresa().toString(), fonteEmpresa);

        //Adicionar
        documento.add(pNomeEmpresa);

        Font fonteTitulo = new Font(Font.FontFamily.COURIER, 20f, Font.BOLD);
        Paragraph pTitulo = new Paragraph("Pedido", fonteTitulo);
        pTitulo.setAlignment(Paragraph.ALIGN_CENTER);
        documento.add(pTitulo);

        // Position in the flow decides position on the page: the QR image sits between the title
        // and the dates.
        adicionarQrCode();

        Font fonteData = new Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL);
        Paragraph pDataVenda = new Paragraph("Data Venda: " + venda.getDataHoraVenda(), fonteData);
        // The billing line prints getDataHoraAberturaSemana(), so it shows that value rather than
        // a separate billing field.
        Paragraph pDataFaturamento = new Paragraph("Data Faturamento: " + venda.getDataHoraAberturaSemana(), fonteData);

        pDataVenda.setAlignment(Paragraph.ALIGN_RIGHT);
        pDataFaturamento.setAlignment(Paragraph.ALIGN_RIGHT);
        documento.add(pDataVenda);

        // Only the second date gets 5pt of spacing after it, closing the date block before the
        // client table.
        pDataFaturamento.setSpacingAfter(5f);
        documento.add(pDataFaturamento);

        adicionarDadosDoCliente();

    }

    @Override
    protected void corpo() throws DocumentException {

        //Montar tabela de produtos
        PdfPTable table = new PdfPTable(new float[]
                {0.1f, 0.36f, 0.1f, 0.11f, 0.11f, 0.1f, 0.11f});
        // Widths are relative: they sum to 0.99, so the description gets 0.36 / 0.99, about 36% of
        // the row, and each other column about 10 to 11%.
        table.setWidthPercentage(100f);

        //Adicionar linha de título
        PdfPCell header = new PdfPCell(
                new Paragraph("Produtos",
                        new Font(Font.FontFamily.COURIER, 10f, Font.BOLD, BaseColor.WHITE)));

        // Spanning all seven columns makes the title fill the first row on its own, so the column
        // headings start on a new row.
        header.setColspan(7);
        // The same background colour is set on the client, products and totals titles, with white
        // Courier text on top.
        header.setBackgroundColor(new BaseColor(112233));
        header.setHorizontalAlignment(Element.ALIGN_CENTER);
        header.setBorderColor(BaseColor.LIGHT_GRAY);
        table.addCell(header);


        //Informar itens produtos
        Font fonteTitulo = new Font(Font.FontFamily.TIMES_ROMAN, 9f, Font.BOLD);
        Font fonteCelula = new Font(Font.FontFamily.TIMES_ROMAN, 9f, Font.NORMAL);

        // Seven heading cells fill exactly one row, one per width above; their order must match
        // the value cells added for each product.
        table.addCell(new PdfPCell(new Paragraph("Código", fonteTitulo)));
        table.addCell(new PdfPCell(new Paragraph("Descrição", fonteTitulo)));
        table.addCell(new PdfPCell(new Paragraph("Preço", fonteTitulo)));
        table.addCell(new PdfPCell(new Paragraph("Quantidade", fonteTitulo)));
        table.addCell(new PdfPCell(new Paragraph("Valor Bruto", fonteTitulo)));
        table.addCell(new PdfPCell(new Paragraph("Desconto", fonteTitulo)));
        table.addCell(new PdfPCell(new Paragraph("Valor Líqui.", fonteTitulo)));

        //Percorrer produtos
        for (Produto produto : venda.getProdutos()) {

            // One TotalizadorProduto per item supplies gross, discount or surcharge and net; the
            // unit price is formatted straight from produto.
            final TotalizadorProduto totalizado = new TotalizadorProduto(produto);

            //Variáveis
            String codigo = produto.getCodigo();
            String descricao = produto.getDescricao();
            String precoVenda = UtilConvert.arredondarEConverterEmFormatoMoedaRS(produto.getPrecoVenda());
            // Quantity is rounded to three decimals and followed by a space and the unit, e.g. a
            // quantity of 2.5 with unit KG becomes the rounded text plus " KG".
            String quantidade = UtilConvert.arredondarEConverterEmString(produto.getQuantidadeVendida(), 3)
                    + " " + produto.getUnidade();
            String valorBruto = UtilConvert.arredondarEConverterEmFormatoMoedaRS(totalizado.getTotalBruto());
            String desconto = UtilConvert.arredondarEConverterEmFormatoMoedaRS(totalizado.getDescontoAcrescimoEmValor());
            String valorLiquido = UtilConvert.arredondarEConverterEmFormatoMoedaRS(totalizado.getTotalLiquido());

            // adicionar células
            table.addCell(new PdfPCell(new Paragraph(codigo, fonteCelula)));
            table.addCell(new PdfPCell(new Paragraph(descricao, fonteCelula)));
            table.addCell(new PdfPCell(new Paragraph(precoVenda, fonteCelula)));
            table.addCell(new PdfPCell(new Paragraph(quantidade, fonteCelula)));
            table.addCell(new PdfPCell(new Paragraph(valorBruto, fonteCelula)));
            table.addCell(new PdfPCell(new Paragraph(desconto, fonteCelula)));
            // The seventh cell completes the product's row; adding more or fewer cells per product
            // would shift every later cell into the wrong column.
            table.addCell(new PdfPCell(new Paragraph(valorLiquido, fonteCelula)));

        }

        // Centering only shows when the width percentage is below 100.
        table.setHorizontalAlignment(Element.ALIGN_CENTER);
        documento.add(table);

        // Four equal columns of 0.25 each, at 60% of the available width, centered and 10pt below
        // the products table.
        PdfPTable tableTotais = new PdfPTable(new float[]{0.25f, 0.25f, 0.25f, 0.25f});
        tableTotais.setWidthPercentage(60f);
        tableTotais.setSpacingBefore(10f);
        tableTotais.setHorizontalAlignment(Element.ALIGN_CENTER);

        //cabeçalho da tabela de Totais
        PdfPCell headerTotais = new PdfPCell(new Paragraph("Totais",
                new Font(Font.FontFamily.COURIER, 10f, Font.BOLD, BaseColor.WHITE)));

        headerTotais.setColspan(4);
        headerTotais.setBackgroundColor(new BaseColor(112233));
        headerTotais.setHorizontalAlignment(Element.ALIGN_CENTER);
        headerTotais.setBorderColor(BaseColor.LIGHT_GRAY);
        tableTotais.addCell(headerTotais);

        // Sale totals come from TotalizadorVenda over the whole venda, not from summing the rows
        // above.
        final TotalizadorVenda totalizadoVenda = new TotalizadorVenda(venda);

        //variáveis
        String quantidadeTotal = UtilConvert.arredondarEConverterEmString(totalizadoVenda.getTotalQuantidadeVendida(), 3);
        // The gross total shown is getTotalBruto() plus the products' discount or surcharge value:
        // 95.00 plus 5.00 is formatted from 100.00.
        String valorBrutoTotal = UtilConvert.arredondarEConverterEmFormatoMoedaRS(totalizadoVenda.getTotalBruto() + totalizadoVenda.getDescontoAcrescimoEmValorDosProdutos());
        // The discount cell shows the same products' discount or surcharge value that was added
        // into the gross total.
        String descontoTotal = UtilConvert.arredondarEConverterEmFormatoMoedaRS(totalizadoVenda.getDescontoAcrescimoEmValorDosProdutos());
        String valorLiquidoTotal = UtilConvert.arredondarEConverterEmFormatoMoedaRS(totalizadoVenda.getTotalLiquido());

        // adicionar células de título
        tableTotais.addCell(new PdfPCell(new Paragraph("Quantidade", fonteTitulo)));
        tableTotais.addCell(new PdfPCell(new Paragraph("Valor Bruto", fonteTitulo)));
        tableTotais.addCell(new PdfPCell(new Paragraph("Desconto", fonteTitulo)));
        tableTotais.addCell(new PdfPCell(new Paragraph("Valor Líquido", fonteTitulo)));

        // células de valores
        tableTotais.addCell(new PdfPCell(new Paragraph(quantidadeTotal, fonteCelula)));
        tableTotais.addCell(new PdfPCell(new Paragraph(valorBrutoTotal, fonteCelula)));
        tableTotais.addCell(new PdfPCell(new Paragraph(descontoTotal, fonteCelula)));
        tableTotais.addCell(new PdfPCell(new Paragraph(valorLiquidoTotal, fonteCelula)));


        documento.add(tableTotais);

    }

    /**
     * Método que adiciona tabela de dados cliente ao documento.
     */
    private void adicionarDadosDoCliente() throws DocumentException {

        // Informar colunas da tabela
        PdfPTable tabela = new PdfPTable(new float[]{0.15f, 0.35f, 0.15f, 0.35f});
        // 10pt before and 20pt after keep the client block apart from the content around it.
        tabela.setSpacingBefore(10f);
        tabela.setSpacingAfter(20f);
        tabela.setWidthPercentage(100f);

        // FonteTitulo
        final Font fonteTitulo = new Font(Font.FontFamily.TIMES_ROMAN, 9f, Font.BOLD);

        //cabeçalho da tabela
        PdfPCell header = new PdfPCell(
                new Paragraph("Cliente",
                        new Font(Font.FontFamily.COURIER, 10f, Font.BOLD, BaseColor.WHITE)));
        header.setColspan(7);
        header.setBackgroundColor(new BaseColor(112233));
        header.setHorizontalAlignment(Element.ALIGN_CENTER);
        header.setBorderColor(BaseColor.LIGHT_GRAY);
        tabela.addCell(header);

        //linha 1 da tabela
        PdfPCell nomeRazao = new PdfPCell(new Paragraph("Razão/Fantasia", fonteTitulo));
        // Each label cell is followed directly by its value cell, both with a light-gray border.
        nomeRazao.setBorderColor(BaseColor.LIGHT_GRAY);
        tabela.addCell(nomeRazao);

        // Name and trade name are joined with no space, e.g. "Mercado Central(Central)"; a null
        // from either getter prints as "null".
        PdfPCell nomeRazaoValor = new PdfPCell(new Paragraph(venda.getCliente().getNomeRazao() + "(" + venda.getCliente().getApelidoFantasia() + ")", fonteTitulo));
        nomeRazaoValor.setBorderColor(BaseColor.LIGHT_GRAY);
        tabela.addCell(nomeRazaoValor);


        //linha 2 da tabela
        PdfPCell telefone = new PdfPCell(new Paragraph("Telefone", fonteTitulo));
        telefone.setBorderColor(BaseColor.LIGHT_GRAY);
        tabela.addCell(telefone);

        PdfPCell telefoneValor = new PdfPCell(new Paragraph(venda.getCliente().getTelefone(), fonteTitulo));
        telefoneValor.setBorderColor(BaseColor.LIGHT_GRAY);
        tabela.addCell(telefoneValor);

        //linha 3 da tabela
        PdfPCell endereco = new PdfPCell(new Paragraph("Endereço", fonteTitulo));
        endereco.setBorderColor(BaseColor.LIGHT_GRAY);
        tabela.addCell(endereco);

        // The address text is read through getEnderecoPrincipal(), one object deeper than the
        // other client fields.
        PdfPCell enderecoValor = new PdfPCell(new Paragraph(venda.getCliente().getEnderecoPrincipal().getEnderecoDescriminado(), fonteTitulo));
        enderecoValor.setBorderColor(BaseColor.LIGHT_GRAY);
        tabela.addCell(enderecoValor);

        //linha 4 da tabela
        PdfPCell cnpj = new PdfPCell(new Paragraph("CNPJ/IE", fonteTitulo));
        cnpj.setBorderColor(BaseColor.LIGHT_GRAY);
        tabela.addCell(cnpj);

        // CPF/CNPJ and identity/IE are joined with " - " into a single cell.
        PdfPCell cnpjValue = new PdfPCell(new Paragraph(venda.getCliente().getCpfCnpj() + " - " + venda.getCliente().getIdentidadeIe(), fonteTitulo));
        cnpjValue.setBorderColor(BaseColor.LIGHT_GRAY);
        tabela.addCell(cnpjValue);

        // adicionar tabela ao documento
        documento.add(tabela);

    }


}
