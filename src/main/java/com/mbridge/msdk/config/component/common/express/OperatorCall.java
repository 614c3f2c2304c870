package com.mbridge.msdk.config.component.common.express;

import java.util.List;

/** One operator applied to a target with its arguments. */
class OperatorCall {
    private String operator;
    private Object target;
    private List<Object> arguments;

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public List<Object> getArguments() {
        return arguments;
    }

    public void setArguments(List<Object> arguments) {
        this.arguments = arguments;
    }
}
