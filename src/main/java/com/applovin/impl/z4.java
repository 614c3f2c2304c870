package com.applovin.impl;

/** A setting of the SDK: its name and its default value. */
public final class z4<T> {
    public static final z4<Integer> B1 = new z4<>("close_button_size", 30);
    public static final z4<Integer> C1 = new z4<>("close_button_horizontal_margin", 5);
    public static final z4<Integer> D1 = new z4<>("close_button_top_margin", 5);
    public static final z4<Boolean> E1 = new z4<>("close_button_left_aligned", false);
    public static final z4<Integer> F1 = new z4<>("close_button_extra_tap_margin", 10);

    private final String name;
    private final T defaultValue;

    public z4(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String a() {
        return name;
    }

    public T b() {
        return defaultValue;
    }
}
