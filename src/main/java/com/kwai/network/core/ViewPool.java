package com.kwai.network.core;

/**
 * The pool a page takes its row views from. Its callers only hand it on and test it for null
 * (PageLayoutBuilder builds a row without a layout view only when a pool is given), so it has no
 * members yet.
 */
public class ViewPool {
}
