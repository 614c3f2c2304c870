/*
 * Appends two label and int pairs to the builder and returns its whole text, earlier content
 * included: "w=", 3, " h=", 4 gives "w=3 h=4".
 */
package evbelor.vfito;

public final class StringBuilderFormatter {
    public static String appendIntsAndToString(StringBuilder builder, String str1,
                                               int value1, String str2, int value2) {
        builder.append(str1);
        builder.append(value1);
        builder.append(str2);
        builder.append(value2);
        return builder.toString();
    }
}
