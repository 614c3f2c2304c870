package com.brilano.sdk.core.common.inner.ui;

/** ATPortraitActivity on a translucent window (the manifest's theme), for self-rendered ads and forced translucency. */
public class ATPortraitTranslucentActivity extends ATPortraitActivity {
}
