// Stand-in for the ad settings host behind DralaNoHelper.ad_lab_Url (stubs/; the real host can't
// be had here): a static-file server on 127.0.0.1, on a free port, serving stubs/host/files. In a
// .json file, {base} stands for the server's own address, so that the in-house ads it lists point
// at the images it serves.
package adsettingshost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdSettingsHost implements AutoCloseable {
    private static final Path FILES = Paths.get("stubs", "host", "files");
    private final HttpServer server;

    public AdSettingsHost() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        Path file = FILES.resolve(exchange.getRequestURI().getPath().substring(1));
        int status = 404;
        byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
        if (Files.isRegularFile(file)) {
            status = 200;
            body = Files.readAllBytes(file);
            if (file.toString().endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
