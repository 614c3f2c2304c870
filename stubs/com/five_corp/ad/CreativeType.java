// Stand-in for the Five ad SDK's creative types (not served).
package com.five_corp.ad;

public enum CreativeType {
    NOT_LOADED,
    MOVIE,
    IMAGE
}
