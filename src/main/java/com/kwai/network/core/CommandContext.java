package com.kwai.network.core;

import java.util.Map;

/**
 * What one evaluation of the RPN engine reads: the item a function is currently applied to, the
 * variables set during the evaluation, and the outer scope (the data the expression runs on).
 */
public class CommandContext {
    public Object current;
    public Map<String, Object> variables;
    public Object scope;
    public Object innerScope;

    public static Object getScope(CommandContext context) {
        return context.scope;
    }

    public static Object getInnerScope(CommandContext context) {
        return context.innerScope;
    }

    public static void setScope(CommandContext context, Object scope) {
        context.scope = scope;
    }

    /** A variable set during the evaluation, else the scope's entry of that name. */
    public Object get(String name) {
        if (variables != null && variables.containsKey(name)) {
            return variables.get(name);
        }
        Object source = innerScope != null ? innerScope : scope;
        if (source instanceof Map) {
            return ((Map<?, ?>) source).get(name);
        }
        return null;
    }
}
