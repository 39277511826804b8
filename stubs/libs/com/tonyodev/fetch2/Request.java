// Stand-in for Fetch2 (com.tonyodev.fetch2), written for this app.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;
import com.tonyodev.fetch2core.MutableExtras;

/** Downloads url into file; the id is made from both, so one file is one download. */
public class Request {

    final String url;
    final String file;
    final int id;
    /**
     * Null until set, whereas Fetch2 starts a request at NORMAL priority on ALL networks.
     */
    private Priority priority;
    private NetworkType networkType;
    private Extras extras = new MutableExtras();

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        this.id = url.hashCode() * 31 + file.hashCode();
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public Extras getExtras() {
        return extras;
    }

    public String getFile() {
        return file;
    }
}
