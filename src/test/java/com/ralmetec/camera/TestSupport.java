package com.ralmetec.camera;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.bmob.server.BmobServer;

import java.util.concurrent.Callable;

/**
 * Shared by the tests: one replacement Bmob server for the whole run, and a wait that lets
 * Volley's threads answer while the main looper delivers their results.
 */
public final class TestSupport {
    private static BmobServer server;

    private TestSupport() {
    }

    public static synchronized BmobServer startServer() throws Exception {
        if (server == null) {
            server = BmobServer.start();
        }
        System.setProperty("bmob.server", server.getBaseUrl());
        return server;
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}
