package com.kwai.network.core

/**
 * Maps a text to another text: the third thing a ComponentFactory makes (ComponentFactory2's
 * newPresenter, ServiceFactory's createProcessor).
 */
interface TextTransformer {
    fun transform(text: String): String
}
