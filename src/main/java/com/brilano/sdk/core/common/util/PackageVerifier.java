package com.brilano.sdk.core.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** Checks an installed package and reads its signing certificate's SHA-1. */
public class PackageVerifier {

    public enum VerifyResult { VALID, NOT_INSTALLED, UNSIGNED }

    private final Context context;

    public PackageVerifier(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    private Signature[] signatures(String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        return info.signatures;
    }

    public VerifyResult verify(String packageName) {
        try {
            Signature[] signatures = signatures(packageName);
            return signatures != null && signatures.length > 0 ? VerifyResult.VALID : VerifyResult.UNSIGNED;
        } catch (Exception e) {
            return VerifyResult.NOT_INSTALLED;
        }
    }

    public String readValue(String packageName) {
        try {
            Signature[] signatures = signatures(packageName);
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = java.security.MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02X", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
