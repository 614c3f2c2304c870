package com.bykv.vk.openvk.preload.geckox.utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Applies a bsdiff-style patch: a header ("BSDIFF40", control, diff and new lengths, 8 bytes each,
 * little-endian sign-magnitude), then the control, diff and extra blocks, stored uncompressed.
 */
public class BsPatch {
    public static void patch(File oldFile, File patchFile, File outDir, String outName) throws IOException {
        byte[] old = new byte[(int) oldFile.length()];
        try (RandomAccessFile in = new RandomAccessFile(oldFile, "r")) {
            in.readFully(old);
        }
        try (DataInputStream patch = new DataInputStream(new FileInputStream(patchFile))) {
            byte[] magic = new byte[8];
            patch.readFully(magic);
            if (!"BSDIFF40".equals(new String(magic, "US-ASCII"))) {
                throw new IOException("not a patch");
            }
            long ctrlLen = offt(patch);
            long diffLen = offt(patch);
            byte[] out = new byte[(int) offt(patch)];
            byte[] ctrl = new byte[(int) ctrlLen];
            byte[] diff = new byte[(int) diffLen];
            patch.readFully(ctrl);
            patch.readFully(diff);
            DataInputStream control = new DataInputStream(new java.io.ByteArrayInputStream(ctrl));
            int newPos = 0, oldPos = 0, diffPos = 0;
            while (newPos < out.length) {
                long add = offt(control), copy = offt(control), seek = offt(control);
                for (int i = 0; i < add; i++, newPos++, oldPos++, diffPos++) {
                    out[newPos] = (byte) (diff[diffPos] + (oldPos >= 0 && oldPos < old.length ? old[oldPos] : 0));
                }
                patch.readFully(out, newPos, (int) copy);
                newPos += copy;
                oldPos += seek;
            }
            outDir.mkdirs();
            try (FileOutputStream fos = new FileOutputStream(new File(outDir, outName))) {
                fos.write(out);
            }
        }
    }

    private static long offt(InputStream in) throws IOException {
        byte[] b = new byte[8];
        new DataInputStream(in).readFully(b);
        long y = b[7] & 0x7f;
        for (int i = 6; i >= 0; i--) {
            y = (y << 8) | (b[i] & 0xff);
        }
        return (b[7] & 0x80) != 0 ? -y : y;
    }
}
