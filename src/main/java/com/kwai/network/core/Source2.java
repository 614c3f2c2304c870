package com.kwai.network.core;

import com.StringDecoder;

/**
 * The RPN engine's tokenizer over text[start, end), read one token per nextToken call, for
 * ExpressionParser. It reads as its twin JsonTokenizer does for the JSON-logic engine: numbers,
 * quoted strings, words (resolved through the registry's symbols, then its key-path factories in
 * priority order) and the registry's symbol characters; two-character symbols come first.
 */
public class Source2 {
    public final String text;
    public final int end;
    public final RpnRegistry registry;
    public int position;
    private int mark = -1;
    private Object last;
    private Object previous;

    public Source2(String text, int start, int end, RpnRegistry registry) {
        this.text = text;
        this.position = start;
        this.end = end;
        this.registry = registry;
    }

    /** The next token (Number, String, NamedOption or Operator), or null at the end. */
    public Object nextToken() {
        mark = position;
        previous = last;
        while (position < end && text.charAt(position) <= ' ') {
            position++;
        }
        if (position >= end) {
            last = null;
            return null;
        }
        char c = text.charAt(position);
        // A '-' starts a negative number at the start or after an operator other than ')'.
        boolean sign = c == '-' && (last == null || (last instanceof Operator && last != Operator.UNSUPPORTED_PLAIN_ALT));
        if ((c >= '0' && c <= '9') || c == '.' || sign) {
            int from = position++;
            boolean decimal = c == '.';
            while (position < end) {
                char d = text.charAt(position);
                if (d == '.') {
                    decimal = true;
                } else if (d < '0' || d > '9') {
                    break;
                }
                position++;
            }
            String number = text.substring(from, position);
            if (!decimal) {
                try {
                    last = Integer.parseInt(number);
                    return last;
                } catch (NumberFormatException e) {
                    // Too large for an int: read as a double below.
                }
            }
            last = Double.parseDouble(number);
            return last;
        }
        if (c == '"') {
            position++;
            StringBuilder sb = new StringBuilder();
            while (position < end) {
                char d = text.charAt(position++);
                if (d == '"') {
                    last = sb.toString();
                    return last;
                }
                if (d != '\\') {
                    sb.append(d);
                    continue;
                }
                char e = position < end ? text.charAt(position++) : 0;
                switch (e) {
                    case '\'': case '"': case '\\': sb.append(e); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        if (position + 4 > end) {
                            throw new IllegalArgumentException(StringDecoder.decode(64676) + this);
                        }
                        try {
                            sb.append((char) Integer.parseInt(text.substring(position, position + 4), 16));
                        } catch (NumberFormatException ex) {
                            throw new IllegalArgumentException(StringDecoder.decode(64676) + this);
                        }
                        position += 4;
                        break;
                    default:
                        throw new IllegalArgumentException(StringDecoder.decode(64676) + this);
                }
            }
            // A string without its closing quote.
            throw new IllegalArgumentException(StringDecoder.decode(64677) + this);
        }
        if (Character.isLetter(c) || c == '_' || c == '$') {
            int from = position++;
            boolean dotted = false;
            while (position < end) {
                char d = text.charAt(position);
                if (d == '.') {
                    dotted = true;
                } else if (!Character.isLetterOrDigit(d) && d != '_' && d != '$') {
                    break;
                }
                position++;
            }
            last = resolve(text.substring(from, position), dotted);
            return last;
        }
        if (position + 1 < end) {
            Operator pair = registry.symbolsByName.get(text.substring(position, position + 2));
            if (pair != null) {
                position += 2;
                last = pair;
                return last;
            }
        }
        Operator symbol = c < registry.charTable.length ? registry.charTable[c] : null;
        if (symbol == null) {
            throw new IllegalArgumentException(StringDecoder.decode(30872) + this);
        }
        position++;
        last = symbol;
        return last;
    }

    /** A word: a registered symbol (not for dotted words), else the first factory that names it. */
    private Object resolve(String word, boolean dotted) {
        if (!dotted) {
            Operator symbol = registry.symbolsByName.get(word);
            if (symbol != null) {
                return symbol;
            }
        }
        for (KeyPathFactory factory : registry.functions) {
            NamedOption option = factory.create(word);
            if (option != null) {
                return option;
            }
        }
        throw new IllegalArgumentException(StringDecoder.decode(64623) + word + StringDecoder.decode(461) + this);
    }

    /** Steps back over the token just read; once per nextToken. */
    public void unread() {
        if (mark == -1) {
            throw new IllegalStateException();
        }
        position = mark;
        mark = -1;
        last = previous;
    }

    /** The text around the current position, for error messages. */
    @Override
    public String toString() {
        int from = Math.max(0, position - 30);
        int to = Math.min(end, position + 30);
        return (text.substring(from, Math.min(position, to)) + StringDecoder.decode(21729) + text.substring(Math.min(position, to), to)).trim();
    }
}
