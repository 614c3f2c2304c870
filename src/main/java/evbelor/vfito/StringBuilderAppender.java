/*
 * Appends four strings in argument order to one builder; append is a second entry point that
 * forwards to appendAll.
 */
package evbelor.vfito;

public final class StringBuilderAppender {
    public static void appendAll(StringBuilder builder, String part1, String part2, String part3, String part4) {
        // A null part is appended as the text "null", as StringBuilder.append does.
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        builder.append(part4);
    }

    public static void append(StringBuilder builder, String part1, String part2, String part3, String part4) {
        appendAll(builder, part1, part2, part3, part4);
    }
}
