package com.obribex.child.ui.activity;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.ui.EBPushMsgMananger;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.BackendStandIn;

/**
 * The backend stand-in on a free port with a seed, the app pointed at it; reads what the app
 * wrote, and waits for the app's answers on the main looper.
 */
public final class BackendForTests {
    private final BackendStandIn server;
    private final File seed;

    public BackendForTests(String seedJson) throws IOException, ReflectiveOperationException {
        // no screen that an earlier test left open hears this test's messages (a paid order, a
        // follow, a reading) and reloads from this seed
        Field listeners = EBPushMsgMananger.class.getDeclaredField("instance");
        listeners.setAccessible(true);
        listeners.set(null, new EBPushMsgMananger(RuntimeEnvironment.getApplication()));
        seed = File.createTempFile("seed", ".json");
        Files.write(seed.toPath(), seedJson.getBytes(StandardCharsets.UTF_8));
        server = BackendStandIn.start(0, seed.getPath());
        String port = String.valueOf(server.getPort());
        ConfigManager.setServer("127.0.0.1", port, port, false);
    }

    /** What a read of path answers, as JSON text. */
    public Object read(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return JSON.parseObject(scanner.useDelimiter("\\A").next()).get("data");
        }
    }

    /** The port the stand-in listens on. */
    public int getPort() {
        return server.getPort();
    }

    public void stop() {
        server.stop();
        seed.delete();
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
