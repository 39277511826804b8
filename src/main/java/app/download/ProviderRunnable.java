package app.download;

public final class ProviderRunnable implements Runnable {
    private final d.d.a.a_2 provider;
    public ProviderRunnable(d.d.a.a_2 provider) {
        this.provider = provider;
    }
    @Override
    public final void run() {
        // Called only for its side effect. The returned value is discarded.
        this.provider.j();
    }
}
