/*
 * Security provider, version 1.0, with two property entries; AesEncryptor installs it before
 * getting its cipher.
 */
package com.belrenor.deviceinfo2;

import com.SigL360;

import java.security.Provider;

public final class CipherProvider extends Provider {
  public CipherProvider() {
    super(SigL360.d(50946), 1.0D, SigL360.d(50945));
    put(SigL360.d(50947), SigL360.d(50948));
    put(SigL360.d(50949), SigL360.d(50950));
  }
}
