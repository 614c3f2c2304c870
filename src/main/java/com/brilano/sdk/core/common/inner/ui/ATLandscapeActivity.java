package com.brilano.sdk.core.common.inner.ui;

/** BaseATActivity in landscape (the manifest fixes the orientation). */
public class ATLandscapeActivity extends BaseATActivity {
}
