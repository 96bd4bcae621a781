/*
 * Generates QR code bitmaps with ZXing at error correction level H, UTF-8 and a margin of 1, sized
 * to three fifths of App.screenWidth. The two logo overloads scale the logo to logoSize and paint
 * it over a square at the matrix centre, in place of the modules there. The barColor-only overload
 * draws the plain code on opaque white. Each overload fills a row-major int array and copies it
 * into an ARGB_8888 bitmap.
 */
package app.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.solravo.app.base.App;

import java.util.Hashtable;
import java.util.Map;

/**
 * 二维码工具类
 */
public class QrCodeUtils {

    /**
     * Colour of light modules in both logo overloads. It is shared and can be changed by any
     * caller.
     */
    public static int backgroundColor = Color.WHITE;
    /**
     * Not assigned here, so it stays 0, fully transparent in ARGB, until set. Only the
     * two-argument overload uses it.
     */
    public static int foregroundColor;
    /**
     * Computed once, when the class is first loaded, so App.screenDensity must already hold its
     * value. Example: a density of 3.0 gives 75 px.
     */
    public static final int logoSize = (int) (25 * App.screenDensity); //中间logo的大小

    /**
     * 根据内容生成二维码
     *
     * @param content 二维码里面是一段文本或者是一个网址
     */
    @SuppressLint("NewApi")
    public static Bitmap createQrBitmap(String content, Bitmap logo) throws com.google.zxing.WriterException {
        // Replaces the caller's logo reference with the copy scaled to logoSize × logoSize;
        // getPixel below indexes into that copy.
        logo = ImageUtils.scaleBitmap(logo, logoSize, logoSize);
        Map<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // 生成二维码
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        BitMatrix bitMatrix;
        // Integer arithmetic multiplies before dividing, so a 1080 px screen width requests 3240 /
        // 5 = 648 px. The loop then uses the matrix's own reported size.
        bitMatrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, App.screenWidth * 3 / 5, App.screenWidth * 3 / 5, hints);
        // 二维矩阵转为一维像素数组（一直横着排）
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;

        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Strict bounds cover an open square around the centre. With logoSize 75 and width
                // 648, halfW is 324 and x runs from 288 to 360, which maps to logo columns 1 to
                // 73.
                if (x > halfW - logoSize / 2
                        && x < halfW + logoSize / 2
                        && y > halfH - logoSize / 2
                        && y < halfH + logoSize / 2) {
                    pixels[y * width + x] = logo.getPixel(x - halfW + logoSize / 2, y - halfH + logoSize / 2);
                } else {
                    if (bitMatrix.get(x, y)) {
                        // Dark modules outside the logo square.
                        pixels[y * width + x] = foregroundColor;
                    } else {
                        pixels[y * width + x] = backgroundColor;
                    }
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 根据内容生成指定颜色的二维码
     *
     * @param content 二维码里面是一段文本或者是一个网址
     */
    @SuppressLint("NewApi")
    public static Bitmap createQrBitmap(String content, Bitmap logo, int barColor) throws com.google.zxing.WriterException {
        // Same as the two-argument overload, except that dark modules take barColor instead of
        // foregroundColor.
        logo = ImageUtils.scaleBitmap(logo, logoSize, logoSize);
        Map<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // 生成二维码
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        BitMatrix bitMatrix;
        bitMatrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, App.screenWidth * 3 / 5, App.screenWidth * 3 / 5, hints);
        // 二维矩阵转为一维像素数组（一直横着排）
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;

        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (x > halfW - logoSize / 2
                        && x < halfW + logoSize / 2
                        && y > halfH - logoSize / 2
                        && y < halfH + logoSize / 2) {
                    pixels[y * width + x] = logo.getPixel(x - halfW + logoSize / 2, y - halfH + logoSize / 2);
                } else {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = barColor;
                    } else {
                        pixels[y * width + x] = backgroundColor;
                    }
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 根据内容生成二维码
     *
     * @param content 二维码里面是一段文本或者是一个网址
     */
    @SuppressLint("NewApi")
    public static Bitmap createQrBitmap(String content, int barColor) throws com.google.zxing.WriterException {

        Map<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // 生成二维码
        QRCodeWriter multiFormatWriter = new QRCodeWriter();

        BitMatrix bitMatrix;
        bitMatrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, App.screenWidth * 3 / 5, App.screenWidth * 3 / 5, hints);
        // 二维矩阵转为一维像素数组（一直横着排）
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();

        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * width + x] = barColor;
                } else {
                    // Light modules are hard-coded to opaque white here rather than taken from
                    // backgroundColor.
                    pixels[y * width + x] = 0XFFFFFFFF;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


}
