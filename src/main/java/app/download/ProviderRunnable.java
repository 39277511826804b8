/*
 * Adapts a no-argument function to Runnable; run invokes it and discards its return value.
 */
package app.download;

public final class ProviderRunnable implements Runnable {
    private final kotlin.jvm.functions.Function0 provider;
    public ProviderRunnable(kotlin.jvm.functions.Function0 provider) {
        this.provider = provider;
    }
    @Override
    public final void run() {
        this.provider.invoke();
    }
}
