package com.brilano.sdk.core.common.inner.ui;

/** BaseATActivity in portrait (the manifest fixes the orientation). */
public class ATPortraitActivity extends BaseATActivity {
}
