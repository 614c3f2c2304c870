// Stand-in for maio's ad listener interface (not served); nothing calls its members here.
package jp.maio.sdk.android;

public interface MaioAdsListenerInterface {
}
