/*
 * Splits the text between start and end into tokens, one per nextValue call: Int or Double
 * numbers, strings, resolved words, operators or symbol tokens, and null at end of input. pos and
 * lastValue carry state between calls. lastValue decides whether a '-' starts a negative number,
 * and markPos lets rewind undo exactly one call. Errors are IllegalArgumentExceptions whose
 * message ends with toString's snippet of text around pos.
 */
package com.kwai.network.core

import com.StringDecoder

class JsonTokenizer(
    val source: String, val start: Int,
    val end: Int,
    val symbols: TokenRegistry
) {
    val chars = source.toCharArray()
    var pos = start
    /**
     * -1 means no mark; each nextValue sets it and rewind clears it.
     */
    var markPos = -1

    var lastValue: Any? = null

    /**
     * Each call starts at most one of buf (number digits), bufNumber (string literal text) and
     * bufWord (identifiers), chosen by the first non-whitespace character; id records the position
     * of the latest dot in the active buffer.
     */
    fun nextValue(): Any? {
        markPos = pos
        var buf: StringBuilder? = null
        var bufNumber: StringBuilder? = null
        var bufWord: StringBuilder? = null
        var id = -1
        while (pos < end) {
            val c = chars[pos]
            when {
                buf != null -> {
                    when (c) {
                        in '0'..'9' -> {
                            buf.append(c)
                        }
                        '.' -> {
                            // A dot forces a Double: "12.5" sets id to 2 and yields 12.5.
                            id = buf.length
                            buf.append(c)
                        }
                        else -> {
                            // The terminating character is not consumed, because return comes
                            // before the pos increment, so the next call starts on it. Without a
                            // dot, "42" yields Int 42, while "9999999999" overflows toInt and
                            // becomes a Double.
                            lastValue = if (id == -1) {
                                try {
                                    buf.toString().toInt()
                                } catch (e: NumberFormatException) {
                                    buf.toString().toDouble()
                                }
                            } else {
                                buf.toString().toDouble()
                            }
                            return lastValue
                        }
                    }
                }
                bufNumber != null -> {
                    // An escape uses the character after the backslash; at end of input that is
                    // the zero char, which reaches the else branch and throws.
                    if (c == '\\') {
                        val d = if (pos + 1 < end) chars[pos + 1] else 0.toChar()
                        when (d) {
                            '\'' -> bufNumber.append('\'')
                            '"' -> bufNumber.append('"')
                            '\\' -> bufNumber.append('\\')
                            'n' -> bufNumber.append('\n')
                            'r' -> bufNumber.append('\r')
                            't' -> bufNumber.append('\t')
                            'b' -> bufNumber.append('\b')
                            'f' -> bufNumber.append('\u000C')
                            'u' -> {
                                if (pos + 5 >= end) throw IllegalArgumentException(StringDecoder.decode(64676) + this)
                                try {
                                    bufNumber.append(source.substring(pos + 2, pos + 6).toInt(16).toChar())
                                } catch (e: NumberFormatException) {
                                    throw IllegalArgumentException(StringDecoder.decode(64676) + this)
                                }
                                // together with the steps below this skips the 'u' and the four hex digits
                                pos += 4
                            }
                            else -> throw IllegalArgumentException(StringDecoder.decode(64676) + this)
                        }
                        // Steps from the backslash onto the escaped character; the loop's own
                        // increment then moves past it.
                        pos += 1
                    } else if (c == '"') {
                        // Consumes the closing quote, unlike the number and word branches, which
                        // leave their terminator.
                        pos += 1
                        lastValue = bufNumber.toString()
                        return lastValue
                    } else {
                        bufNumber.append(c)
                    }
                }
                bufWord != null -> {
                    when (c) {
                        in '0'..'9', in 'a'..'z', '_', in 'A'..'Z', '$' -> {
                            bufWord.append(c)
                        }
                        '.' -> {
                            // In a dotted word such as a.b, id holds the dot's position, which
                            // makes resolveWord skip the plain name table.
                            id = bufWord.length
                            bufWord.append(c)
                        }
                        else -> {
                            // As with numbers, the delimiter is left for the next call.
                            lastValue = resolveWord(bufWord, id)
                            return lastValue
                        }
                    }
                }
                else -> { // We haven't started
                    when (c) {
                        in '0'..'9', '.' -> {
                            buf = StringBuilder().apply { append(c) }
                        }
                        ' ', '\t', '\n', '\r' -> {
                            // ignore
                        }
                        in 'a'..'z', '_', in 'A'..'Z', '$' -> {
                            bufWord = StringBuilder().apply { append(c) }
                        }
                        '"' -> bufNumber = StringBuilder()
                        else -> {
                            // Sign or minus?
                            val previous = lastValue
                            // A '-' starts a number only at the start or after an operator other
                            // than a right parenthesis. In "3-2" the previous token is 3, so '-'
                            // goes to symbol lookup; in "-2" it begins the number -2.
                            if (c == '-' && (previous == null || previous is Operator2
                                    && previous !== Operator2.RIGHT_PAREN)) {
                                buf = StringBuilder().apply { append(c) }
                            } else {
                                // symbolic tokens
                                val d = if (pos + 1 < end) chars[pos + 1] else 0.toChar()
                                // If c is not one of the four characters below, a following '=' is
                                // left alone and c falls through to single-character lookup, for
                                // example '+' in "+=".
                                if (d == '=') {
                                    // 2-char tokens.
                                    when (c) {
                                        '!' -> {
                                            pos += 2
                                            lastValue = Operator2.NOT_EQUAL
                                            return lastValue
                                        }
                                        '<' -> {
                                            pos += 2
                                            lastValue = Operator2.LESS_EQUAL
                                            return lastValue
                                        }
                                        '=' -> {
                                            pos += 2
                                            lastValue = Operator2.EQUAL
                                            return lastValue
                                        }
                                        '>' -> {
                                            pos += 2
                                            lastValue = Operator2.GREATER_EQUAL
                                            return lastValue
                                        }
                                    }
                                } else if (c == '&' && d == '&') {
                                    pos += 2
                                    lastValue = Operator2.AND
                                    return lastValue
                                } else if (c == '|' && d == '|') {
                                    pos += 2
                                    lastValue = Operator2.OR
                                    return lastValue
                                }
                                // Symbol lookup
                                val token = if (c.code < symbols.charTokens.size) {
                                    symbols.charTokens[c.code]
                                } else null
                                if (token != null) {
                                    pos += 1
                                    lastValue = token
                                    return lastValue
                                }
                                // A character with no token of its own ends tokenizing with an
                                // error.
                                throw IllegalArgumentException(StringDecoder.decode(30872) + this)
                            }
                        }
                    }
                }
            }
            pos += 1
        }
        // EOF handling follows...
        if (buf != null)  // Completing a numeric token with EOF:
            lastValue = if (id == -1) {
                try {
                    buf.toString().toInt()
                } catch (e: NumberFormatException) {
                    buf.toString().toDouble()
                }
            } else {
                buf.toString().toDouble()
            }
        else if (bufNumber != null)  // Throw when we have a dangling '"'
            throw IllegalArgumentException(StringDecoder.decode(64677) + this)
        else if (bufWord != null) lastValue = resolveWord(bufWord, id)
        else lastValue = null
        return lastValue
    }

    /**
     * A word without a dot is first looked up in tokensByName. Otherwise, or when the name is
     * absent there, symbols.resolve decides, and its IllegalArgumentException is rethrown with the
     * tokenizer snippet appended.
     */
    fun resolveWord(bufWord: StringBuilder?, id: Int): Any {
        val word0 = bufWord.toString()
        if (id == -1) symbols.tokensByName[bufWord.toString()]?.let { return it }
        return try {
            symbols.resolve(word0)
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException(e.message + StringDecoder.decode(461) + this)
        }
    }

    /**
     * Restores pos to where the last nextValue began, including any skipped whitespace, and clears
     * lastValue, so a re-read '-' counts as a sign. Because markPos is reset, a second rewind
     * without a nextValue in between throws IllegalStateException.
     */
    fun rewind() {
        if (markPos != -1) {
            pos = markPos
        } else throw IllegalStateException()
        markPos = -1
        lastValue = null
    }

    // The text around the current position, cut at statement boundaries.
    override fun toString(): String {
        // Starts one before pos, on the last consumed character, and scans at most 30 characters
        // each way.
        var posEnd = if (pos > start) pos - 1 else pos
        val lowLimit = Math.max(posEnd - 30, start)
        var posStart = posEnd
        // The left scan stops just after a ';', '{' or '}', so the snippet begins inside the
        // current statement.
        while (posStart > lowLimit) {
            val c = chars[posStart - 1]
            if (c == ';' || c == '{' || c == '}') {
                break
            }
            posStart -= 1
        }
        val highLimit = Math.min(posEnd + 30, end)
        while (posEnd < highLimit) {
            val c = chars[posEnd]
            // The right scan includes the delimiter it stops at.
            if (c == ';' || c == '{' || c == '}') {
                posEnd += 1
                break
            }
            posEnd += 1
        }
        // A decoded marker is inserted at pos to show where tokenizing stopped.
        val s = source.substring(posStart, pos) + StringDecoder.decode(21729) +
            source.substring(pos, posEnd)
        var n = s.length - 1
        var m = 0
        var sub = false
        // Trims characters at or below space from both ends: m first advances over leading ones,
        // then n retreats over trailing ones.
        while (m <= n) {
            val c = s[if (!sub) m else n]
            val match = c.toInt() <= ' '.toInt()
            if (!sub) {
                if (!match) sub = true else m += 1
            } else {
                if (!match) break
                n -= 1
            }
        }
        return s.subSequence(m, n + 1).toString()
    }
}
