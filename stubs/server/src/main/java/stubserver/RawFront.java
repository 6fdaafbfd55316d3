// Part of the replacement of the app's server (stubs/server): the listening socket in front of the JDK HttpServer.
// An address fetched as sent (not built from encoded values) may hold | { } \ ^ ` or a bare %, which OkHttp leaves
// as they are and the JDK HttpServer refuses (java.net.URI) with its own HTML 400. This front percent-encodes just those bytes in
// each request line and passes everything else through unchanged.
package stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class RawFront {
    private static final int MAX_HEAD = 64 * 1024;
    private final ServerSocket listen;
    private final int target;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver-front");
        t.setDaemon(true);
        return t;
    });

    RawFront(int port, int target) throws IOException {
        this.target = target;
        listen = new ServerSocket();
        listen.setReuseAddress(true);
        listen.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        threads.execute(this::accept);
    }

    int port() { return listen.getLocalPort(); }

    void close() {
        try { listen.close(); } catch (IOException ignored) { }
        for (Socket s : open) closeQuietly(s);
        threads.shutdownNow();
    }

    private void accept() {
        while (!listen.isClosed()) {
            try {
                Socket client = listen.accept();
                Socket server = new Socket(InetAddress.getByName("127.0.0.1"), target);
                open.add(client);
                open.add(server);
                threads.execute(() -> responses(server, client));
                threads.execute(() -> requests(client, server));
            } catch (IOException e) {
                if (!listen.isClosed()) e.printStackTrace();
            }
        }
    }

    private void responses(Socket server, Socket client) {
        try {
            server.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
        } finally {
            closeQuietly(server);
            closeQuietly(client);
        }
    }

    /** Forwards requests one by one (head with a fixed request line, then Content-Length bytes of body). */
    private void requests(Socket client, Socket server) {
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = server.getOutputStream();
            while (true) {
                String head = readHead(in);
                if (head == null) break;
                int eol = head.indexOf("\r\n");
                out.write((fixLine(head.substring(0, eol)) + head.substring(eol)).getBytes(StandardCharsets.ISO_8859_1));
                String lower = head.toLowerCase();
                if (lower.contains("\ntransfer-encoding:")) { // not sent by OkHttp for these calls; pass the rest as is
                    out.flush();
                    in.transferTo(out);
                    break;
                }
                long len = 0;
                for (String h : lower.split("\r\n")) if (h.startsWith("content-length:")) len = Long.parseLong(h.substring(15).trim());
                byte[] buf = new byte[8192];
                while (len > 0) {
                    int n = in.read(buf, 0, (int) Math.min(buf.length, len));
                    if (n < 0) throw new IOException("body cut short");
                    out.write(buf, 0, n);
                    len -= n;
                }
                out.flush();
            }
        } catch (IOException | RuntimeException ignored) {
        } finally {
            closeQuietly(client);
            closeQuietly(server);
        }
    }

    /** The request head up to and including the blank line, as ISO-8859-1 text; null at end of stream. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c, last4 = 0;
        while ((c = in.read()) >= 0) {
            if (b.size() == 0 && (c == '\r' || c == '\n')) continue; // stray line breaks between requests
            b.write(c);
            last4 = last4 << 8 | c;
            if (last4 == 0x0D0A0D0A) return b.toString(StandardCharsets.ISO_8859_1);
            if (b.size() > MAX_HEAD) throw new IOException("request head too large");
        }
        return null;
    }

    /** Percent-encodes the bytes java.net.URI refuses in the request target. */
    static String fixLine(String line) {
        int a = line.indexOf(' '), z = line.lastIndexOf(' ');
        if (a < 0 || z <= a) return line;
        String t = line.substring(a + 1, z);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            boolean pct = c == '%' && i + 2 < t.length() && Character.digit(t.charAt(i + 1), 16) >= 0 && Character.digit(t.charAt(i + 2), 16) >= 0;
            if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0 || c == '%' && !pct) sb.append(String.format("%%%02X", (int) c & 0xff));
            else sb.append(c);
        }
        return line.substring(0, a + 1) + sb + line.substring(z);
    }

    private void closeQuietly(Socket s) {
        open.remove(s);
        try { s.close(); } catch (IOException ignored) { }
    }
}
