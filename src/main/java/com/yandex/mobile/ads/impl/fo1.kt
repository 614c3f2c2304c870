package com.yandex.mobile.ads.impl

import java.lang.ref.WeakReference
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Weak delegates: a property that yields its value while something else still holds it, else null. */
object fo1 {
    fun <T> a(value: T): ReadOnlyProperty<Any?, T?> = object : ReadOnlyProperty<Any?, T?> {
        private val ref = WeakReference(value)
        override fun getValue(thisRef: Any?, property: KProperty<*>): T? = ref.get()
    }
}
