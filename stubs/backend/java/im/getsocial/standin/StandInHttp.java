/*
 * Stand-in for the SDK's backend, which can't be had: its plain HTTP side on 127.0.0.1
 * (layout in StandInBackend). /api/<path> runs StandInStore's handler table, /images/<name> serves
 * uploaded images, /r/<token> gives a referral bundle's data back, /<file> serves the data files.
 */
package im.getsocial.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class StandInHttp {
    private static final Map<String, String> OPERATIONS = new HashMap<>();

    static {
        OPERATIONS.put("POST", "CREATE");
        OPERATIONS.put("GET", "READ");
        OPERATIONS.put("PUT", "UPDATE");
        OPERATIONS.put("DELETE", "DELETE");
    }

    private interface Handler {
        void handle(HttpExchange exchange, String rest) throws IOException;
    }

    private final HttpServer server;
    private final ExecutorService executor;

    StandInHttp(int port, final StandInStore store) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-http");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        context("/api/", (exchange, path) -> {
            byte[] request = exchange.getRequestBody().readAllBytes();
            JsonNode body = request.length == 0 ? null : StandInStore.JSON.readTree(request);
            ObjectNode reply = store.api(OPERATIONS.get(exchange.getRequestMethod()), path, body,
                    exchange.getRequestHeaders().getFirst("X-GetSocial-User"));
            send(exchange, reply.path("responseCode").asInt(200), "application/json", StandInStore.JSON.writeValueAsBytes(reply));
        });
        context("/images/", (exchange, name) -> file(exchange, name, store.image(name)));
        context("/r/", (exchange, token) -> {
            JsonNode data = store.bundle(token);
            file(exchange, ".json", data == null ? null : StandInStore.JSON.writeValueAsBytes(data));
        });
        context("/", (exchange, name) -> file(exchange, name, store.dataFile(name)));
        server.start();
    }

    void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void context(final String prefix, final Handler handler) {
        server.createContext(prefix, exchange -> {
            try {
                handler.handle(exchange, exchange.getRequestURI().getPath().substring(prefix.length()));
            } catch (IOException | RuntimeException e) {
                send(exchange, 400, "text/plain", ("Bad request: " + e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    private static void file(HttpExchange exchange, String name, byte[] content) throws IOException {
        if (content == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".json") ? "application/json" : "application/octet-stream";
        send(exchange, 200, type, content);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }
}
