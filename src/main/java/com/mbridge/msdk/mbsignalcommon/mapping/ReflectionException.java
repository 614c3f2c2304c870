/*
 * Checked exception (a Throwable that is neither Error nor RuntimeException) for reflection
 * failures. The method lookup can attach the target class and method name, and toString prints the
 * class name followed by the cause when one exists.
 */
package com.mbridge.msdk.mbsignalcommon.mapping;

import com.StringDecoder;

public class ReflectionException extends Throwable {
    private String methodName;
    private Class<?> targetClass;

    public ReflectionException(Exception cause) {
        super(cause);
    }

    public ReflectionException(String s) {
        super(s);
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    @Override
    public String toString() {
        if (getCause() != null) {
            return getClass().getName() + StringDecoder.d(461) + getCause();
        }
        return super.toString();
    }
}
