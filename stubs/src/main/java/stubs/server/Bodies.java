/*
 * Stand-in server (stubs/, not the real back end): the binary bodies it makes in code - plain
 * placeholder PNGs for the photo URLs, the small APK-named update file, and the reading of
 * multipart uploads.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Bodies {

    /** Muted fills, one picked per file name, dark enough for white text and told apart from white. */
    private static final int[] FILLS = {0x5B7DB1, 0x6A9F6A, 0xB98A4E, 0x8E6BAF, 0x4E9AA6, 0xA85F5F};

    private Bodies() {
    }

    /** A square PNG of one solid colour; side by size: small 48, medium 96, large 192 pixels. */
    static byte[] placeholderPng(String name, String size) throws IOException {
        int side = size.contains("large") ? 192 : size.contains("medium") ? 96 : 48;
        int rgb = FILLS[Math.floorMod(name.hashCode(), FILLS.length)];
        byte[] raw = new byte[side * (1 + side * 3)];
        for (int y = 0, i = 0; y < side; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < side; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) compressed.write(buffer, 0, deflater.deflate(buffer));
        deflater.end();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(side).putInt(side).put((byte) 8).put((byte) 2)
            .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A small zip (an APK is one) naming the channel and version it stands for. */
    static byte[] updateFile(String channel, String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("stub-update.txt"));
            zip.write(("Stand-in update file from the stub server\nchannel=" + channel + "\nversion=" + version + "\n")
                .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The parts of a multipart/form-data body. */
    static List<StubServer.Upload> multipart(String contentType, byte[] body) throws IOException {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) throw new IOException("not multipart: " + contentType);
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<StubServer.Upload> parts = new ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') break;
            // The two bytes after a delimiter are taken as CRLF without being read; RFC 2046 also
            // allows transport padding before that CRLF, which this parser does not skip.
            partStart += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            int next = indexOf(body, delimiter, partStart);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            String name = "";
            String fileName = "";
            String partType = "";
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            byte[] data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            parts.add(new StubServer.Upload(name, fileName, partType, data));
            start = next;
        }
        return parts;
    }

    /**
     * Parameter names match case-sensitively and quotes are simply deleted, whereas
     * Content-Disposition parameter names are case-insensitive and a quoted value may hold a
     * semicolon, which the split here would cut.
     */
    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return "";
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
