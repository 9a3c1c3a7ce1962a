/*
 * Called with the sign that a GetSignTask request fetched; a cancelled request never calls it.
 */
package syrenix.studio.game.sdk.utils.simpleHttpSign;

public interface GetSignListener {
    void onGotSign(String sign);
}
