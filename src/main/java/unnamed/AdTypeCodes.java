/*
 * Shared integer constants for four ad format types and two codes.
 */
package unnamed;

public interface AdTypeCodes {

    int TYPE_BANNER = 5;
    int TYPE_FEED = 6;
    int TYPE_SPLASH = 7;
    int TYPE_INTERSTITIAL = 10;

    int CODE_10029 = 10029;
    int CODE_10030 = 10030;
}
