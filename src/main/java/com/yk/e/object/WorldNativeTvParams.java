package com.yk.e.object;

public class WorldNativeTvParams {
}
