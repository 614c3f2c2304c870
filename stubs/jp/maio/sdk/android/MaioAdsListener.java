// Stand-in for maio's listener base class (not served).
package jp.maio.sdk.android;

public class MaioAdsListener implements MaioAdsListenerInterface {
}
