/*
 * Wraps a Kotlin function as a LiveData Observer, so each value given to onChanged goes straight
 * to that function.
 */
package com.jalrilio.duanju.ui.home.cache.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HomeCacheFragmentObserver(private val function: (Any?) -> kotlin.Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Two wrappers count as equal when their delegates match, so the same function removes the
     * observer it added.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
