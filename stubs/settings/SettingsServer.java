// Stand-in for the app's settings server (outside code, not available here). It answers the
// splash's POST of package_name with the stored settings of that package, read from a JSON data
// file that maps package names to settings objects, and answers 404 for an unknown package.
// Run on its own: SettingsServer [data file] [port]; the app's config_url points at port 8765.
package settings;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class SettingsServer {
    public static final String WITH_ADS = "stubs/settings/app_config.json";
    public static final String NO_ADS = "stubs/settings/app_config_no_ads.json";

    private SettingsServer() {
    }

    public static HttpServer start(String dataFile, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/app_config", exchange -> answer(exchange, dataFile));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, String dataFile) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String packageName = null;
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals("package_name")) {
                packageName = URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        int status = 404;
        String reply = "{}";
        try {
            JSONObject stored = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
            JSONObject settings = packageName == null ? null : stored.optJSONObject(packageName);
            if ("POST".equals(exchange.getRequestMethod()) && settings != null) {
                status = 200;
                reply = settings.toString();
            }
        } catch (JSONException e) {
            status = 500;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        String dataFile = args.length > 0 ? args[0] : WITH_ADS;
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        start(dataFile, port);
        System.out.println("Settings server on http://localhost:" + port + "/app_config serving " + dataFile);
    }
}
