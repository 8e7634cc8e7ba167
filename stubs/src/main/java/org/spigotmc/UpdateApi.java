/* Stand-in for SpigotMC's update API (GET /legacy/update.php?resource=ID answers the newest version as plain text):
 * a loopback HTTP server that answers, for the one resource it is started with, the version its starter gives. */
package org.spigotmc;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class UpdateApi {
    private final HttpServer http;

    public UpdateApi(String resource, String newestVersion) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/legacy/update.php", exchange -> {
            boolean known = ("resource=" + resource).equals(exchange.getRequestURI().getQuery());
            byte[] body = (known ? newestVersion : "Invalid resource").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        http.start();
    }

    /** The address to which a resource id is appended, as to SpigotMC's. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/legacy/update.php?resource=";
    }

    public void stop() {
        http.stop(0);
    }
}
