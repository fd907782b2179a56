/*
 * Serves byte arrays registered by the test over HTTP on the loopback address, at a port the
 * system picks. Each response is looked up by the exact request path. Requests are handled on the
 * server's own threads, so the map is concurrent and a test can put new content between requests.
 * idleUntil lets results posted to the Robolectric main looper run while the test waits.
 */
package testutil;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.shadows.ShadowLooper;

/** A server on this machine that serves the files a test puts in it (404 for the rest). */
public class LocalServer implements AutoCloseable {

    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public LocalServer() throws IOException {
        // Port 0 asks the system for a free port; url() reads the real port back from the bound
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the path is used as the key, so a query string does not change the lookup.
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 sends a 404 with no body; a 200 declares the exact byte count.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            // Ends the exchange on the 404 branch, where no response stream was opened.
            exchange.close();
        });
        server.start();
    }

    /**
     * Replaces any body already stored for that path; returns this so calls can be chained.
     */
    public LocalServer put(String path, byte[] body) {
        files.put(path, body);
        return this;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    public static void idleUntil(java.util.function.BooleanSupplier condition, long timeoutMillis)
            throws InterruptedException {
        // Checks the timeout and the condition before each round and sleeps 10 ms between rounds.
        // A supplier that never returns true makes the loop run for the whole timeout.
        for (long end = System.currentTimeMillis() + timeoutMillis;
                System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One last pump runs anything posted during the final sleep or just as the condition
        // became true.
        ShadowLooper.idleMainLooper();
    }

    @Override
    public void close() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
    }
}
