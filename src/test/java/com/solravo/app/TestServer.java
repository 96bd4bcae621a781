package com.solravo.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import server.StubServer;

/**
 * The stand-in server for the tests, started once on 127.0.0.1 at the port that the pom's
 * "stub.server.port" setting gives; the pom points the app's "api.base.url" setting at the same port.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            server = new StubServer();
            try {
                server.start(Integer.getInteger("stub.server.port", 18790));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Lets the main looper run what is queued, so that state a screen left behind (e.g. ButterKnife's
     * click debounce, re-enabled by a posted runnable) is settled before the next test.
     */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests run on real threads), or fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            Thread.sleep(20);
        }
    }
}
