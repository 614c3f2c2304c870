package com.yk.e.activity;

public class MainInterstitialActivity {
}
