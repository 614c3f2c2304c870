package com.belrenor.macros;

/** The text a creative's unknown macro is replaced by (AdLoader2 reads it; its value is the project's own: none). */
public final class MacroConstants {
    public static String defaultMacro = "";

    private MacroConstants() {
    }
}
