/*
 * Appends two label and flag pairs to the caller's builder: "a=", true, " b=", false gives "a=true
 * b=false".
 */
package evbelor.vfito;

public final class BooleanAppender {
    public static void appendFlags(StringBuilder builder, String str1, boolean flag1, String str2, boolean flag2) {
        builder.append(str1);
        builder.append(flag1);
        builder.append(str2);
        builder.append(flag2);
    }
}
