/*
 * Declares a configuration class that has no members.
 */
package syrenix.studio.game.sdk;

public class CFGameSdkConfig  {
}
