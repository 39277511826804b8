// Stand-in for Fetch2 (com.tonyodev.fetch2), written for this app: one download record.
package com.tonyodev.fetch2;

public class Download {

    final Request request;
    final long created;
    Status status = Status.NONE;
    long downloaded;
    long total = -1;

    Download(Request request, long created) {
        this.request = request;
        this.created = created;
    }

    public int getId() {
        return request.id;
    }

    public Status getStatus() {
        return status;
    }

    /** Percent done, or -1 while the size is not known. */
    public int getProgress() {
        // Not clamped: a downloaded count above the total gives more than 100 here, where Fetch2
        // reports 100.
        return total > 0 ? (int) (downloaded * 100 / total) : -1;
    }

    public long getTotal() {
        return total;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public String getFile() {
        return request.getFile();
    }

    public long getCreated() {
        return created;
    }

    public Request getRequest() {
        return request;
    }

    Download copy() {
        Download copy = new Download(request, created);
        copy.status = status;
        copy.downloaded = downloaded;
        copy.total = total;
        return copy;
    }
}
