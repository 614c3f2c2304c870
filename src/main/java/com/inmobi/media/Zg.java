package com.inmobi.media;

/** The value that {@link Yg} maps; its one caller (evbelor.vfito.ZgFunction) reads no member of it. */
public class Zg {
}
