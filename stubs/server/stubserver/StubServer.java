// Stand-in for the app's API server (the /musicApp/ backend of every host the app names): HTTP on
// 127.0.0.1:80 and HTTPS on 127.0.0.1:443 with the JDK's server. This file holds the plumbing: request
// parsing (query, form, multipart, JSON), the API answers from Api, and media from uploads or Media.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public final class StubServer {

    private static final String API = "/musicApp/api/v1/";
    private static final String STARTED = "stubserver.started";

    private static Api api;

    private StubServer() {
    }

    /** Starts the server once per JVM; a port already taken counts as a server already running. */
    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        System.setProperty(STARTED, "true");
        File dir = new File(System.getProperty("basedir", "."), "stubs/server");
        try {
            api = new Api(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8));
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(dir, "server.jks"))));
            for (HttpServer server : new HttpServer[]{http, https}) {
                server.createContext("/", StubServer::handle);
                server.start();
            }
            System.out.println("[stubserver] listening on 127.0.0.1:80 and 127.0.0.1:443");
        } catch (BindException e) {
            System.out.println("[stubserver] already running: " + e.getMessage());
        } catch (Exception e) {
            System.clearProperty(STARTED);
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    private static SSLContext sslContext(File keystore) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore store = KeyStore.getInstance(keystore, password);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.startsWith(API)) {
                answer(exchange, path.substring(API.length()), body);
            } else if (path.startsWith("/musicApp/") || path.startsWith("/media/")) {
                // streaming-api.example/media/<name> is an uploaded avatar, stored under uploads/<name>.
                String media = path.startsWith("/media/") ? "uploads/" + path.substring(7) : path.substring(10);
                byte[] upload = api.upload(media);
                byte[] data = upload != null ? upload : Media.forPath(media);
                if (data == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, upload != null ? Media.uploadType(media) : Media.type(media), data);
                }
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void answer(HttpExchange exchange, String call, byte[] body) throws IOException {
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, params);
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JSONObject reply;
        try {
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), params, files);
            } else if (type.startsWith("application/json")) {
                JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, json.optString(key));
                }
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String userId = exchange.getRequestHeaders().getFirst("userId");
            reply = api.call(call, params, files, userId == null ? "" : userId);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Api.fail("Bad request: " + e);
        }
        System.out.println("[stubserver] " + exchange.getRequestMethod() + " " + call + " " + params.keySet()
                + (reply == null ? " -> unknown" : ""));
        if (reply == null) {
            send(exchange, 404, "application/json", Api.fail("Unknown call " + call).toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String text, Map<String, String> params) {
        for (String pair : text.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** Text parts go to params; a file part puts its file name in params and its bytes in files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0 && !text.startsWith("--", pos + delimiter.length())) {
            int start = text.indexOf("\r\n", pos) + 2;
            int end = text.indexOf("\r\n" + delimiter, start);
            int split = text.indexOf("\r\n\r\n", start);
            if (end < 0 || split < 0 || split > end) {
                break;
            }
            String headers = text.substring(start, split);
            byte[] content = text.substring(split + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null && fileName == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else if (name != null) {
                params.put(name, fileName);
                files.put(name, content);
            }
            pos = end + 2;
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
