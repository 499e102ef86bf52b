// Stand-in for the remote JSON config host my-json-server.typicode.com, used by the tests and the start class.
// It is an HTTPS proxy on 127.0.0.1 that answers CONNECT and ends TLS itself with a self-signed certificate.
// Runs alone from the project root: java stubs/config-server/ConfigServer.java <port>
// (Java 17 single-file launch, so it needs nothing beyond the JDK).
package configserver;

import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.net.ssl.*;

/** Local HTTPS proxy that answers {@code GET /<user>/<repo>/db} with {@code dataDir/<user>/<repo>/db.json}. */
public final class ConfigServer implements AutoCloseable {
    public static final String PASSWORD = "changeit";
    private static final String HOST = "my-json-server.typicode.com";

    private final Path dataDir;
    private final ServerSocket server;
    private final SSLSocketFactory sslFactory;

    /** Binds 127.0.0.1:port (0 = any free port); creates the keystore if needed. */
    public ConfigServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        try (InputStream in = Files.newInputStream(keystore())) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            this.sslFactory = ssl.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot load " + keystore(), e);
        }
        this.server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    /** The bound port. */
    public int port() {
        return server.getLocalPort();
    }

    /** Serves connections one at a time in a daemon thread until {@link #close()}. */
    public void start() {
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    socket.setSoTimeout(10_000);
                    handle(socket);
                } catch (IOException e) {
                    if (!server.isClosed()) System.err.println("config-server: " + e);
                }
            }
        }, "config-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** Points this JVM's HTTPS proxy and trust store at this server. */
    public void proxyThisJvm() throws IOException {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
        System.setProperty("javax.net.ssl.trustStore", keystore().toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    /** The keystore holding the self-signed certificate, created with the JDK's keytool at first use. */
    public static Path keystore() throws IOException {
        Path path = Paths.get("stubs/config-server/config-server.p12");
        if (Files.exists(path)) return path;
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "config-server", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST,
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD, "-keystore", path.toString())
                .redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + output);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while running keytool", e);
        }
        return path;
    }

    private void handle(Socket socket) throws IOException {
        String line = readHead(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        if (!line.startsWith("CONNECT ")) {
            out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                    .getBytes(StandardCharsets.US_ASCII));
            out.flush();
            return;
        }
        // Unlike the public my-json-server host, which is reached directly, this stub works only
        // as an HTTPS proxy. Any request other than CONNECT gets 405, and the CONNECT target is
        // ignored, so every tunneled request from the proxied JVM is answered here.
        out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        out.flush();
        try (SSLSocket tls = (SSLSocket) sslFactory.createSocket(socket, null, socket.getPort(), true)) {
            tls.setUseClientMode(false);
            String[] request = readHead(tls.getInputStream()).split(" ");
            byte[] body = request.length >= 2 && request[0].equals("GET") ? find(request[1]) : null;
            String head = body != null
                    ? "HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\n"
                    : "HTTP/1.1 404 Not Found\r\n";
            if (body == null) body = new byte[0];
            OutputStream tlsOut = tls.getOutputStream();
            tlsOut.write((head + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            tlsOut.write(body);
            tlsOut.flush();
        }
    }

    /** The bytes of dataDir/user/repo/db.json for "/user/repo/db", or null. */
    private byte[] find(String path) throws IOException {
        String[] parts = path.split("/", -1);
        // Only the /user/repo/db route is answered, read from a local file. The public service
        // also serves each top-level key of a repository's db.json as its own route, which this
        // stub answers with 404.
        if (parts.length != 4 || !parts[0].isEmpty() || !parts[3].equals("db")
                || !safe(parts[1]) || !safe(parts[2])) return null;
        Path file = dataDir.resolve(parts[1]).resolve(parts[2]).resolve("db.json");
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    private static boolean safe(String segment) {
        return segment.matches("[A-Za-z0-9._-]+") && !segment.equals(".") && !segment.equals("..");
    }

    /** Reads the request line and headers byte by byte (nothing past them); returns the request line. */
    private static String readHead(InputStream in) throws IOException {
        String first = readLine(in);
        while (!readLine(in).isEmpty()) { /* skip headers */ }
        return first;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) throw new EOFException("connection closed mid-request");
            if (b != '\r' && line.size() < 8192) line.write(b);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    /** Runs the server on the port given as first argument until killed. */
    public static void main(String[] args) throws Exception {
        ConfigServer server = new ConfigServer(Paths.get("stubs/config-server"), Integer.parseInt(args[0]));
        server.start();
        System.out.println("config-server listening on 127.0.0.1:" + server.port() + "; client JVM flags:"
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.port()
                + " -Djavax.net.ssl.trustStore=" + keystore().toAbsolutePath()
                + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
        Thread.currentThread().join();
    }
}
