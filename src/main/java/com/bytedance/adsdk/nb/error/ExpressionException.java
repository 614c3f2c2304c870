/*
 * Unchecked exception for expression parsing failures; its message joins the expression name, a
 * decoded separator text and the offending token.
 */
package com.bytedance.adsdk.nb.error;

import com.StringDecoder;

import evbelor.vfito.TextJoiner;

/**
 * 表达式解析异常
 */
public class ExpressionException extends RuntimeException {

    public ExpressionException(String exprName, String token){
        super(TextJoiner.join(exprName, StringDecoder.decode(53067), token));
    }
}
