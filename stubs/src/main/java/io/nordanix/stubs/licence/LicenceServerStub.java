package io.nordanix.stubs.licence;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the licence server: it answers every licence check with a refusal, always.
 */
public final class LicenceServerStub {

    static final String REFUSAL = "The licence is refused.";

    private final HttpServer server;

    private LicenceServerStub(HttpServer server) {
        this.server = server;
    }

    /** Starts the stand-in on the given port of this machine; 0 takes a free one. */
    public static LicenceServerStub start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] body = REFUSAL.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(403, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new LicenceServerStub(server);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: the port. */
    public static void main(String[] args) throws IOException {
        LicenceServerStub stub = start(Integer.parseInt(args[0]));
        System.out.println("Licence server stand-in refusing every licence at http://localhost:" + stub.getPort() + "/");
    }
}
