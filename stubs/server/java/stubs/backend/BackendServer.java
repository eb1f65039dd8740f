/*
 * Stand-in for the app's backend (the server behind ApiService: content, log, download, user and
 * chat). A plain HTTP server on a free localhost port; its state lives in memory, seeded from
 * stubs/backend/seed.json on the class path, and every answer is computed from the request and
 * that state (Backend holds both). Used by the tests and the start command, never by the app.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Starts and stops the stand-in. Paths: every ApiService path at the host root (the envelope
 * {"code","msg","data"}), POST "/" for the log reports, GET /files/... for the files the data
 * names (pictures, pages, videos, the update zip and ad APKs, uploads), GET /h5/... and /gc/...
 * for the pages the app names (agreements, game pages); the ad SDK's server under /ssp/
 * (AdServerStandIn).
 */
public class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final List<String> LOG_REPORTS = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<>());

    private static HttpServer server;
    private static ExecutorService executor;
    private static Backend backend;
    private static String baseUrl;

    /**
     * Starts a server with fresh state from the seed (stopping one already running) and answers
     * its base URL, "http://127.0.0.1:<port>/".
     */
    public static synchronized String start() {
        stop();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        backend = new Backend(readSeed());
        LOG_REPORTS.clear();
        REQUESTS.clear();
        UPLOADS.clear();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", BackendServer::handle);
        AdServerStandIn.start(baseUrl);
        server.createContext("/ssp/", AdServerStandIn::handle);
        server.start();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /**
     * The bodies of the log reports (POST "/") received since the last start, oldest first.
     */
    public static List<String> loggedReports() {
        synchronized (LOG_REPORTS) {
            return new ArrayList<>(LOG_REPORTS);
        }
    }

    /**
     * The API requests received since the last start, oldest first: "GET path?query".
     */
    public static List<String> requests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    public static void main(String[] args) {
        System.out.println(start());
    }

    private static JsonObject readSeed() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/stubs/backend/seed.json")) {
            return new JsonParser().parse(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "");
            byte[] body = readAll(exchange.getRequestBody());
            if ((path.startsWith("files/") || path.startsWith("h5/") || path.startsWith("gc/")) && method.equals("GET")) {
                serveFile(exchange, path);
                return;
            }
            if (path.isEmpty() && method.equals("POST")) {
                LOG_REPORTS.add(new String(body, StandardCharsets.UTF_8));
                sendJson(exchange, Backend.envelope(0, null));
                return;
            }
            if (path.equals("file/v1/upload") && method.equals("POST")) {
                sendJson(exchange, Backend.envelope(0, new JsonPrimitive(baseUrl + upload(exchange, body))));
                return;
            }
            REQUESTS.add(method + " " + path + "?" + exchange.getRequestURI().getRawQuery());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            JsonObject json;
            try {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JsonElement parsed = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
                json = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            } catch (JsonParseException e) {
                json = null;
            }
            JsonObject answer = backend.answer(method, path, query, json, baseUrl);
            if (answer == null) {
                send(exchange, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                sendJson(exchange, answer);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void sendJson(HttpExchange exchange, JsonObject answer) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- files ----

    private static final Map<String, byte[]> UPLOADS = Collections.synchronizedMap(new LinkedHashMap<>());

    /**
     * Keeps the first part of a multipart body under files/upload/ and answers that path.
     */
    private static String upload(HttpExchange exchange, byte[] body) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] content = body;
        String name = "file";
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b >= 0) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(b + 9).replace("\"", "");
            int start = text.indexOf(boundary);
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int end = text.indexOf("\r\n" + boundary, headersEnd);
            if (start >= 0 && headersEnd > 0 && end > headersEnd) {
                String headers = text.substring(start, headersEnd);
                int f = headers.indexOf("filename=\"");
                if (f >= 0) {
                    name = headers.substring(f + 10, headers.indexOf('"', f + 10));
                }
                content = text.substring(headersEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        String path = "files/upload/" + (UPLOADS.size() + 1) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        UPLOADS.put(path, content);
        return path;
    }

    /**
     * Files are made on request from their name: .png a solid picture, .html a small page,
     * .zip/.apk a small zip, .mp4 the head of an MP4; uploads are served as received.
     */
    private static void serveFile(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] upload = UPLOADS.get(path);
        if (upload != null) {
            send(exchange, 200, "application/octet-stream", upload);
        } else if (name.endsWith(".png")) {
            send(exchange, 200, "image/png", png(96, 96, 0xFF000000 | (name.hashCode() & 0x7F7F7F) + 0x404040));
        } else if (name.endsWith(".html")) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                    + "<body><h1>" + name + "</h1></body></html>";
            send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".zip") || name.endsWith(".apk")) {
            send(exchange, 200, "application/zip", zip(name));
        } else if (name.endsWith(".mp4")) {
            byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
            send(exchange, 200, "video/mp4", ftyp);
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] zip(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(("<!DOCTYPE html><html><body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("files/info.txt"));
            zip.write(("name=" + name + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static byte[] png(int width, int height, int argb) throws IOException {
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (argb >> 16);
            row[2 + x * 3] = (byte) (argb >> 8);
            row[3 + x * 3] = (byte) argb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(row);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] header = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        putInt(header, 0, width);
        putInt(header, 4, height);
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.write(length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.write(sum);
    }

    private static void putInt(byte[] bytes, int at, int value) {
        bytes[at] = (byte) (value >> 24);
        bytes[at + 1] = (byte) (value >> 16);
        bytes[at + 2] = (byte) (value >> 8);
        bytes[at + 3] = (byte) value;
    }
}
