package com.caldanix.hd.live;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A server on this machine that answers every request with one body after a delay: the app's
 * server when its answers are slow or can't be read.
 */
final class FixedAnswer implements AutoCloseable {

    final AtomicInteger received = new AtomicInteger();
    /**
     * A cached pool gives each request its own thread, so delayed answers to many screens run side
     * by side instead of queueing.
     */
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private final HttpServer server;

    FixedAnswer(String body, long delayMillis) throws IOException {
        // Port 0 lets the system pick a free port, so servers in a row never clash; url() reads
        // the chosen port back.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setExecutor(threads);
        server.createContext("/", exchange -> {
            received.incrementAndGet();
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // For this server a length of 0 means a chunked body of any size, so an empty body
            // must send -1, meaning no body.
            exchange.sendResponseHeaders(200, bytes.length > 0 ? bytes.length : -1);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    /** An address in the form of Constant's, which callers extend with "&name=value". */
    String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/api?get=answer";
    }

    @Override
    public void close() {
        server.stop(0);
        // Interrupts handlers still sleeping, so close() need not wait out the delay.
        threads.shutdownNow();
    }
}
