package com.yk.ads;

public class SdkInitializer {
}
