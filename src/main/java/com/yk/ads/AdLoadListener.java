package com.yk.ads;

public interface AdLoadListener {
}
