package com.yandex.mobile.ads.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Downloads videos over HTTP, one at a time on a background thread, into the app's cache folder,
 * and reports each one once its file is complete. A download that fails leaves no file and is
 * reported all the same, so the ad plays from its URL; a cancelled one is not reported.
 */
class VideoCache {

    @NonNull
    private final File cacheDir;

    @NonNull
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @NonNull
    private final List<Future<?>> pending = new ArrayList<>();

    VideoCache(@NonNull Context context) {
        this.cacheDir = context.getCacheDir();
    }

    void cacheVideo(@NonNull String url, @NonNull VideoCacheListener listener) {
        synchronized (pending) {
            pending.removeIf(Future::isDone);
            pending.add(executor.submit(() -> download(url, listener)));
        }
    }

    // Stops the downloads not yet finished: queued ones never start, a running one stops at its
    // next read.
    void cancel() {
        synchronized (pending) {
            for (Future<?> download : pending) {
                download.cancel(true);
            }
            pending.clear();
        }
    }

    private void download(@NonNull String url, @NonNull VideoCacheListener listener) {
        // One file per URL, named from it.
        File file = new File(cacheDir,
                UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream input = connection.getInputStream();
                 OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedIOException();
                    }
                    output.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            file.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (Thread.currentThread().isInterrupted()) {
            file.delete();
            return;
        }
        listener.onVideoCached();
    }
}
