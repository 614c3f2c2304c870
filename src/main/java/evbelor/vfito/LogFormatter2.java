package evbelor.vfito;

public final class LogFormatter2 {
    /**
     * The label followed by the flag: "loaded:" and true give "loaded:true".
     */
    public static String format(String label, boolean flag) {
        return new StringBuilder().append(label).append(flag).toString();
    }

    public static String concat(String label, boolean flag) {
        return format(label, flag);
    }
}
