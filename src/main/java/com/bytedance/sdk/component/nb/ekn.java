package com.bytedance.sdk.component.nb;

/**
 * The type of a builder setting that nothing in the tree sets or reads.
 */
interface ekn {
}
