// Stand-in for the maker's upload server, which the sync adapter's HttpUtil posts queued feedback and
// analytics to. Listens on 127.0.0.1, takes POSTs at /upload/<type> (type feedback or analytics), prints
// each payload with its type and answers 200 "success".
// Run: java stubs/uploadserver/UploadServer.java [port]   (default port 8765)
package uploadserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UploadServer {

    public static final int DEFAULT_PORT = 8765;
    private static final String PATH = "/upload/";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Upload server listening on http://127.0.0.1:" + port + PATH + "<type>");
    }

    /** Starts the server; stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, UploadServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestURI().getPath().substring(PATH.length());
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "POST only");
        } else if (!type.equals("feedback") && !type.equals("analytics")) {
            answer(exchange, 404, "unknown type " + type);
        } else {
            String payload = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("Received " + type + ": " + payload);
            answer(exchange, 200, "success");
        }
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
