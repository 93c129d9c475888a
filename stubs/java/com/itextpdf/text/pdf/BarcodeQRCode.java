/*
 * Stand-in for the iText 5 API that the reports call (iText itself is AGPL and not used here):
 * only the called members, handing the work on to OpenPDF (com.lowagie.text).
 */
package com.itextpdf.text.pdf;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Image;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Map;

/** The QR matrix comes from ZXing; the image has one pixel per module. */
public class BarcodeQRCode {
    private final BitMatrix matriz;

    @SuppressWarnings("unchecked")
    public BarcodeQRCode(String conteudo, int largura, int altura, Map dicas) {
        try {
            matriz = new QRCodeWriter().encode(conteudo, BarcodeFormat.QR_CODE, largura, altura, (Map<EncodeHintType, ?>) dicas);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public Image getImage() throws BadElementException {
        BufferedImage imagem = new BufferedImage(matriz.getWidth(), matriz.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < matriz.getHeight(); y++)
            for (int x = 0; x < matriz.getWidth(); x++)
                imagem.setRGB(x, y, matriz.get(x, y) ? 0x000000 : 0xFFFFFF);
        try {
            return new Image(com.lowagie.text.Image.getInstance(imagem, null));
        } catch (IOException | com.lowagie.text.DocumentException e) {
            throw new BadElementException(e);
        }
    }
}
