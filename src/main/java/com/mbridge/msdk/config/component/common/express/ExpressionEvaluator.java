/*
 * Turns an expression string into a node tree with ExpressParser and evaluates it, and gives those
 * nodes applyOperator as their route back for every operator they meet. applyOperator wraps the
 * target, the arguments and the operator name in an OperatorCall, and dispatch offers that call to
 * a fixed sequence of handler objects. Every handler except callOperator is built around the one
 * ExpressionContext held in dispatchOperator, so they all share whatever that context holds. From
 * the parse path a failure or a null result becomes an empty string. In dispatch a thrown
 * exception gives null and an operator that no handler claims gives back its own name.
 */
package com.mbridge.msdk.config.component.common.express;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.express.node.ExpressNode;
import com.mbridge.msdk.config.component.common.express.operator.ArithmeticOperator;
import com.mbridge.msdk.config.component.common.express.operator.ArithmeticOperator2;
import com.mbridge.msdk.config.component.common.express.operator.AssignOperator;
import com.mbridge.msdk.config.component.common.express.operator.CollectionOperator;
import com.mbridge.msdk.config.component.common.express.operator.ComparisonOperator;
import com.mbridge.msdk.config.component.common.express.operator.ConcatOperator;
import com.mbridge.msdk.config.component.common.express.operator.ConditionOperator;
import com.mbridge.msdk.config.component.common.express.operator.ListMapOperator;
import com.mbridge.msdk.config.component.common.express.operator.ListOperator;
import com.mbridge.msdk.config.component.common.express.operator.ListOperator2;
import com.mbridge.msdk.config.component.common.express.operator.LogicalOperator;
import com.mbridge.msdk.config.component.common.express.operator.MathOperator;
import com.mbridge.msdk.config.component.common.express.operator.PreferenceOperator;
import com.mbridge.msdk.config.component.common.express.operator.RangeOperator;
import com.mbridge.msdk.config.component.common.express.operator.RegexOperator;
import com.mbridge.msdk.config.component.common.express.operator.StringOperator;
import com.mbridge.msdk.config.component.common.express.operator.StringOperators;
import com.mbridge.msdk.config.component.common.express.operator.TimeOperator;
import com.mbridge.msdk.config.component.common.express.operator.UriOperator;
import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.List;

import evbelor.vfito.StringSlicer;

/**
 * Each instance owns one set of handler objects. evaluate passes the instance itself into the node
 * tree, so nested nodes dispatch through these same handlers.
 */
public class ExpressionEvaluator {

