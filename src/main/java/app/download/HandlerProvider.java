/*
 * Each invoke starts a new HandlerThread named from the config and returns a Handler bound to its
 * looper.
 */
package app.download;

import android.os.Handler;
import android.os.HandlerThread;

final class HandlerProvider extends kotlin.jvm.internal.Lambda<Handler> implements kotlin.jvm.functions.Function0<Handler> {
    final DownloadConfig config;

    HandlerProvider(DownloadConfig config) {
        super(0);
        this.config = config;
    }

    @Override
    public final Handler invoke() {
        final HandlerThread ht = new HandlerThread(this.config.getName());
        // Starting first is required; getLooper returns null for a thread that is not yet alive.
        ht.start();
        return new Handler(ht.getLooper());
    }
}
