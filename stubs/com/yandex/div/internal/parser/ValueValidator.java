package com.yandex.div.internal.parser;

/**
 * Stand-in for DivKit's ValueValidator (DivKit is not served): the check that a parsed field's
 * value must pass.
 */
public interface ValueValidator<T> {
    boolean isValid(T value);
}