    // Each operator group is asked in turn; the first one that handles the operator gives the result.
    private Object dispatch(OperatorCall op, BindDataWrapper wrapper) {
        String operator = op.getOperator();
        Object target = op.getTarget();
        List<Object> arguments = op.getArguments();
        try {
            // conditionOperator is asked first and is the only handler that receives the wrapper.
            // Any operator name it claims never reaches the later groups. The order of these
            // checks decides which handler wins when two of them accept the same name, so
            // reordering them can change results.
            OperatorResult result = conditionOperator.runOperator(operator, target, arguments, wrapper);
            if (result.isHandled()) {
                return result.getValue();
            }
            // The declared type of each field, not its name, decides which handler class is asked
            // at each step. For example, unaryOperator holds a ComparisonOperator.
            result = this.unaryOperator.evaluate(operator, target, arguments);
            if (result.isHandled()) {
                return result.getValue();
            }
            result = this.logicOperator.evaluate(operator, target, arguments);
            if (result.isHandled()) {
                return result.getValue();
            }
            result = this.compareOperator.evaluate(operator, target, arguments);
            if (result.isHandled()) {
                return result.getValue();
            }
            result = this.mathOperator.evaluate(operator, target, arguments);
            if (result.isHandled()) {
                return result.getValue();
            }
            result = this.mapOperator.evaluate(operator, target, arguments);
            if (result.isHandled()) {
                return result.getValue();
            }
            result = this.typeOperator.execute(operator, target, arguments);
            if (result.isHandled()) {
                return result.getValue();
            }
            result = this.stringOperator.operate(operator, target, arguments);
            if (result.isHandled()) {
                return result.getValue();
            }
            result = this.bitOperator.evaluate(operator, target, arguments);
            if (result.isHandled()) {
                return result.getValue();
            }
            result = this.nullOperator.execute(operator, target, arguments);
            if (result.isHandled()) {
                return result.getValue();
            }
            result = this.assignOperator.evaluate(operator, target, arguments);
            if (result.isHandled()) {
                return result.getValue();
            }
            result = this.indexOperator.evaluate(operator, target, arguments);
            if (result.isHandled()) {
                return result.getValue();
            }
            // The entry method differs between handler classes: readStoredValue here, apply and
            // execute elsewhere. Each one still returns an OperatorResult whose isHandled flag
            // stops the chain.
            result = this.memberOperator.readStoredValue(operator, target, arguments);
            if (result.isHandled()) {
                return result.getValue();
            }
            result = this.callOperator.apply(operator, target, arguments);
            if (result.isHandled()) {
                return result.getValue();
            }
            result = this.addOperator.evaluate(operator, target, arguments);
            if (result.isHandled()) {
                return result.getValue();
            }
            result = this.concatOperator.evaluate(operator, target, arguments);
            if (result.isHandled()) {
                return result.getValue();
            }
            result = this.regexOperator.evaluate(operator, target, arguments);
            if (result.isHandled()) {
                return result.getValue();
            }
        } catch (Exception e) {
            String message = e.getMessage();
            LogUtil2.e(StringDecoder.decode(81353), message, e);
            return null;
        }
        // When no group claims the operator, its own text comes back as the value. For example,
        // applyOperator(x, args, "foo", w) returns "foo" if nothing handles "foo".
        return operator;
    }

    /**
     * BinaryNode, CallNode and KeyValueNode all reach the handler chain through this method. Each
     * of them builds a fresh argument list for every call.
     */
    public Object applyOperator(Object target, List<Object> arguments, String operator, BindDataWrapper wrapper) {
        OperatorCall operatorCall = new OperatorCall();
        operatorCall.setTarget(target);
        operatorCall.setArguments(arguments);
        operatorCall.setOperator(operator);
        return dispatch(operatorCall, wrapper);
    }

    public Object evaluate(String expression, BindDataWrapper wrapper) {
        // A null expression comes back as null and an empty one as the empty string, without being
        // parsed.
        if (TextUtils.isEmpty(expression)) {
            return expression;
        }
        String decode = StringDecoder.decode(896);
        String str = "";
        // If the text starts and ends with one marker, it is split on that marker after every
        // occurrence of a second marker has been removed. split treats the marker as a regular
        // expression and drops trailing empty pieces. With marker M, "MabcM" splits into ["",
        // "abc"], which is two pieces, so the shortcut applies. "MaMbM" gives three pieces and
        // goes on to the parser.
        if (expression.startsWith(decode) && expression.endsWith(decode)) {
            int i;
            decode = StringDecoder.decode(897);
            if ((expression.replace(decode, str).split(StringDecoder.decode(896)).length == 2)) {
                i = 1;
            } else {
                i = 0;
            }
            // i is always 0 or 1, and only the two-piece case returns early.
            if (i != 0) {
                // The text is passed to StringSlicer.slice with offsets 1 and 1 and returned
                // without any parsing.
                return StringSlicer.slice(expression, i, i);
            }
        }
        try {
            // A new parser is created on every call. Parse errors and evaluation errors both fall
            // into the catch below.
            ExpressParser parser = new ExpressParser();
            ExpressNode expressNode = parser.parse(expression);
            ExpressionEvaluator evaluator = this;
            // The root node is evaluated in VALUE mode. Nodes such as BinaryNode switch their left
            // side to REFERENCE on their own.
            ExpressEnv env = ExpressEnv.VALUE;
            Object result = expressNode.evaluate(evaluator, env, wrapper);
            // A null result is mapped to the empty string, so this path never returns null.
            if (result == null) {
                result = str;
            }
            return result;
        } catch (Exception e) {
            String tag = StringDecoder.decode(81353);
            String msg = new StringBuilder(StringDecoder.decode(81354)).append(e.getMessage()).toString();
            LogUtil2.e(tag, msg);
            return str;
        }
    }

