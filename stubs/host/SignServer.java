package host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;

/**
 * Stand-in for the game's sign server, on 127.0.0.1 and a free port: a POST to /sign gets the MD5
 * hex of its body.
 */
public class SignServer {
    private final HttpServer server;

    public SignServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sign", exchange -> {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(exchange.getRequestBody().readAllBytes());
                byte[] sign = String.format("%032x", new BigInteger(1, digest)).getBytes("UTF-8");
                exchange.sendResponseHeaders(200, sign.length);
                OutputStream out = exchange.getResponseBody();
                out.write(sign);
                out.close();
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/sign";
    }

    public void stop() {
        server.stop(0);
    }
}
