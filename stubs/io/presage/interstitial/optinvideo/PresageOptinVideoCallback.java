// Stand-in for Ogury Presage's opt-in video callback (not served); nothing calls its members here.
package io.presage.interstitial.optinvideo;

public interface PresageOptinVideoCallback {
}
