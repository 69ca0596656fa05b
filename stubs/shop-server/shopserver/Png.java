/*
 * Part of the stand-in shop server (see ShopServer): the placeholder pictures it serves, plain
 * PNGs made in memory.
 */
package shopserver;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;

/** Plain PNG pictures: a solid colour, or a captcha's digits drawn as seven-segment bars. */
final class Png {
    /** Segments a..g (bits 0..6) lit for each digit. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private Png() {
    }

    /** A w x h picture of one colour (0xRRGGBB). */
    static byte[] solid(int rgb, int w, int h) {
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, rgb);
        return encode(pixels, w, h);
    }

    /** The digits in dark bars on a light ground, 28 px per digit. */
    static byte[] captcha(String digits) {
        int w = digits.length() * 28 + 8;
        int h = 44;
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, 0xE8EEF4);
        for (int i = 0; i < digits.length(); i++) {
            int mask = SEGMENTS[digits.charAt(i) - '0'];
            int x = 8 + i * 28;
            int[][] bars = {{x, 4, 16, 3}, {x + 14, 4, 3, 18}, {x + 14, 21, 3, 19}, {x, 37, 16, 3},
                    {x - 1, 21, 3, 19}, {x - 1, 4, 3, 18}, {x, 20, 16, 3}};
            for (int seg = 0; seg < 7; seg++) {
                if ((mask & (1 << seg)) != 0) {
                    fill(pixels, w, bars[seg], 0x1F3A5F);
                }
            }
        }
        return encode(pixels, w, h);
    }

    private static void fill(int[] pixels, int w, int[] rect, int rgb) {
        for (int y = rect[1]; y < rect[1] + rect[3]; y++) {
            Arrays.fill(pixels, y * w + rect[0], y * w + rect[0] + rect[2], rgb);
        }
    }

    private static byte[] encode(int[] pixels, int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
