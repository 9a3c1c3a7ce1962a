/*
 * Reads the price stored in SdkRoot under "amount" and divides it by 100f, keeping the fraction
 * (650 gives 6.5); a missing key gives 0.0.
 */
package syrenix.studio.game.sdk.utils;

import syrenix.studio.game.sdk.SdkRoot;

public class AmountUtils {
    /**
     * The price in yuan, from the int "amount" that the game hands over in fen (600 gives 6.0).
     */
    public static float GetFloatAmount() {
        return SdkRoot.getI32Data("amount") / 100f;
    }
}
