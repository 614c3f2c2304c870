package com.yandex.div.core.view2;

/**
 * Stand-in for DivKit's BindingContext (DivKit is not served): the context a div is bound in; the
 * tree only passes it on.
 */
public final class BindingContext {
}
