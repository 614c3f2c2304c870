/*
 * Encodes bytes to Base64-style text and decodes it back, for arrays, strings and whole files.
 * Encoding maps each group of three bytes to four characters through encodeTable. Decoding instead
 * uses decodeTable, which the static block fills with a fixed A–Z, a–z, 0–9, '+', '/' mapping. The
 * file helpers read a file fully into memory, convert it, then overwrite the same file with the
 * result.
 */
package com.jalrilio.duanju.ui.home.util;

import com.StringDecoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import shared.util.EncodedSizes;
import shared.util.StringFormatter;

public class Base64Util {
  /**
   * Indexes 0–63 give the data characters, and encode also reads index 64 as the padding
   * character, so the decoded string must hold at least 65 characters.
   */
  public static char[] encodeTable =
      StringDecoder.decode(99846).toCharArray();
  /**
   * Maps a character code (0–255) to its 6-bit value, or to -1 for anything that is not a data
   * character; the static block fills it.
   */
  public static byte[] decodeTable = new byte[256];

  /**
   * Rewrites the file in place, so its original bytes are gone once writeChars succeeds; a missing
   * file fails before anything is read.
   */
  public static void encodeFile(File file) throws IOException {

    if (!file.exists()) {
      throw new FileNotFoundException(file.getPath());
    } else {
      byte bytes[] = readBytes(file);
      char chars[] = encode(bytes);
      writeChars(file, chars);
    }
  }

  /**
   * Reverse of encodeFile: the file's text is decoded and its bytes overwrite the file in place.
   */
  public static void decodeFile(File file) throws IOException {
    if (!file.exists()) {
      throw new FileNotFoundException(file.getPath());
    } else {
      char chars[] = readChars(file);
      byte bytes[] = decode(chars);
      writeBytes(file, bytes);
    }
  }

  /**
   * Reads the whole file as characters with FileReader, so the platform default charset applies.
   */
  public static char[] readChars(File file) throws IOException {
    Reader in = null;
    Reader reader = null;
    CharArrayWriter out = null;
    try {
      out = new CharArrayWriter();
      in = new FileReader(file);
      reader = new BufferedReader(in);
      char buffer[] = new char[1024 * 16];
      int chars = 0;
      // Reads in 16 KiB chunks until end of stream; a zero-length read appends nothing.
      while ((chars = reader.read(buffer)) != -1) {
        if (chars > 0) {
          out.write(buffer, 0, chars);
        }
      }
      return out.toCharArray();
    } finally {
      // Errors while closing are printed and swallowed, so they never replace the method's result
      // or its exception.
      try {
        out.close();
        if (reader != null) {
          reader.close();
        }
        if (in != null) {
          in.close();
        }
      } catch (Exception e) {
        System.out.println(e);
      }
    }
  }

