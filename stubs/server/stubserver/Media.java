// Stand-in for the media files of the app's API server: a plain PNG placeholder (one solid shape on a
// dark background, so the app's light text over a blurred copy stays readable; colours taken from the
// path) for image paths and a short WAV tone for audio paths.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class Media {

    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Media() {
    }

    /** Generated file for a media path, or null when the extension names neither an image nor audio. */
    static byte[] forPath(String path) throws IOException {
        String type = type(path);
        if (type.startsWith("image/")) {
            byte[] data = CACHE.get(path);
            if (data == null) {
                data = png(path);
                CACHE.put(path, data);
            }
            return data;
        }
        return type.startsWith("audio/") ? CACHE.computeIfAbsent(path, Media::wav) : null;
    }

    /** Content type of a generated file: every image is a PNG, every audio file a WAV. */
    static String type(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/png";
        }
        return p.endsWith(".wav") || p.endsWith(".mp3") ? "audio/wav" : "application/octet-stream";
    }

    /** Content type of an uploaded file, from its name. */
    static String uploadType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return p.endsWith(".png") ? "image/png" : type(path);
    }

    private static byte[] png(String path) throws IOException {
        int hash = path.hashCode();
        float hue = (hash & 0xffff) / 65536f;
        BufferedImage image = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(hue, 0.5f, 0.2f));
        g.fillRect(0, 0, 128, 128);
        g.setColor(Color.getHSBColor(hue + 0.5f, 0.8f, 0.6f));
        switch (((hash >>> 16) & 0x7fff) % 3) {
            case 0:
                g.fillOval(24, 24, 80, 80);
                break;
            case 1:
                g.fillRect(28, 28, 72, 72);
                break;
            default:
                g.fillPolygon(new int[]{64, 20, 108}, new int[]{20, 104, 104}, 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Two seconds of a sine tone (PCM 16-bit mono, 16 kHz); the pitch depends on the path. */
    private static byte[] wav(String path) {
        int rate = 16000;
        int samples = rate * 2;
        double frequency = 330 + Math.floorMod(path.hashCode(), 330);
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            double fade = Math.min(1.0, Math.min(i, samples - i) / 800.0);
            b.putShort((short) (Math.sin(2 * Math.PI * frequency * i / rate) * 8000 * fade));
        }
        return b.array();
    }
}
