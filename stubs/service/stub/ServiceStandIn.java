/*
 * The plain stand-in for the app's backend service, which is not rebuilt here. It serves on
 * 127.0.0.1 and answers each request by its path (without the leading "/" and the query; "/" is
 * "index") with the JSON reply set for that path, or 404 with an empty body. It holds no replies
 * of its own and records every request.
 * Alone: java stubs/service/stub/ServiceStandIn.java PORT REPLIES_FOLDER
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

public class ServiceStandIn {
    private final HttpServer server;
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final List<String> requests = new ArrayList<>();
    private PrintStream echo;

    public ServiceStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public void reply(String path, String json) {
        replies.put(path, json);
    }

    public void replyFrom(File folder) throws IOException {
        Path root = folder.toPath();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '/');
                if (name.endsWith(".json")) {
                    reply(name.substring(0, name.length() - 5), Files.readString(file));
                }
            }
        }
    }

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String request = exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + "\n" + body;
        synchronized (this) {
            requests.add(request);
            if (echo != null) {
                echo.println(request);
            }
        }
        String json = replies.get(path.equals("/") ? "index" : path.substring(1));
        byte[] bytes = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(json == null ? 404 : 200, json == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ServiceStandIn standIn = new ServiceStandIn(Integer.parseInt(args[0]));
        standIn.replyFrom(new File(args[1]));
        standIn.echo = System.out;
        System.out.println("serving " + args[1] + " on http://127.0.0.1:" + args[0] + "/");
    }
}
