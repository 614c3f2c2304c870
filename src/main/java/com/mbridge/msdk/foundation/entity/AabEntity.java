package com.mbridge.msdk.foundation.entity;

/** A campaign's A/B test values; h3c is the one the resource downloads report. */
public class AabEntity implements java.io.Serializable {
    public int h3c;
}
