/*
 * Tests VideoAdsLoader.onVideoAdLoaded against a local HTTP server on a free port. The server
 * counts every request, answers 404 for /missing.mp4 and otherwise returns the request path as the
 * body. Because each body is its path, reading the app's cache directory back as strings shows
 * which URLs were stored. The tests check how often the callback fires, the request count, the
 * cache contents and the recorded VIDEO_CACHING start and finish events. The server is stopped
 * after each test.
 */
package com.yandex.mobile.ads.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.yandex.mobile.ads.testing.RecordingAdController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class VideoAdsLoaderTest {

    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private Context context;
    private RecordingAdController tracker;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, which url() reads back from the server's
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each file's body is its path; /missing.mp4 is not served.
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            if (exchange.getRequestURI().getPath().equals("/missing.mp4")) {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = exchange.getRequestURI().getPath().getBytes(StandardCharsets.UTF_8);
            // The content length is set to the path's UTF-8 byte count before the body is written.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream output = exchange.getResponseBody()) {
                output.write(body);
            }
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
        tracker = new RecordingAdController(context);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void cachesEveryDistinctFileBeforeReportingOnce() throws Exception {
        // Four URLs but three distinct files, since /a.mp4 appears twice, so exactly three
        // requests are expected.
        List<String> urls = Arrays.asList(url("/a.mp4"), url("/b.mp4"), url("/a.mp4"), url("/c.mp4"));
        AtomicInteger calls = new AtomicInteger();
        Set<String> cachedAtCallback = new HashSet<>();
        CountDownLatch latch = new CountDownLatch(1);

        new VideoAdsLoader(context, tracker).onVideoAdLoaded(ad(true, urls), () -> {
            calls.incrementAndGet();
            // The cache is read inside the callback, so the assertion proves every file was stored
            // before the loader reported.
            cachedAtCallback.addAll(cachedFiles());
            latch.countDown();
        });

        // The callback may arrive on another thread, so the test waits up to ten seconds for it.
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        assertEquals(new HashSet<>(Arrays.asList("/a.mp4", "/b.mp4", "/c.mp4")), cachedAtCallback);
        assertEquals(1, calls.get());
        assertEquals(3, requests.get());
        assertEquals(Arrays.asList("start:VIDEO_CACHING", "finish:VIDEO_CACHING"), tracker.events);
    }

    @Test
    public void aFileThatCannotBeDownloadedCountsAsDone() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        AtomicInteger requestsAtCallback = new AtomicInteger();
        CountDownLatch latch = new CountDownLatch(1);

        new VideoAdsLoader(context, tracker).onVideoAdLoaded(ad(true, Arrays.asList(url("/a.mp4"),
                url("/missing.mp4"))), () -> {
            calls.incrementAndGet();
            // A count of 2 taken here shows the missing file was requested before the callback
            // fired.
            requestsAtCallback.set(requests.get());
            latch.countDown();
        });

        assertTrue(latch.await(10, TimeUnit.SECONDS));
        assertEquals(1, calls.get());
        assertEquals(2, requestsAtCallback.get());
        // The 404 leaves nothing in the cache; only /a.mp4 is stored.
        assertEquals(Collections.singleton("/a.mp4"), cachedFiles());
        assertEquals(Arrays.asList("start:VIDEO_CACHING", "finish:VIDEO_CACHING"), tracker.events);
    }

    @Test
    public void reportsAtOnceWithoutPhaseWhenCachingIsOff() {
        AtomicInteger calls = new AtomicInteger();

        // No latch is used, so the assertions below require the callback to have run before
        // onVideoAdLoaded returns.
        new VideoAdsLoader(context, tracker).onVideoAdLoaded(
                ad(false, Collections.singletonList(url("/a.mp4"))), calls::incrementAndGet);

        assertEquals(1, calls.get());
        assertEquals(0, requests.get());
        assertTrue(tracker.events.isEmpty());
        assertTrue(cachedFiles().isEmpty());
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static VideoAdData ad(boolean cachingEnabled, List<String> urls) {
        return new VideoAdData(new VideoAdSettings(cachingEnabled), new VideoAdInfo(urls));
    }

    private Set<String> cachedFiles() {
        Set<String> contents = new HashSet<>();
        // Each cached file is read as UTF-8, which yields the path the server returned as its
        // body.
        for (File file : context.getCacheDir().listFiles()) {
            try {
                contents.add(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                // A read failure is rethrown as an AssertionError, which fails the test.
                throw new AssertionError(e);
            }
        }
        return contents;
    }
}
