package com.brilano.sdk.core.common.inner.ui;

/** ATLandscapeActivity on a translucent window (the manifest's theme), for self-rendered ads and forced translucency. */
public class ATLandscapeTranslucentActivity extends ATLandscapeActivity {
}
