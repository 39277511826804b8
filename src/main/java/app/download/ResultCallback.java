/*
 * Single-method callback that receives one result value of type R.
 */
package app.download;

public @FunctionalInterface interface ResultCallback<R> {
    void accept(final R result);
}
