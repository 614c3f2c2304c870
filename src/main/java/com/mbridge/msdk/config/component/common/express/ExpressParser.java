/*
 * Turns an expression string into a tree of ExpressNode objects. parse tokenizes the text, resets
 * the shared tokens list and position cursor, and then runs precedence climbing. parseWithPriority
 * reads one operand through parseUnary and parseTail, then folds following operators whose
 * operatorPriorities value is at least the current minimum. parseTail attaches suffixes such as
 * member access, calls, indexing, and list or array literals to that operand. Bracketed contents
 * and arguments are gathered as token lists, joined back into text and parsed by a fresh
 * ExpressParser, so each instance's cursor serves one parse at a time.
 */
package com.mbridge.msdk.config.component.common.express;

import com.SigL360;
import com.mbridge.msdk.config.component.common.express.node.ArrayNode;
import com.mbridge.msdk.config.component.common.express.node.BinaryNode;
import com.mbridge.msdk.config.component.common.express.node.CallNode;
import com.mbridge.msdk.config.component.common.express.node.CoalesceNode;
import com.mbridge.msdk.config.component.common.express.node.ExpressNode;
import com.mbridge.msdk.config.component.common.express.node.IndexNode;
import com.mbridge.msdk.config.component.common.express.node.KeyValueNode;
import com.mbridge.msdk.config.component.common.express.node.ListNode;
import com.mbridge.msdk.config.component.common.express.node.MemberNode;
import com.mbridge.msdk.config.component.common.express.node.VariableNode;
import com.mbridge.msdk.config.component.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import compat.lang.ArrayJoiner;
import evbelor.vfito.CharSequenceJoiner;
import compat.lang.MapEntries;
import compat.lang.MapFactory;
import evbelor.vfito.NameJoiner;

class ExpressParser {
    
    // Binding priority of each binary operator token
    private final Map<String, Integer> operatorPriorities;
    /**
     * Tokens of the expression being parsed; each parse call replaces the list, and every parse
     * step reads it through position.
     */
    private List<String> tokens;
    /**
     * Index of the next unread token. Methods advance it as they consume tokens, and parseTail
     * sometimes rewinds it to startPosition.
     */
    private int position;
    
    public ExpressParser() {
        // Priorities run from 0 up to 6, and parseWithPriority binds higher numbers tighter. Two
        // keys come from CommonUtils.getConfigValue, so they follow configuration. Every nested
        // parser instance rebuilds this map.
        operatorPriorities
                = MapFactory.ofEntries(new Map.Entry[]{MapEntries.entry(SigL360.d(1124),
                0), MapEntries.entry(SigL360.d(81339), 0),
                MapEntries.entry(SigL360.d(81340),
                        0), MapEntries.entry(SigL360.d(81341), 0),
                MapEntries.entry(SigL360.d(81342), 0),
                MapEntries.entry(SigL360.d(81343), 0),
                MapEntries.entry(CommonUtils.getConfigValue(SigL360.d(81344)), 1),
                MapEntries.entry(CommonUtils.getConfigValue(SigL360.d(81345)), 2),
                MapEntries.entry(SigL360.d(14518),
                        3), MapEntries.entry(SigL360.d(14520), 3),
                MapEntries.entry(SigL360.d(1138), 4),
                MapEntries.entry(SigL360.d(1137),
                        4), MapEntries.entry(SigL360.d(14517), 4),
                MapEntries.entry(
                        SigL360.d(14519), 4), MapEntries.entry(SigL360.d(883), 4),
                MapEntries.entry(SigL360.d(33425), 4),
                MapEntries.entry(SigL360.d(2159), 5), MapEntries.entry(SigL360.d(1185), 5),
                MapEntries.entry(SigL360.d(465), 6),
                MapEntries.entry(SigL360.d(1152), 6), MapEntries.entry(SigL360.d(588), 6)});
    }
    
    private ExpressNode parseWithPriority(ExpressNode left, int minPriority, boolean ignoreUnary) {
        // Precedence climbing: each accepted operator parses its right side by a recursive call at
        // priority + 1, so equal priorities group to the left. Example with hypothetical operators
        // p4 and p5: a p4 b p5 c gives p4(a, p5(b, c)); for a p5 b p4 c, the inner call at minimum
        // 6 stops at p4, and the loop builds p4(p5(a, b), c).
        ExpressNode node = parseUnary(left, ignoreUnary);
        
        while (position < tokens.size()) {
            String operator = tokens.get(position);
            Integer priority = operatorPriorities.get(operator);
            // A token that is not an operator, or that binds looser than this level, ends the
            // level and is left for the caller.
            if (priority == null || priority < minPriority) {
                break;
            }
            
            // An operator that is the last token is consumed but not applied, and the operand
            // built so far is returned.
            if (++position > tokens.size() - 1) {
                break;
            }
            
            ExpressNode rightOperand = parseWithPriority(null, priority + 1, ignoreUnary);
            // Operators matching the SigL360.d(81346) pattern become a BinaryNode; every other
            // listed operator becomes a KeyValueNode with the same two operands.
            if (operator.matches(SigL360.d(81346))) {
                node = new BinaryNode(operator, node, rightOperand);
            } else {
                node = new KeyValueNode(operator, node, rightOperand);
            }
        }
        
        return node;
    }
    
