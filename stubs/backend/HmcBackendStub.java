/*
 * Stand-in for the app's backend, on the JDK's built-in HTTP server, bound to the loopback address.
 * POST /feedback (form fields content, contact) keeps the feedback and answers with its number, or
 * refuses one with empty content; GET /update?versionCode=N answers with the latest version it was
 * started with, and its download address only when that version is newer than N.
 * Start: java stubs/backend/HmcBackendStub.java PORT LATEST_CODE LATEST_NAME DOWNLOAD_URL
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class HmcBackendStub {
    public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public HmcBackendStub(int port, int latestCode, String latestName, String downloadUrl) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/feedback", exchange -> {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (form.getOrDefault("content", "").isBlank()) {
                answer(exchange, 400, "{\"message\":\"empty feedback\"}");
            } else {
                feedback.add(form);
                answer(exchange, 200, "{\"data\":\"feedback " + feedback.size() + " received\"}");
            }
        });
        server.createContext("/update", exchange -> {
            int current = Integer.parseInt(parse(exchange.getRequestURI().getRawQuery()).getOrDefault("versionCode", "0"));
            String url = latestCode > current ? quote(downloadUrl) : "null";
            answer(exchange, 200, "{\"data\":{\"versionCode\":" + latestCode + ",\"versionName\":" + quote(latestName)
                    + ",\"downloadUrl\":" + url + "}}");
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> fields = new HashMap<>();
        if (form == null || form.isEmpty()) return fields;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HmcBackendStub stub = new HmcBackendStub(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args[2], args[3]);
        System.out.println("backend stand-in on http://127.0.0.1:" + stub.port());
    }
}
