package shared.util;

public final class StringFormatter {
    /**
     * Text, number, text, number, text back to back: "wrote ", 3, " of ", 4 and "" give
     * "wrote 3 of 4".
     */
    public static String format(String first, int second, String third, int fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth).toString();
    }
}