    // Parses an operand together with its member accesses, calls, index, list and array suffixes
    private ExpressNode parseTail(ExpressNode left, boolean ignoreUnary) {
        // With no prepared operand, the current token becomes a VariableNode and is consumed.
        // Later checks then look at the token just before position as well as the one at it.
        if (left == null) {
            left = new VariableNode(tokens.get(position++));
        }
        
        // Marks where the current suffix began; several branches reset position to it.
        int startPosition = position;
        
        while (position < tokens.size()) {
            // When the previous token carries the SigL360.d(20964) prefix, the following tokens
            // are joined onto it through NameJoiner until something ends the name.
            if (tokens.get(position - 1).startsWith(SigL360.d(20964)) && position >= startPosition) {
                String joinedName = "";
                boolean foundEnd = false;
                
                while (true) {
                    if (position - 1 >= tokens.size()) {
                        break;
                    }
                    
                    String localName = tokens.get(position - 1);
                    // End of input, a first char in SigL360.d(81347), either configured operator
                    // key, or the SigL360.d(33425) operator completes the joined name as a
                    // VariableNode.
                    if (position == tokens.size() || position < tokens.size() && (
                            SigL360.d(81347).indexOf(tokens.get(position).charAt(0)) >= 0
                                    || tokens.get(position)
                                    .equals(CommonUtils.getConfigValue(SigL360.d(81344)))
                                    || tokens.get(position).equals(
                                    CommonUtils.getConfigValue(SigL360.d(81345)))
                                    || tokens.get(position).equals(SigL360.d(33425)))) {
                        localName = NameJoiner.join(joinedName, localName);
                        left = new VariableNode(localName);
                        foundEnd = true;
                        break;
                    }
                    
                    String chr = tokens.get(position);
                    // Any other operator, or a token starting with SigL360.d(1152), ends the name
                    // without replacing left.
                    if (operatorPriorities.containsKey(tokens.get(position)) || SigL360
                            .d(1152).indexOf(chr.charAt(0)) == 0) {
                        foundEnd = true;
                        break;
                    }
                    
                    chr = tokens.get(position);
                    // A first char in SigL360.d(81348) abandons the join, rewinds position and
                    // moves startPosition forward by one, and the outer loop then retries from
                    // there.
                    if (SigL360.d(81348).indexOf(chr.charAt(0))
                            >= 0) {
                        foundEnd = false;
                        position = startPosition;
                        ++startPosition;
                        break;
                    }
                    
                    joinedName = NameJoiner.join(joinedName, localName);
                    ++position;
                }
                
                // Both finishing cases restore position to startPosition, discarding the tokens
                // read while joining, and return the operand at once without looking for further
                // suffixes.
                if (foundEnd) {
                    position = startPosition;
                    return left;
                }
                continue;
            }
            // A SigL360.d(475) token is followed by a property name, so two tokens are consumed.
            // If SigL360.d(585) comes next the suffix is a call; otherwise it becomes a
            // MemberNode.
            if (tokens.get(position).equals(SigL360.d(475))) {
                startPosition = position;
                String propertyName = tokens.get(position + 1);
                position += 2;
                if (position < tokens.size() && tokens.get(position)
                        .equals(SigL360.d(585))) {
                    ++position;
                    List<ExpressNode> arguments = new ArrayList();
                    List<String> argTokens = new ArrayList();
                    int depth;
                    
                    String token;
                    // Arguments run until the matching SigL360.d(323). Depth keeps nested
                    // SigL360.d(585)…SigL360.d(323) pairs inside one argument, and only a
                    // SigL360.d(587) at depth 1 splits arguments. For arguments A and B, where B
                    // holds its own pair, depth goes 1 → 2 → 1 inside B, giving two argument
                    // nodes. The loop increment also consumes the closing token.
                    for (depth = 1; position < tokens.size()
                            && depth > 0; ++position) {
                        token = tokens.get(position);
                        if (token.equals(SigL360.d(585))) {
                            ++depth;
                        } else if (token.equals(SigL360.d(323))) {
                            --depth;
                        }
                        
                        if (depth > 0) {
                            if (token.equals(SigL360.d(587)) && depth == 1) {
                                arguments.add(new ExpressParser().parse(
                                        CharSequenceJoiner.join(SigL360.d(823), argTokens)));
                                argTokens.clear();
                            } else {
                                argTokens.add(token);
                            }
                        }
                    }
                    
                    // The last argument has no separator after it, so it is added here; an empty
                    // pair gives no arguments.
                    if (!argTokens.isEmpty()) {
                        arguments.add(new ExpressParser().parse(
                                CharSequenceJoiner.join(SigL360.d(823), argTokens)));
                    }
                    
                    left = new CallNode(left, propertyName, arguments);
                    continue;
                }
                left = new MemberNode(left, propertyName);
                continue;
            }
            // A SigL360.d(822) token, either just consumed or at position, starts a bracket
            // suffix; when it is at position it is consumed and startPosition marks it.
            if (tokens.get(position - 1).equals(SigL360.d(822)) || tokens
                    .get(position).equals(SigL360.d(822))) {
                if (tokens.get(position).equals(SigL360.d(822))) {
                    startPosition = position++;
                }
                
                String mapKeyToken;
                // If SigL360.d(532) follows, the tokens up to the matching SigL360.d(824) form one
                // key expression. It becomes the single argument of a CallNode named by the
                // configured SigL360.d(81349) value.
                if (position < tokens.size() && tokens.get(position)
                        .equals(SigL360.d(532))) {
                    ++position;
                    List<String> mapKeyTokens = new ArrayList();
                    int bracketDepth = 1;
                    
                    while (position < tokens.size() && bracketDepth > 0) {
                        mapKeyToken = tokens.get(position);
                        if (mapKeyToken.equals(SigL360.d(822))) {
                            ++bracketDepth;
                        } else if (mapKeyToken.equals(
                                SigL360.d(824))) {
                            --bracketDepth;
                        }
                        
                        if (bracketDepth > 0) {
                            mapKeyTokens.add(mapKeyToken);
                        }
                        
                        ++position;
                    }
                    
                    ExpressNode mapKeyNode = (new ExpressParser()).parse(
                            CharSequenceJoiner.join(SigL360.d(823), mapKeyTokens));
                    List<ExpressNode> mapArguments = new ArrayList();
                    mapArguments.add(mapKeyNode);
                    left = new CallNode(left, CommonUtils.getConfigValue(SigL360.d(81349)),
                            mapArguments);
                    continue;
                }
                
                List<String> indexTokens = new ArrayList();
                String indexToken;
                // The bracket indexes the operand when the token two places back is neither
                // SigL360.d(585) nor an operator; otherwise it opens an array literal. Example:
                // for tokens v, bracket, k, close, position becomes 2, the guard passes and an
                // IndexNode on v results. For v, operator, bracket, …, position is 3 and tokens[1]
                // is an operator, so an ArrayNode results.
                if (position - 2 >= 0 && (position <= 2 || !tokens
                        .get(position - 2).equals(SigL360.d(585)))
                        && (position <= 2 || !operatorPriorities
                        .containsKey(tokens.get(position - 2)))) {
                    int rightBracketDepth = 1;
                    
                    // The outer loop runs once: it gathers tokens up to the matching
                    // SigL360.d(824), consumes that token, and parses the gathered tokens as the
                    // index.
                    while (true) {
                        while (position < tokens.size()
                                && rightBracketDepth > 0) {
                            indexToken = tokens.get(position);
                            if (indexToken.equals(
                                    SigL360.d(822))) {
                                ++rightBracketDepth;
                            } else if (indexToken.equals(
                                    SigL360.d(824))) {
                                --rightBracketDepth;
                            }
                            
                            if (rightBracketDepth > 0) {
                                indexTokens.add(indexToken);
                            }
                            
                            ++position;
                        }
                        
                        ExpressNode indexNode = (new ExpressParser()).parse(
                                CharSequenceJoiner.join(SigL360.d(823), indexTokens));
                        left = new IndexNode(left, indexNode);
                        break;
                    }
                } else {
                    // Elements are split on SigL360.d(587) at depth 1 only, and each element is
                    // parsed on its own. The ArrayNode replaces left, so the preceding operand is
                    // not kept.
                    List<ExpressNode> elements = new ArrayList();
                    List<String> elementTokens = new ArrayList();
                    
                    for (int rightBracketDepth = 1; position < tokens.size()
                            && rightBracketDepth > 0; ++position) {
                        indexToken = tokens.get(position);
                        if (indexToken.equals(SigL360.d(822))) {
                            ++rightBracketDepth;
                        } else if (indexToken.equals(SigL360.d(824))) {
                            --rightBracketDepth;
                        }
                        
                        if (rightBracketDepth > 0) {
                            if (indexToken.equals(SigL360.d(587)) && rightBracketDepth == 1) {
                                elements.add((new ExpressParser()).parse(
                                        CharSequenceJoiner.join(SigL360.d(823), elementTokens)));
                                elementTokens.clear();
                            } else {
                                elementTokens.add(indexToken);
                            }
                        }
                    }
                    
                    if (!elementTokens.isEmpty()) {
                        elements.add(new ExpressParser().parse(
                                CharSequenceJoiner.join(SigL360.d(823), elementTokens)));
                    }
                    
                    left = new ArrayNode(elements);
                }
                continue;
            }
            // A SigL360.d(1139) token opens a group closed by the matching SigL360.d(1140). Its
            // SigL360.d(587)-separated items are each parsed and collected into a ListNode, which
            // replaces the operand.
            if (tokens.get(position - 1).equals(SigL360.d(1139)) || tokens
                    .get(position).equals(SigL360.d(1139))) {
                if (tokens.get(position).equals(SigL360.d(1139))) {
                    startPosition = position++;
                }
                
                List<ExpressNode> conditionNodes = new ArrayList();
                List<String> conditionTokens = new ArrayList();
                int braceDepth = 1;
                
                while (true) {
                    String token;
                    while (position < tokens.size()
                            && braceDepth > 0) {
                        token = tokens.get(position);
                        if (token.equals(SigL360.d(1139))) {
                            ++braceDepth;
                        } else if (token.equals(SigL360.d(1140))) {
                            --braceDepth;
                        }
                        
                        if (braceDepth > 0) {
                            if (token.equals(SigL360.d(587)) && braceDepth == 1) {
                                conditionNodes.add(new ExpressParser().parse(
                                        CharSequenceJoiner.join(SigL360.d(823), conditionTokens)));
                                conditionTokens.clear();
                            } else {
                                conditionTokens.add(token);
                            }
                        }
                        
                        ++position;
                    }
                    
                    // The last item has no separator after it, so it is added here.
                    if (!conditionTokens.isEmpty()) {
                        conditionNodes.add(new ExpressParser().parse(
                                CharSequenceJoiner.join(SigL360.d(823), conditionTokens)));
                    }
                    
                    left = new ListNode(conditionNodes);
                    break;
                }
                continue;
            }
            // The SigL360.d(1126) token joins the single token before it and the single token
            // after it into a CoalesceNode. Each side is one token parsed by a new parser, so a
            // multi-token side is not taken as a whole.
            if (tokens.get(position).equals(SigL360.d(1126))) {
                startPosition = position;
                String leftToken = tokens.get(startPosition - 1);
                String rightToken = tokens.get(position + 1);
                position += 2;
                left = new CoalesceNode((new ExpressParser()).parse(
                        ArrayJoiner.join(SigL360.d(823), new CharSequence[]{leftToken})),
                        new ExpressParser().parse(
                                ArrayJoiner.join(SigL360.d(823), new CharSequence[]{rightToken})));
                continue;
            }
            
            startPosition = position;
            // Otherwise the previous token is read as a function name. If SigL360.d(585) follows,
            // arguments are gathered the same way as in the member-call branch, and the call's
            // target is an empty-named VariableNode.
            String methodName = tokens.get(startPosition - 1);
            if (position < tokens.size()
                    && tokens.get(position).equals(SigL360.d(585))) {
                VariableNode targetNode = new VariableNode("");
                ++position;
                List<ExpressNode> methodArguments = new ArrayList();
                List<String> methodArgTokens = new ArrayList();
                int parenDepth = 1;
                
                String methodToken;
                for (; position < tokens.size()
                        && parenDepth > 0; ++position) {
                    methodToken = tokens.get(position);
                    if (methodToken.equals(SigL360.d(585))) {
                        ++parenDepth;
                    } else if (methodToken.equals(SigL360.d(323))) {
                        --parenDepth;
                    }
                    
                    if (parenDepth > 0) {
                        if (methodToken.equals(SigL360.d(587)) && parenDepth == 1) {
                            methodArguments.add(new ExpressParser().parse(
                                    CharSequenceJoiner.join(SigL360.d(823), methodArgTokens)));
                            methodArgTokens.clear();
                        } else {
                            methodArgTokens.add(methodToken);
                        }
                    }
                }
                
                if (!methodArgTokens.isEmpty()) {
                    methodArguments.add(new ExpressParser().parse(
                            CharSequenceJoiner.join(SigL360.d(823), methodArgTokens)));
                }
                
                left = new CallNode(targetNode, methodName, methodArguments);
                continue;
            }
            
            // The operand ends at end of input, before an operator, or when the name token begins
            // with SigL360.d(1152). Any other token is skipped at the bottom of the loop, and the
            // scan goes on.
            if (position >= tokens.size() || operatorPriorities
                    .containsKey(tokens.get(position)) || SigL360
                    .d(1152).indexOf(methodName.charAt(0)) == 0) {
                break;
            }
            
            // Inside a parenthesized group, a token whose first char is in SigL360.d(323) ends the
            // operand, leaving the closing token for parseUnary.
            if (ignoreUnary) {
                String nextToken = tokens.get(position);
                if (SigL360.d(323).indexOf(nextToken
                        .charAt(0)) >= 0) {
                    break;
                }
            }
            
            ++position;
        }
        
        return left;
    }
    
