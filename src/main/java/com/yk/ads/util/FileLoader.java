package com.yk.ads.util;

public class FileLoader {
}
