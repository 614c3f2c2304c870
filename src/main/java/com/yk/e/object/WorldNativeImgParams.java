package com.yk.e.object;

public class WorldNativeImgParams {
    public int getWidth() {
        return 0;
    }
    public int getHeight() {
        return 0;
    }
}