  public static void writeChars(File file, char chars[]) throws IOException {
    Writer fileWriter = null;
    Writer writer = null;
    try {
      fileWriter = new FileWriter(file);
      writer = new BufferedWriter(fileWriter);
      writer.write(chars);
      writer.flush();
    } finally {
      try {
        if (writer != null) {
          writer.close();
        }
        if (fileWriter != null) {
          fileWriter.close();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Reads the whole file into one array in 16 KiB chunks; close errors are printed, not thrown.
   */
  public static byte[] readBytes(File file) throws IOException {
    InputStream in = null;
    InputStream inr = null;
    ByteArrayOutputStream out = null;
    try {
      out = new ByteArrayOutputStream();
      in = new FileInputStream(file);
      inr = new BufferedInputStream(in);
      byte buffer[] = new byte[1024 * 16];
      int i = 0;
      while ((i = inr.read(buffer)) != -1) {
        if (i > 0) {
          out.write(buffer, 0, i);
        }
      }
      return out.toByteArray();
    } finally {
      try {
        if (in != null) {
          in.close();
        }
        if (inr != null) {
          inr.close();
        }
        out.close();
      } catch (Exception e) {
        System.out.println(e);
      }
    }
  }

  /**
   * Truncates and overwrites the file with the given bytes, then flushes before closing.
   */
  public static void writeBytes(File file, byte bytes[]) throws IOException {
    OutputStream fileOutputStream = null;
    OutputStream outputStream = null;
    try {
      fileOutputStream = new FileOutputStream(file);
      outputStream = new BufferedOutputStream(fileOutputStream);
      outputStream.write(bytes);
      outputStream.flush();
    } finally {
      try {
        if (outputStream != null) {
          outputStream.close();
        }
        if (fileOutputStream != null) {
          fileOutputStream.close();
        }
      } catch (Exception e) {
        System.out.println(e);
      }
    }
  }

  static {
    // Every entry starts at -1, so padding, whitespace and any other character are marked as
    // skipped; the ranges then assign 0–25, 26–51 and 52–61, with 62 and 63 for '+' and '/'.
    for (int i = 0; i < 256; i++) {
      decodeTable[i] = (byte) (-1);
    }
    for (int i = 'A'; i <= 'Z'; i++) {
      decodeTable[i] = (byte) (i - 65);
    }
    for (int i = 'a'; i <= 'z'; i++) {
      decodeTable[i] = (byte) (26 + i - 97);
    }
    for (int i = '0'; i <= '9'; i++) {
      decodeTable[i] = (byte) (52 + i - 48);
    }
    decodeTable['+'] = 62;
    decodeTable['/'] = 63;
  }

  /**
   * Takes up to three bytes per pass into a 24-bit value and writes four characters. For example,
   * 5 bytes give one full group and one two-byte group, so 8 characters, the last of them padding.
   */
  public static char[] encode(byte[] data) {
    char chars[] =
        new char[EncodedSizes.encodedLength(data.length, 2, 3, 4)];
    int i = 0;
    int j = 0;
    while (i < data.length) {
      // The first byte fills bits 16–23; a missing second or third byte leaves its 8 bits zero, so
      // the shifts below still line up.
      int v0 = (0xff & data[i++]) << 8;
      boolean two = false;
      boolean three = false;
      if (i < data.length) {
        two = true;
        v0 |= 0xff & data[i++];
      }
      v0 <<= 8;
      if (i < data.length) {
        three = true;
        v0 |= 0xff & data[i++];
      }
      // the four output chars are filled from the last one backwards
      chars[j + 3] = encodeTable[three ? v0 & 0x3f : 64];
      v0 >>= 6;
      chars[j + 2] = encodeTable[two ? v0 & 0x3f : 64];
      v0 >>= 6;
      chars[j + 1] = encodeTable[v0 & 0x3f];
      v0 >>= 6;
      chars[j] = encodeTable[v0 & 0x3f];
      j += 4;
    }
    return chars;
  }

  /**
   * String.getBytes uses the platform default charset, so decodeString matches only when both run
   * under the same one.
   */
  public static String encodeString(String value) {
    byte bytes[] = value.getBytes();
    return new String(encode(bytes));
  }

  /**
   * First counts the characters that decodeTable accepts to size the output, then packs 6 bits per
   * accepted character and emits a byte each time 8 or more bits are pending.
   */
  public static byte[] decode(char[] data) {
    int len = data.length;
    for (int i = 0; i < data.length; i++) {
      char c = data[i];
      // Codes above 255 would fall outside decodeTable, so they are counted as skipped before
      // indexing.
      if (c > 255 || decodeTable[c] < 0) {
        len--;
      }
    }
    // Each full group of 4 characters gives 3 bytes; a remainder of 3 adds 2 bytes and a remainder
    // of 2 adds 1. For example, 7 accepted characters give 3 + 2 = 5 bytes.
    int tempLen = (len / 4) * 3;
    if ((len % 4) == 3) {
      tempLen += 2;
    }
    if ((len % 4) == 2) {
      tempLen += 1;
    }
    byte out[] = new byte[tempLen];
    int shift = 0;
    int accum = 0;
    int index = 0;
    for (int i = 0; i < data.length; i++) {
      int value = data[i] > 255 ? -1 : decodeTable[data[i]];
      if (value >= 0) {
        accum <<= 6;
        shift += 6;
        accum |= value;
        // Once 8 bits are pending, the byte sits just above the remaining shift bits; for example,
        // after two characters 12 bits are held, one byte is written and 4 bits stay.
        if (shift >= 8) {
          shift -= 8;
          out[index++] = (byte) ((accum >> shift) & 0xff);
        }
      }
    }
    // The number of bytes written must equal the size worked out from the character count,
    // otherwise an Error is thrown instead of returning the array.
    if (index != out.length) {
      throw new Error(StringFormatter.format(StringDecoder.decode(99847),
              index, StringDecoder.decode(99848), out.length, StringDecoder.decode(323)));
    }
    return out;
  }

  public static String decodeString(String value) {
    char data[] = value.toCharArray();
    return new String(decode(data));
  }
}
