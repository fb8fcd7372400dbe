package host;

import android.net.Uri;

import com.quavafen.template.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * A test's own server on this machine, at the port of the app's server_host setting: each request is answered
 * with 200 and the bytes that the test's answer gives for it.
 */
public final class LocalServer {

    public interface Answer {
        byte[] to(HttpExchange exchange) throws Exception;
    }

    private LocalServer() {
    }

    public static HttpServer serve(Answer answer) throws IOException {
        String host = RuntimeEnvironment.getApplication().getString(R.string.server_host);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Uri.parse(host).getPort()), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            try {
                body = answer.to(exchange);
            } catch (Exception e) {
                body = new byte[0];
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Runs the main looper until the server's answers have brought the test to where it waits (at most 10 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
