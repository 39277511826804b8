package app.adapter;

// Case numbers for switching over download statuses
class DownloadStatusSwitchMap {
    /**
     * One slot per status ordinal. Mapped statuses get case numbers 1 to 8, and any other slot
     * stays 0.
     */
    static final int[] $SwitchMap$c$f$a$t = new int[c.f.a.t.values().length];

    static {
        // A status constant that does not exist at run time raises NoSuchFieldError. It is caught,
        // and that slot stays 0 so switches fall to their default.
        try {
            $SwitchMap$c$f$a$t[c.f.a.t.REMOVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$c$f$a$t[c.f.a.t.DELETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$c$f$a$t[c.f.a.t.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$c$f$a$t[c.f.a.t.DOWNLOADING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$c$f$a$t[c.f.a.t.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$c$f$a$t[c.f.a.t.PAUSED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$c$f$a$t[c.f.a.t.QUEUED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$c$f$a$t[c.f.a.t.NONE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
