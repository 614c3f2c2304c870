/*
 * Adapts a Kotlin function to a LiveData Observer whose onChanged forwards each value unchanged to
 * it.
 */
package com.jalrilio.duanju.ui.home.cache.ui.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HomeVodCacheDetailObserver(private val function: (Any?) -> kotlin.Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality and hashCode follow the wrapped function, so separate wrappers of one function
     * count as the same observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
