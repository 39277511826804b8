// Stand-in for Fetch2 (com.tonyodev.fetch2core), written for this app.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
