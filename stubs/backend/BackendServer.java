/* Stand-in for the game's backend server (not part of this app): a small HTTP server on this
   machine that serves the grid (GET /grid, from the data file stubs/backend/grid.json or the path in
   the system property backend.grid), takes event batches (POST /events), purchase statistics
   (POST /purchase-statistics) and IAP checks (POST /verify-iap, never valid). The body of every
   POST is kept, so a run or a test can read what the app sent. */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {
    /** Answers one request to a path; the returned text is the 200 response body. */
    public interface Route {
        String answer(String query, String body) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, List<String>> received = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        route("/grid", new Route() {
            @Override
            public String answer(String query, String body) throws Exception {
                String path = System.getProperty("backend.grid", "stubs/backend/grid.json");
                return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            }
        });
        route("/events", new Route() {
            @Override
            public String answer(String query, String body) {
                return "{\"status\":\"ok\"}";
            }
        });
        route("/purchase-statistics", (query, body) -> "{\"status\":\"ok\"}");
        route("/verify-iap", (query, body) -> "{\"valid\":false}");
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        start(port);
        System.out.println("backend on http://127.0.0.1:" + port);
    }

    /** Adds a path; a failing answer is sent as 500 with the error. */
    public void route(final String path, final Route route) {
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if ("POST".equals(ex.getRequestMethod())) {
                    received(path).add(body);
                }
                int code = 200;
                String answer;
                try {
                    answer = route.answer(ex.getRequestURI().getQuery(), body);
                } catch (Exception e) {
                    code = 500;
                    answer = e.toString();
                }
                byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(code, out.length);
                ex.getResponseBody().write(out);
                ex.close();
            }
        });
    }

    /** The bodies posted to a path so far, in order. */
    public List<String> received(String path) {
        return received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<String>());
    }

    public void stop() {
        server.stop(0);
    }
}
