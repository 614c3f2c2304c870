/*
 * Turns a byte count into a short string, dividing by 1024 once or twice and choosing a unit
 * suffix by size, then formatting with a DecimalFormat pattern. For example, 1,572,864 bytes
 * becomes 1.5 before formatting, with the largest unit's suffix.
 */
package sg.bigo.ads.az;

import com.SigL360;

import java.text.DecimalFormat;

final class SizeFormatter {

    public static String formatSize(float size) {

        String convert2Unit;
        if (size >= 1024 * 1024) {
            size = size / 1024 / 1024;
            convert2Unit = SigL360.d(103923);
        } else if (size >= 1024) {
            size = size / 1024;
            convert2Unit = SigL360.d(103924);
        } else {
            convert2Unit = SigL360.d(103925);
        }
        DecimalFormat df = new DecimalFormat(SigL360.d(40312));
        String finalResult = df.format(size);

        return finalResult += convert2Unit;
    }
}
