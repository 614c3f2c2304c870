package com.kwai.network.core

/** Makes the accessor that an expression name stands for, or null when the name is not its kind. */
interface Resolver {
    /** Resolvers are asked in ascending priority. */
    fun priority(): Int

    fun resolve(name: String): NamedAccessor?
}

/** Orders resolvers by ascending priority. */
class ResolverComparator : Comparator<Resolver> {
    override fun compare(a: Resolver, b: Resolver): Int = a.priority().compareTo(b.priority())

    companion object {
        @JvmField
        val INSTANCE = ResolverComparator()
    }
}
