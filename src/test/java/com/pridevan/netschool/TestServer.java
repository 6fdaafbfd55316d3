package com.pridevan.netschool;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the replacement server on a free loopback port and points the app's settings at it. Each test
 * (each new Application) gets a fresh server with the seed state, on the same port, and a new EventBus.
 */
public final class TestServer {

    private static StubServer server;
    private static Object application;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        Object now = RuntimeEnvironment.getApplication();
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("netschool.domain", server.url());
            System.setProperty("netschool.versionUrl", server.url() + "static/app/version.xml");
        } else if (application != now) {
            int port = java.net.URI.create(server.url()).getPort();
            server.stop();
            server = restart(port);
        }
        if (application != now) {
            // screens left open by the test before stay subscribed to the EventBus; a new test starts
            // with a new bus, as a new start of the app does
            try {
                Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        application = now;
        return server;
    }

    /** Takes the server away, as a lost network does, until back(). */
    public static synchronized void down() {
        server.stop();
    }

    /** Brings the server back on its port, with the seed state. */
    public static synchronized void back() {
        server = restart(java.net.URI.create(server.url()).getPort());
    }

    private static StubServer restart(int port) {
        for (int tries = 0; ; tries++) {
            try {
                return StubServer.start(port);
            } catch (RuntimeException busy) {
                if (tries == 20) {
                    throw busy;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Runs the main looper until the condition holds (callbacks arrive from OkHttp's threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
