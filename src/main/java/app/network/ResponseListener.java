/*
 * Receives the raw response body text after a successful reply.
 */
package app.network;

public interface ResponseListener {

    public void onResult(String response);
}