    private ExpressNode parseBinary(ExpressNode left, boolean ignoreUnary) {
        // Starts at the lowest priority, 0, so every operator in operatorPriorities is accepted at
        // this level.
        return this.parseWithPriority(left, 0, ignoreUnary);
    }
    
    // Splits the expression into tokens, keeping quoted text together
    private List<String> tokenize(String expression) {
        List<String> result = new ArrayList();
        int len = expression.length();
        StringBuilder currentToken = new StringBuilder();
        boolean inString = false;
        
        for (int i = 0; i < len; ++i) {
            char currentChar = expression.charAt(i);
            // A double quote toggles string mode and stays in the token, so quoted text, spaces
            // and operator chars included, stays one token; an unclosed quote runs to the end of
            // input.
            if (currentChar == '"') {
                currentToken.append(currentChar);
                inString = !inString;
            } else {
                if (inString) {
                    currentToken.append(currentChar);
                    continue;
                }
                
                // Whitespace only ends the pending token and produces no token of its own.
                if (Character.isWhitespace(currentChar)) {
                    if (currentToken.length() > 0) {
                        result.add(currentToken.toString());
                        currentToken.setLength(0);
                    }
                } else if (SigL360.d(81350)
                        .indexOf(currentChar) >= 0) {
                    // A char from the SigL360.d(81350) set ends any pending token and is emitted
                    // as a separate token.
                    if (currentToken.length() > 0) {
                        result.add(currentToken.toString());
                        currentToken.setLength(0);
                    }
                    
                    // One of the listed chars directly followed by '=' becomes one token, the char
                    // plus the SigL360.d(1124) text, and i skips the '='. Example: for x<=y, if
                    // '<' is in the set, index 1 and index 2 form one token, and the loop resumes
                    // at y.
                    if ((currentChar == '!' || currentChar == '=' || currentChar == '>' || currentChar == '<'
                            || currentChar == '+' || currentChar == '-' || currentChar == '*' || currentChar == '/'
                            || currentChar == '%') && i + 1 < len && expression.charAt(
                            i + 1) == '=') {
                        result.add(currentChar + SigL360.d(1124));
                        ++i;
                    } else {
                        result.add(String.valueOf(currentChar));
                    }
                } else {
                    currentToken.append(currentChar);
                }
            }
        }
        
        // The last token has no separator after it, so it is flushed here.
        if (currentToken.length() > 0) {
            result.add(currentToken.toString());
        }
        
        return result;
    }
    
    private ExpressNode parseUnary(ExpressNode left, boolean ignoreUnary) {
        // For a SigL360.d(585) token, the group's contents are parsed with ignoreUnary true, so
        // parseTail stops at the closing token. position then moves past that token, and any
        // following operators are parsed with the group as left operand; a group that ends the
        // input is returned as is.
        if (this.tokens.get(this.position).equals(SigL360.d(585))) {
            ++this.position;
            left = this.parseBinary(left, true);
            if (++this.position > this.tokens.size() - 1) {
                return left;
            }
            
            left = this.parseBinary(left, false);
            return left;
        }
        
        return this.parseTail(left, ignoreUnary);
    }
    
    public ExpressNode parse(String expression) {
        // Resetting tokens and position lets an instance parse again. Nested parses use new
        // instances, leaving this cursor untouched.
        this.tokens = this.tokenize(expression);
        this.position = 0;
        return this.parseBinary(null, false);
    }
}
