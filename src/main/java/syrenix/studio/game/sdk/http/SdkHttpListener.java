/*
 * Gets SdkHttpTask's outcome: onResponse receives the body, or null on failure, and onCancelled
 * reports a cancel.
 */
package syrenix.studio.game.sdk.http;

public interface SdkHttpListener {
    void onResponse(String response);

    void onCancelled();
}
