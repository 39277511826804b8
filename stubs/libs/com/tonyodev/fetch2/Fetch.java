// Stand-in for Fetch2 (com.tonyodev.fetch2), written for this app: downloads run one at a time on
// a background thread through OkHttp; records are kept in memory for the process.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A download goes NONE (added), QUEUED, DOWNLOADING, then COMPLETED or FAILED; remove(id) drops it
 * as REMOVED. Listeners and callbacks are called on the main thread.
 */
public class Fetch {

    /** How often a running download reports its progress. */
    private static final long PROGRESS_INTERVAL_MS = 500;

    public static class Impl {
        private static Fetch instance;

        /** The one Fetch of the process. */
        public static synchronized Fetch getInstance(FetchConfiguration configuration) {
            // The configuration is ignored, even on the first call; real Fetch takes its
            // namespace, concurrency and HTTP client from it.
            if (instance == null) {
                instance = new Fetch();
            }
            return instance;
        }
    }

    private interface Event {
        void tell(FetchListener listener, Download download);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "fetch");
        thread.setDaemon(true);
        return thread;
    });
    private final OkHttpClient client = new OkHttpClient();
    private final Map<Integer, Download> downloads = new LinkedHashMap<>();
    private final Map<Integer, Call> calls = new HashMap<>();
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();

    private Fetch() {
    }

    /** A request whose download is queued or running already is refused with REQUEST_ALREADY_EXIST. */
    public synchronized void enqueue(final Request request, final Func<Request> func, final Func<Error> func2) {
        Download old = downloads.get(request.id);
        if (old != null && (old.status == Status.QUEUED || old.status == Status.DOWNLOADING)) {
            mainHandler.post(() -> func2.call(Error.REQUEST_ALREADY_EXIST));
            return;
        }
        final Download download = new Download(request, System.currentTimeMillis());
        downloads.put(request.id, download);
        report(download, FetchListener::onAdded);
        download.status = Status.QUEUED;
        // Always false: no network check is made, where real Fetch passes true while it waits for
        // an allowed network.
        report(download, (listener, d) -> listener.onQueued(d, false));
        mainHandler.post(() -> func.call(request));
        worker.execute(() -> transfer(download));
    }

    public synchronized void getDownloadsWithStatus(Status status, final Func<List<Download>> func) {
        final List<Download> result = new ArrayList<>();
        for (Download download : downloads.values()) {
            if (download.status == status) {
                result.add(download.copy());
            }
        }
        mainHandler.post(() -> func.call(result));
    }

    public void addListener(FetchListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FetchListener listener) {
        listeners.remove(listener);
    }

    /** Drops the record and stops its transfer; the file on disk stays. */
    public synchronized void remove(int id) {
        Download download = downloads.remove(id);
        if (download == null) {
            return;
        }
        Call call = calls.get(id);
        if (call != null) {
            call.cancel();
        }
        download.status = Status.REMOVED;
        report(download, FetchListener::onRemoved);
    }

    private void transfer(final Download download) {
        int id = download.getId();
        try {
            Call call;
            synchronized (this) {
                if (downloads.get(id) != download) {
                    return;
                }
                download.status = Status.DOWNLOADING;
                call = client.newCall(new okhttp3.Request.Builder().url(download.request.url).build());
                calls.put(id, call);
            }
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + download.request.url);
                }
                ResponseBody body = response.body();
                File file = new File(download.getFile());
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                long started = System.currentTimeMillis();
                long lastReport = 0;
                synchronized (this) {
                    download.total = body.contentLength();
                }
                // A retried download starts over and overwrites the file; real Fetch resumes from
                // the bytes already on disk.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        long now = System.currentTimeMillis();
                        synchronized (this) {
                            download.downloaded += n;
                            if (now - lastReport >= PROGRESS_INTERVAL_MS && downloads.get(id) == download) {
                                lastReport = now;
                                reportProgress(download, now - started);
                            }
                        }
                    }
                }
            }
            synchronized (this) {
                if (downloads.get(id) == download) {
                    if (download.total < 0) {
                        download.total = download.downloaded;
                    }
                    download.status = Status.COMPLETED;
                    report(download, FetchListener::onCompleted);
                }
            }
        } catch (IOException | RuntimeException e) {
            synchronized (this) {
                if (downloads.get(id) == download) {
                    download.status = Status.FAILED;
                    // Every failure is UNKNOWN here; real Fetch tells apart causes such as a lost
                    // connection or a full disk.
                    report(download, (listener, d) -> listener.onError(d, Error.UNKNOWN, e));
                }
            }
        } finally {
            synchronized (this) {
                calls.remove(id);
            }
        }
    }

    private void reportProgress(Download download, long elapsedMs) {
        final long bytesPerSecond = download.downloaded * 1000 / Math.max(elapsedMs, 1);
        final long etaMs = download.total > 0 && bytesPerSecond > 0
                ? (download.total - download.downloaded) * 1000 / bytesPerSecond : -1;
        report(download, (listener, d) -> listener.onProgress(d, etaMs, bytesPerSecond));
    }

    /** Hands the record as it is now to every listener on the main thread. */
    private void report(Download download, final Event event) {
        final Download state = download.copy();
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                event.tell(listener, state);
            }
        });
    }
}