    /**
     * A single context shared by every handler except callOperator, which is built without it.
     */
    private final com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext dispatchOperator;

    private final com.mbridge.msdk.config.component.common.express.operator.AssignOperator addOperator;

    private final com.mbridge.msdk.config.component.common.express.operator.ArithmeticOperator compareOperator;

    private final com.mbridge.msdk.config.component.common.express.operator.ArithmeticOperator2 logicOperator;

    private final ComparisonOperator unaryOperator;

    private final com.mbridge.msdk.config.component.common.express.operator.StringOperators mathOperator;

    private final com.mbridge.msdk.config.component.common.express.operator.UriOperator stringOperator;

    private final com.mbridge.msdk.config.component.common.express.operator.StringOperator bitOperator;

    private final com.mbridge.msdk.config.component.common.express.operator.MathOperator typeOperator;

    private final com.mbridge.msdk.config.component.common.express.operator.ListMapOperator nullOperator;

    private final ListOperator assignOperator;

    private final com.mbridge.msdk.config.component.common.express.operator.ListOperator2 listOperator;

    private final com.mbridge.msdk.config.component.common.express.operator.LogicalOperator mapOperator;

    private final com.mbridge.msdk.config.component.common.express.operator.RangeOperator rangeOperator;

    private final com.mbridge.msdk.config.component.common.express.operator.TimeOperator indexOperator;

    private final CollectionOperator callOperator;

    private final com.mbridge.msdk.config.component.common.express.operator.PreferenceOperator memberOperator;

    /**
     * This handler is tried first in dispatch and is the only one handed the BindDataWrapper.
     */
    private final com.mbridge.msdk.config.component.common.express.operator.ConditionOperator conditionOperator;

    private final com.mbridge.msdk.config.component.common.express.operator.ConcatOperator concatOperator;

    private final com.mbridge.msdk.config.component.common.express.operator.RegexOperator regexOperator;

    {
        // The context has to be created first, because every handler constructor after it receives
        // it. The initializer assigns each final field exactly once, in the order written here.
        dispatchOperator = new ExpressionContext();
        addOperator = new AssignOperator(dispatchOperator);
        compareOperator = new ArithmeticOperator(dispatchOperator);
        logicOperator = new ArithmeticOperator2(dispatchOperator);
        unaryOperator = new ComparisonOperator(dispatchOperator);
        mathOperator = new StringOperators(dispatchOperator);
        stringOperator = new UriOperator(dispatchOperator);
        bitOperator = new StringOperator(dispatchOperator);
        typeOperator = new MathOperator(dispatchOperator);
        nullOperator = new ListMapOperator(dispatchOperator);
        assignOperator = new ListOperator(dispatchOperator);
        listOperator = new ListOperator2(dispatchOperator);
        mapOperator = new LogicalOperator(dispatchOperator);
        rangeOperator = new RangeOperator(dispatchOperator);
        indexOperator = new TimeOperator(dispatchOperator);
        // CollectionOperator is the one handler constructed without the shared context.
        callOperator = new CollectionOperator();
        memberOperator = new PreferenceOperator(dispatchOperator);
        conditionOperator = new ConditionOperator(dispatchOperator);
        concatOperator = new ConcatOperator(dispatchOperator);
        regexOperator = new RegexOperator(dispatchOperator);
    }
}
