/*
 * Gives each Fetch Status a fixed case number from 1 to 8, stored at the index of the enum's
 * ordinal, so code can switch on plain numbers. Any status with no entry keeps 0.
 */
package app.adapter;

// Case numbers for switching over download statuses
class DownloadStatusSwitchMap {
    /**
     * Sized from Status.values() when the class loads, so every status known at run time has a
     * slot.
     */
    static final int[] statusCases = new int[com.tonyodev.fetch2.Status.values().length];

    static {
        // Each assignment is wrapped on its own. If a status constant is absent at run time, the
        // NoSuchFieldError is swallowed, only that slot stays 0 and the rest still get their
        // numbers.
        try {
            statusCases[com.tonyodev.fetch2.Status.REMOVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusCases[com.tonyodev.fetch2.Status.DELETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusCases[com.tonyodev.fetch2.Status.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusCases[com.tonyodev.fetch2.Status.DOWNLOADING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusCases[com.tonyodev.fetch2.Status.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statusCases[com.tonyodev.fetch2.Status.PAUSED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            statusCases[com.tonyodev.fetch2.Status.QUEUED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            statusCases[com.tonyodev.fetch2.Status.NONE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
