package com.mbridge.msdk.config.component.database;

import java.util.ArrayList;

/**
 * The config database's table scripts by name. The SDK's scripts are hidden strings that the tree
 * does not hold, so no script is known and each name gives an empty list (no table is made).
 */
class SqlScripts {
    static ArrayList<String> getStatements(String name) {
        return new ArrayList<>();
    }
}
