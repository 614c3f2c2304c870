package com.yk.e.callBack;

public class MainRefreshCallback {
}
