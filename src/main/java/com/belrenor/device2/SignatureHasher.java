/*
 * Computes a hex digest of the first signing certificate of a package named by a decoded string,
 * read through the PackageManager captured at construction. The method returns null when the
 * package is not found or reports no signatures.
 */
package com.belrenor.device2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureHasher {

    public final PackageManager packageManager;

    public SignatureHasher(Context context) {
        // context must be non-null; only its PackageManager is kept for later calls.
        this.packageManager = context.getPackageManager();
    }

    public final String getSignatureHash() {
        byte[] signatureBytes;
        try {
            String packageName = StringDecoder.decode(18573);
            // GET_SIGNATURES fills the signatures array, and only its first entry is hashed.
            PackageInfo packageInfo = this.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if(packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                signatureBytes = packageInfo.signatures[0].toByteArray();
            } else {
                signatureBytes = new byte[0];
            }
        } catch (PackageManager.NameNotFoundException exception) {
            signatureBytes = new byte[0];
        }
        // byte to hex
        String hash;
        if(signatureBytes != null && signatureBytes.length != 0) {
            byte[] digest;
            try {
                // If the digest algorithm is unavailable, digest is empty and the method returns
                // "" instead of null.
                digest = MessageDigest.getInstance(StringDecoder.decode(4616)).digest(signatureBytes);
            } catch (NoSuchAlgorithmException exception) {
                digest = new byte[0];
            }

            int index = 0;
            char[] hexChars = IlrdSignalProvider.HEX_CHARS;
            int length = digest.length;
            // Each byte becomes two characters. For example, byte 0xA7 yields the table entry at
            // index 10, then the entry at index 7; masking with 240 before the shift keeps
            // negative bytes within 0–15.
            char[] chars = new char[length << 1];
            int charIndex = 0;

            for(; index < length; ++index) {
                int nextIndex = charIndex + 1;
                byte value = digest[index];
                chars[charIndex] = hexChars[(value & 240) >>> 4];
                charIndex = nextIndex + 1;
                chars[nextIndex] = hexChars[value & 15];
            }
            hash = new String(chars);
        } else {
            hash = null;
        }

        return hash;
    }
}
