package util.text;

public final class MultiConcat {
    /**
     * Four parts back to back: "ad_", "reward", "_" and "20240101" give "ad_reward_20240101".
     */
    public static String concat(String first, Object second, String third, Object fourth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).toString();
    }
}
