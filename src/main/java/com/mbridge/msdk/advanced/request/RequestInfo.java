/*
 * Plain holder for one ad request's height, width, count, index and signature, read by
 * RequestParamsBuilder; setters store values without checks.
 */
package com.mbridge.msdk.advanced.request;

import com.SigL360;

import evbelor.vfito.StringFormatter;

public class RequestInfo {
    private int height;
    private String signature;
    private int count;
    private int width;
    private int index;

    public RequestInfo() {
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSignature() {
        return this.signature;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(SigL360.d(15390));
        sb.append(this.height);
        sb.append(SigL360.d(15391));
        sb.append(this.signature);
        sb.append(SigL360.d(15392));
        sb.append(this.count);
        sb.append(SigL360.d(15393));
        sb.append(this.width);
        sb.append(SigL360.d(15394));
        // Builds a labelled text of all five fields and closes it with '}'; an unset signature
        // shows as "null" and unset ints as 0.
        return StringFormatter.appendAndClose(sb, this.index, '}');
    }
}
