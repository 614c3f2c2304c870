package com.kwai.network.core

import com.StringDecoder

/**
 * This registry has 2 type of token holding data structure in itself:
 * HashMap keyed with string name of tokens and an array indexed by character
 * code for single character tokens. Names that are not tokens are resolved
 * by an ordered list of resolvers.
 */
class TokenRegistry {

    // Holds characters tokens only, dispatched by character value to enable faster lookup.
    @JvmField
    val charTokens: Array<Operator2?>

    // Holds string tokens like expression names, variables, keywords etc. in a map.
    @JvmField
    val tokensByName: HashMap<String, Operator2>
    @JvmField
    val resolvers: ArrayList<Resolver>

    /**
     * Constructor to init an empty registry.
     */
    constructor() {
        // There are 127 slots, so single-character symbols must have a code below 127, or register
        // throws an index error.
        charTokens = arrayOfNulls(127)
        tokensByName = HashMap()
        resolvers = ArrayList()
    }

    /**
     * Constructor to init this registry with copies of the tokens and
     * resolvers of another registry.
     *
     * @param registry parent registry instance to inherit tokens from.
     */
    constructor(registry: TokenRegistry) {
        // The array, map and list are copied, so registering on this registry leaves the parent
        // unchanged. The token and resolver objects themselves are shared.
        charTokens = registry.charTokens.copyOfRange(0, registry.charTokens.size)
        tokensByName = HashMap(registry.tokensByName)
        resolvers = ArrayList(registry.resolvers)
    }

    /**
     * Resolvers are tried in their sorted order and the first non-null accessor wins. If no
     * resolver matches, this throws.
     */
    fun resolve(name: String): NamedAccessor {
        for (resolver in resolvers) {
            val acc = resolver.resolve(name)
            if (acc != null) {
                return acc
            }
        }
        throw IllegalArgumentException(StringDecoder.decode(64623)+ name)
    }

    /**
     * Registers a new token for this registry.
     *
     * @param token custom token to register
     */
    fun register(token: Operator2) {
        // Single-character symbols are also indexed by character code. Every symbol goes into the
        // name map, and registering a symbol again replaces the earlier token.
        if (token.symbol.length == 1) {
            charTokens[token.symbol.first().code] = token
        }
        tokensByName[token.symbol] = token
    }

    fun addResolvers(vararg jsonThenFunc: Resolver) {
        for (innerAccessor in jsonThenFunc) {
            // Duplicates, judged by equals, are skipped.
            if (!resolvers.contains(innerAccessor)) resolvers.add(innerAccessor)
        }
        // sortedWith returns a new list, so its contents are copied back to keep the same list
        // instance. Order comes from resolverOrder, not from the argument order.
        resolvers.sortedWith(resolverOrder).also {
            resolvers.clear()
            resolvers.addAll(it)
        }
    }

    companion object {
        @JvmField
        val resolverOrder: Comparator<Resolver> = ResolverComparator.INSTANCE

        /**
         * Shared default registry. Copy it with the copy constructor before adding tokens so the
         * shared one is not changed.
         */
        @JvmField
        val instance = TokenRegistry().apply {
            val tokens = arrayOf(
                Operator2.ADD, Operator2.SUBTRACT, Operator2.DIVIDE, Operator2.MULTIPLY, Operator2.REMAINDER,
                Operator2.NOT, Operator2.AND, Operator2.OR, Operator2.EQUAL, Operator2.NOT_EQUAL,
                Operator2.LESS_THAN, Operator2.LESS_EQUAL, Operator2.GREATER_THAN, Operator2.GREATER_EQUAL,
                Operator2.STRICT_EQUAL, Operator2.STRICT_NOT_EQUAL, Operator2.IN, Operator2.POWER,
                Operator2.BIT_AND, Operator2.BIT_OR, Operator2.BIT_XOR, Operator2.ASSIGN,
                Operator2.PLACEHOLDER_TERNARY
            )
            // Does the same indexing as register().
            for(i in tokens) {
                if(i.symbol.length == 1)
                    charTokens[i.symbol.first().code] = i
                tokensByName[i.symbol] = i
            }
            val functions = arrayOf(
                ExpressionFunction2.MIN, ExpressionFunction2.MAX, ExpressionFunction2.ABS,
                ExpressionFunction2.ROUND, ExpressionFunction2.FLOOR, ExpressionFunction2.CEIL,
                ExpressionFunction2.SQRT, ExpressionFunction2.POW, ExpressionFunction2.LOG,
                ExpressionFunction2.EXP, ExpressionFunction2.SUM, ExpressionFunction2.AVERAGE,
                ExpressionFunction2.CONDITIONAL, ExpressionFunction2.CONTAINS, ExpressionFunction2.STARTS_WITH,
                ExpressionFunction2.ENDS_WITH, ExpressionFunction2.LENGTH, ExpressionFunction2.TO_LOWER,
                ExpressionFunction2.TO_UPPER, ExpressionFunction2.SUBSTRING, ExpressionFunction2.TRIM,
                ExpressionFunction2.CONCAT, ExpressionFunction2.MATCHES, ExpressionFunction2.NOW,
                ExpressionFunction2.IS_NULL, ExpressionFunction2.NOT_NULL, ExpressionFunction2.TO_DOUBLE
            )
            for(i in functions) {
                register(i)
            }
            addResolvers(JsonLiteral.resolver, JsonPathAccessor.resolver)
        }

    }

}
