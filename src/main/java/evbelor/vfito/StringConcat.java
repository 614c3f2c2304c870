package evbelor.vfito;

public final class StringConcat {
    public static String concatStrings(String str1, String str2) {
        // A null str1 throws NullPointerException; a null str2 appends "null".
        return new StringBuilder(str1).append(str2).toString();
    }
}
