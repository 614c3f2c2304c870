package util.text;

public final class StringIntConcat {
    /**
     * The prefix followed by the number: "0" and 7 give "07".
     */
    public static String concat(String prefix, int value) {
        return new StringBuilder().append(prefix).append(value).toString();
    }
}
