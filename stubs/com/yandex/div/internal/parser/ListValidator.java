package com.yandex.div.internal.parser;

import java.util.List;

/**
 * Stand-in for DivKit's ListValidator (DivKit is not served): the check that a parsed list field
 * must pass.
 */
public interface ListValidator<T> {
    boolean isValid(List<T> list);
}
