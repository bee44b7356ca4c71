/*
 * Stand-in for the app's back end (stubs/, not the real server): a small HTTP server on a loopback
 * port, written from the app's own callers, that answers over its seed data (stubs/seed.json on the
 * class path, or a file given at start). It serves fv_testarconexao, fv_iniciar, fv_sincronizar,
 * fv_get_carga_full, syncOrder, notify, detalheproduto, the admin appupdate/list, appupdate and
 * upload, the certificate hash/byapp/{app} and certificate/{uuid}, placeholder photos under
 * /fotos/, and a plain BI page. Start from a shell:  stubs/run.sh PORT [SEED.json] [--https PORT]
 * (0 = a free port; it prints the port). Start in a test: StubServer.start(0), then port(),
 * orders(), notifications(), uploads(), stop().
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One file the app uploaded: the multipart part's name, file name, type and bytes. */
    public static final class Upload {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Upload(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final Store store;
    private final Certificates certificates;
    private final String host = System.getProperty("stubs.host", "http://127.0.0.1");
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private HttpsServer https;

    private StubServer(JsonObject seed) throws IOException {
        store = new Store(seed);
        try {
            certificates = new Certificates();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("could not make the server certificate", e);
        }
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed on the class path. */
    public static StubServer start(int port) throws IOException {
        return start(port, null);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the given seed file, or the class path one if null. */
    public static StubServer start(int port, Path seedFile) throws IOException {
        JsonObject seed;
        try (Reader reader = seedFile != null
            ? Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)
            : new InputStreamReader(StubServer.class.getResourceAsStream("/stubs/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        StubServer server = new StubServer(seed);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    /** Also answers over HTTPS (the self-signed certificate made at start) on port; returns the bound port. */
    public int startHttps(int port) throws IOException {
        try {
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(certificates.sslContext()));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        https.createContext("/", this::handle);
        https.setExecutor(executor);
        https.start();
        return https.getAddress().getPort();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app is given, e.g. http://127.0.0.1:8080 (host from -Dstubs.host). */
    public String baseUrl() {
        return host + ":" + port();
    }

    /** PKCS12 trust store (password changeit) holding the server's certificate, for HTTPS clients. */
    public Path trustStore() {
        return certificates.trustStore;
    }

    public void stop() {
        http.stop(0);
        if (https != null) https.stop(0);
        executor.shutdownNow();
    }

    /** The RequestSaveOrder bodies it accepted, in the order received. */
    public List<JsonObject> orders() {
        return store.orders();
    }

    /** The notify (notify-me) bodies it received. */
    public List<JsonObject> notifications() {
        return store.notifications();
    }

    /** The files posted to upload. */
    public List<Upload> uploads() {
        return store.uploads();
    }

    /** What fv_get_carga_full answers from now on (the seed's cargaFull at start). */
    public void setFullLoad(boolean allowed, String message) {
        store.setFullLoad(allowed, message);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        int code = 500;
        try {
            code = route(exchange, path);
        } catch (Store.Refusal refusal) {
            code = refusal.code;
            send(exchange, code, info(refusal.getMessage()));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(exchange, 500, info(String.valueOf(e)));
        } finally {
            if (!Boolean.getBoolean("stubs.quiet")) {
                System.out.println("stub-server: " + exchange.getRequestMethod() + " /" + path + " -> " + code);
            }
            exchange.close();
        }
    }

    private int route(HttpExchange exchange, String path) throws IOException, Store.Refusal {
        switch (path) {
            case "fv_testarconexao":
                return send(exchange, 200, status(true));
            case "fv_iniciar": {
                JsonObject request = body(exchange);
                return send(exchange, 200, store.login(Store.str(request, "login"), Store.str(request, "senha")));
            }
            case "fv_sincronizar": {
                JsonObject request = body(exchange);
                JsonObject seller = store.requestingSeller(request);
                JsonArray response = store.sync(seller, Store.bool(request, "full"), host, port());
                return send(exchange, 200, response);
            }
            case "fv_get_carga_full":
                store.requestingSeller(body(exchange));
                return send(exchange, 200, store.canFullSync());
            case "syncOrder":
                try {
                    store.storeOrder(body(exchange));
                } catch (Store.Refusal refusal) {
                    if (refusal.code != 200) throw refusal;
                    JsonObject response = status(false);
                    response.addProperty("info", refusal.getMessage());
                    return send(exchange, 200, response);
                }
                return send(exchange, 200, status(true));
            case "notify":
                store.storeNotification(body(exchange));
                return send(exchange, 200, status(true));
            case "detalheproduto": {
                JsonObject request = body(exchange);
                String html = store.productHtml(Store.str(request, "chave"), Store.str(request, "produto"),
                    Store.str(request, "empresa_id"));
                JsonObject response = status(html != null);
                response.addProperty("html", html == null ? "" : html);
                return send(exchange, html == null ? 404 : 200, response);
            }
            case "appupdate/list": {
                JsonObject response = new JsonObject();
                response.add("available_versions", store.versions(query(exchange).getOrDefault("channel", "")));
                return send(exchange, 200, response);
            }
            case "appupdate":
                return sendUpdate(exchange);
            case "upload": {
                byte[] data = exchange.getRequestBody().readAllBytes();
                List<Upload> parts = Bodies.multipart(exchange.getRequestHeaders().getFirst("Content-Type"), data);
                if (parts.isEmpty()) throw new Store.Refusal(400, "nenhum arquivo no corpo multipart");
                for (Upload part : parts) store.storeUpload(part);
                return send(exchange, 200, status(true));
            }
            case "bi":
                return sendBytes(exchange, 200, "text/html; charset=utf-8", biPage(exchange).getBytes(StandardCharsets.UTF_8));
            default:
                break;
        }
        if (path.startsWith("hash/byapp/")) {
            JsonObject response = new JsonObject();
            response.addProperty("uuid", certificates.uuid);
            response.addProperty("hash", certificates.hash);
            return send(exchange, 200, response);
        }
        if (path.startsWith("certificate/")) {
            if (!path.substring("certificate/".length()).equals(certificates.uuid)) {
                throw new Store.Refusal(404, "certificado desconhecido");
            }
            JsonObject response = new JsonObject();
            response.addProperty("uuid", certificates.uuid);
            response.addProperty("blob", certificates.pem);
            response.addProperty("hash", certificates.hash);
            return send(exchange, 200, response);
        }
        if ((path.startsWith("fotos/") || path.contains("/fotos/")) && path.matches("(?i).*\\.(png|jpe?g|gif|webp)$")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            return sendBytes(exchange, 200, "image/png", Bodies.placeholderPng(name, path));
        }
        throw new Store.Refusal(404, "caminho desconhecido: /" + path);
    }

    /** GET appupdate?channel=&app_version=&specific_version= : streams the asked (or newest) version's file. */
    private int sendUpdate(HttpExchange exchange) throws IOException, Store.Refusal {
        Map<String, String> query = query(exchange);
        String channel = query.getOrDefault("channel", "");
        JsonArray versions = store.versions(channel);
        String version = query.getOrDefault("specific_version", "");
        if (version.isEmpty() && versions.size() > 0) version = versions.get(0).getAsString();
        boolean known = false;
        for (JsonElement v : versions) known |= v.getAsString().equals(version);
        if (!known) throw new Store.Refusal(404, "versão " + version + " inexistente no canal " + channel);
        exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"PrinoMex-" + version + ".apk\"");
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, 0); // chunked: the app reads it as a stream
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(Bodies.updateFile(channel, version));
        }
        return 200;
    }

    private static String biPage(HttpExchange exchange) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>BI</title></head><body>"
            + "<h2>Painel BI (servidor substituto)</h2><ul>");
        for (Map.Entry<String, String> e : query(exchange).entrySet()) {
            html.append("<li>").append(e.getKey().replace("<", "&lt;")).append(" = ")
                .append(e.getValue().replace("<", "&lt;")).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private static JsonObject body(HttpExchange exchange) throws IOException, Store.Refusal {
        try (InputStream in = exchange.getRequestBody()) {
            JsonElement parsed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!parsed.isJsonObject()) throw new Store.Refusal(400, "corpo JSON deve ser um objeto");
            return parsed.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw new Store.Refusal(400, "JSON inválido: " + e.getMessage());
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject status(boolean status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private static JsonObject info(String message) {
        JsonObject o = status(false);
        o.addProperty("info", message);
        return o;
    }

    private static int send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        return sendBytes(exchange, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static int sendBytes(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return code;
    }

    /** Arguments: PORT (0 = free) [SEED.json] [--https PORT]. Prints the port, then serves until stopped. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StubServer PORT [SEED.json] [--https PORT]");
            System.exit(2);
        }
        Path seed = null;
        Integer httpsPort = null;
        for (int i = 1; i < args.length; i++) {
            if (args[i].equals("--https")) httpsPort = Integer.parseInt(args[++i]);
            else seed = Paths.get(args[i]);
        }
        StubServer server = start(Integer.parseInt(args[0]), seed);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("stub-server: listening on " + server.baseUrl() + " (port " + server.port() + ")");
        if (httpsPort != null) {
            System.out.println("stub-server: HTTPS on port " + server.startHttps(httpsPort)
                + ", trust store " + server.trustStore() + " (password changeit)");
        }
        System.out.println("stub-server: logins vendedor@example.com / 123456, bloqueado@example.com / 123456 (blocked)");
        System.out.println(server.port());
        Thread.currentThread().join();
    }
}
