package com.bytedance.sdk.component.adexpress.render;

/** What a dynamic render gives its callback with the view (RenderCallback.onRenderSuccess): the outcome, the render type and the size drawn, in dp. */
public class RenderResult {
    private boolean success;
    private int renderType;
    private double width;
    private double height;
    private int errorCode;
    private String errorMessage;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getWidth() {
        return width;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getHeight() {
        return height;
    }

    public void setError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
