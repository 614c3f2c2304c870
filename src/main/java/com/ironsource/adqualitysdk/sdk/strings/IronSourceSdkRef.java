/*
 * Reports the ironSource ad quality SDK's source name, descriptor and class, and wraps the
 * descriptor in a SimpleCipherEntry. Strings from StringDecoder ids go through decodeShifted,
 * which reads characters in pairs as indices into the 5x5 keyGrid. Each pair maps to two grid
 * characters by the same-column, same-row or rectangle rule. Equal pairs and a trailing odd
 * character are only shifted down by shift. Output length and shift are chosen by counter parity,
 * and all pair state lives in DecodeState under its lock.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.StringDecoder;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import evbelor.vfito.ModMath;

public final class IronSourceSdkRef extends BaseInfoProvider {
  // Counters driving the opaque branch checks below.
  private static int flowSeed = 1;
  private static int flowState;
  private static char[] keyGrid = {99, 111, 109, 46, 105, 114, 110, 115, 117, 101, 97, 100, 113, 108, 116, 121, 'k', 73, 83, 65, 'Q', 'h', 'f', 'g', 'j'};
  /**
   * keyGrid holds gridSize * gridSize = 25 entries, addressed as row * 5 + column.
   */
  private static char gridSize = '\005';

  @Override
  public final String getDescriptor() {
    int step = flowSeed + 25;
    flowState = step % 128;
    int parity = step % 2;
    String encoded = StringDecoder.decode(81111);
    int length;
    int shift;
    if (parity != 0) {
      float scrollFriction = ViewConfiguration.getScrollFriction();
      length = (scrollFriction > 2.0F ? 1 : scrollFriction == 2.0F ? 0 : -1) * 88;
      shift = TextUtils.indexOf("", '5', 1) * 64;
    } else {
      float scrollFriction = ViewConfiguration.getScrollFriction();
      // The friction is compared with 0 to get its sign, so a positive friction gives length 16 -
      // 1 = 15. TextUtils.indexOf finds nothing in empty text and returns -1, so shift is 122.
      length = 16 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
      shift = 121 - TextUtils.indexOf("", '0', 0);
    }
    // The byte cast wraps shift into -128..127 before it is subtracted from characters.
    String intern = decodeShifted(encoded, length, (byte) shift).intern();
    flowSeed = (flowState + 51) % 128;
    return intern;
  }

  @Override
  public final String getSourceName() {
    int step = flowState + 71;
    flowSeed = step % 128;
    int parity = step % 2;
    String encoded = StringDecoder.decode(81110);
    String intern = (parity == 0
        ? decodeShifted(encoded, 26 % TextUtils.lastIndexOf("", 'N', 1), (byte) (21 << TextUtils.getOffsetAfter("", 0)))
        : decodeShifted(encoded, 50 - TextUtils.lastIndexOf("", '0', 0), (byte) (TextUtils.getOffsetAfter("", 0) + 114)))
        .intern();
    int exitStep = flowState + 87;
    flowSeed = exitStep % 128;
    if (exitStep % 2 == 0) {
      throw null;
    }
    return intern;
  }

  @Override
  public final Class getSdkClass() {
    int step = flowSeed + 9;
    flowState = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return IronSourceAdQuality.class;
  }

  @Override
  public final BaseAdapter2 createSource() {
    SimpleCipherEntry simpleCipherEntry = new SimpleCipherEntry(getDescriptor());
    int step = flowSeed + 87;
    flowState = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return simpleCipherEntry;
  }

  // Digraph substitution over a 5x5 character grid.
  private static String decodeShifted(String str, int length, byte shift) {
    char[] input = (char[]) (str != null ? str.toCharArray() : str);
    String result;
    synchronized (DecodeState.lock) {
      char[] grid = keyGrid;
      char size = gridSize;
      char[] output = new char[length];
      // An odd length leaves a final unpaired character, which is decoded alone by subtracting
      // shift; length drops to even so the pair loop stops before it.
      if (length % 2 != 0) {
        length--;
        output[length] = (char) (input[length] - shift);
      }
      if (length > 1) {
        DecodeState.cursor = 0;
        while (true) {
          int pos = DecodeState.cursor;
          if (pos >= length) {
            break;
          }
          DecodeState.first = input[pos];
          DecodeState.second = input[DecodeState.cursor + 1];
          // Equal characters skip the grid lookup and are only shifted down.
          if (DecodeState.first == DecodeState.second) {
            output[DecodeState.cursor] = (char) (DecodeState.first - shift);
            output[DecodeState.cursor + 1] = (char) (DecodeState.second - shift);
          } else {
            // Each character is read as a grid index split into row and column; with size 5, 13 is
            // row 2, column 3.
            DecodeState.firstRow = DecodeState.first / size;
            DecodeState.firstColumn = DecodeState.first % size;
            DecodeState.secondRow = DecodeState.second / size;
            DecodeState.secondColumn = DecodeState.second % size;
            if (DecodeState.firstColumn == DecodeState.secondColumn) {
              // Same column: both rows are moved by ModMath.shiftIndex with step 1 over size
              // positions, and the columns stay.
              DecodeState.firstRow = ModMath.shiftIndex(DecodeState.firstRow, size, 1, size);
              DecodeState.secondRow = ModMath.shiftIndex(DecodeState.secondRow, size, 1, size);
              int firstIndex = (DecodeState.firstRow * size) + DecodeState.firstColumn;
              int secondIndex = (DecodeState.secondRow * size) + DecodeState.secondColumn;
              int at = DecodeState.cursor;
              output[at] = grid[firstIndex];
              output[at + 1] = grid[secondIndex];
            } else if (DecodeState.firstRow == DecodeState.secondRow) {
              // Same row: both columns are moved the same way, and the rows stay.
              DecodeState.firstColumn = ModMath.shiftIndex(DecodeState.firstColumn, size, 1, size);
              DecodeState.secondColumn = ModMath.shiftIndex(DecodeState.secondColumn, size, 1, size);
              int firstIndex = (DecodeState.firstRow * size) + DecodeState.firstColumn;
              int secondIndex = (DecodeState.secondRow * size) + DecodeState.secondColumn;
              int at = DecodeState.cursor;
              output[at] = grid[firstIndex];
              output[at + 1] = grid[secondIndex];
            } else {
              // Rectangle case: the pair trades columns, so indices 7 (row 1, column 2) and 13
              // (row 2, column 3) read grid entries 8 and 12.
              int firstIndex = (DecodeState.firstRow * size) + DecodeState.secondColumn;
              int secondIndex = (DecodeState.secondRow * size) + DecodeState.firstColumn;
              int at = DecodeState.cursor;
              output[at] = grid[firstIndex];
              output[at + 1] = grid[secondIndex];
            }
          }
          DecodeState.cursor += 2;
        }
      }
      result = new String(output);
    }
    return result;
  }
}
