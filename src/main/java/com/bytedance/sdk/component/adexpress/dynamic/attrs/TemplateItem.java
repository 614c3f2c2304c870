package com.bytedance.sdk.component.adexpress.dynamic.attrs;

/**
 * One animation entry of a dynamic template: TemplateConfig.parse fills it from the template's item
 * list, and AnimationFactory picks and drives an animation from it. Times are in seconds.
 */
public class TemplateItem {
    private String animationType;
    private double duration;
    private double scaleX;
    private double scaleY;
    private String interpolator;
    private double delay;
    private int repeatMode;
    private String direction;
    private double repeatInterval;
    private int repeatCount;
    private long id;
    private int fillMode;
    private int factor;
    private int translateX;
    private int translateY;
    private String expandDirection;
    private String translateType;
    private int value;
    private int flags;
    private String repeatDirection;
    private int layer;
    private int startAlpha;
    private int endAlpha;
    private int alphaThreshold;
    private int translateDistance;
    private int angle;
    private Object tagData;
    private Object scaleTag;
    private Object fadeTag;
    private Object tagIndex;

    public String getAnimationType() {
        return animationType;
    }

    public void setAnimationType(String animationType) {
        this.animationType = animationType;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public double getScaleX() {
        return scaleX;
    }

    public void setScaleX(double scaleX) {
        this.scaleX = scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public void setScaleY(double scaleY) {
        this.scaleY = scaleY;
    }

    public String getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(String interpolator) {
        this.interpolator = interpolator;
    }

    public double getDelay() {
        return delay;
    }

    public void setDelay(double delay) {
        this.delay = delay;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public double getRepeatInterval() {
        return repeatInterval;
    }

    public void setRepeatInterval(double repeatInterval) {
        this.repeatInterval = repeatInterval;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }

    public void setFactor(int factor) {
        this.factor = factor;
    }

    public int getTranslateX() {
        return translateX;
    }

    public void setTranslateX(int translateX) {
        this.translateX = translateX;
    }

    public int getTranslateY() {
        return translateY;
    }

    public void setTranslateY(int translateY) {
        this.translateY = translateY;
    }

    public String getExpandDirection() {
        return expandDirection;
    }

    public void setExpandDirection(String expandDirection) {
        this.expandDirection = expandDirection;
    }

    public String getTranslateType() {
        return translateType;
    }

    public void setTranslateType(String translateType) {
        this.translateType = translateType;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getRepeatDirection() {
        return repeatDirection;
    }

    public void setRepeatDirection(String repeatDirection) {
        this.repeatDirection = repeatDirection;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public int getStartAlpha() {
        return startAlpha;
    }

    public int getEndAlpha() {
        return endAlpha;
    }

    public int getAlphaThreshold() {
        return alphaThreshold;
    }

    public int getTranslateDistance() {
        return translateDistance;
    }

    public int getAngle() {
        return angle;
    }

    public Object getTagData() {
        return tagData;
    }

    public Object getScaleTag() {
        return scaleTag;
    }

    public Object getFadeTag() {
        return fadeTag;
    }

    public Object getTagIndex() {
        return tagIndex;
    }
}
