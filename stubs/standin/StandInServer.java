// Stand-in for the servers the app talks to (Ares backend, the app API, the asset host, Kairos,
// Ploutus, Desk360 and the web pages), none of which can be had here. It answers every request
// from the data files under stubs/server/ (the path, or the path plus "?query" when such a file
// exists) and records every request, with its body, in `received`. "{{base}}" in a served file
// becomes the server's own base URL, so data can name the server's other files.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandInServer {
    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String authorization;
        public final String body;

        Request(String method, String path, String query, String authorization, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.authorization = authorization;
            this.body = body;
        }
    }

    public static final List<Request> received = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer server;
    private final File root;

    private StandInServer(HttpServer server, File root) {
        this.server = server;
        this.root = root;
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port), serving the files under root. */
    public static StandInServer start(int port, File root) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer standIn = new StandInServer(http, root);
        http.createContext("/", standIn::handle);
        http.start();
        return standIn;
    }

    /** The base URL the app's server setting is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String query = exchange.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(readAll(in), StandardCharsets.UTF_8);
        }
        received.add(new Request(exchange.getRequestMethod(), path, query,
                exchange.getRequestHeaders().getFirst("Authorization"), body));

        File file = query == null ? null : new File(root, path + "?" + query);
        if (file == null || !file.isFile()) file = new File(root, path);
        byte[] answer;
        int status;
        if (file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
            answer = Files.readAllBytes(file.toPath());
            String type = contentType(file.getName(), answer);
            if (type.startsWith("application/json") || type.startsWith("text")) {
                answer = new String(answer, StandardCharsets.UTF_8).replace("{{base}}", baseUrl())
                        .getBytes(StandardCharsets.UTF_8);
            }
            status = 200;
        } else {
            answer = "{\"success\":false,\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType(file.getName(), answer));
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static String contentType(String name, byte[] data) {
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (data.length > 0 && (data[0] == '{' || data[0] == '[')) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Runs the server on the port given (default 8089) until the process ends. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        System.out.println("stand-in server at " + start(port, new File("stubs/server")).baseUrl());
    }
}
