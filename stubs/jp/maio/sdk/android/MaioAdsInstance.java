// Stand-in for maio's per-zone ad instance (not served).
package jp.maio.sdk.android;

public class MaioAdsInstance {
}
