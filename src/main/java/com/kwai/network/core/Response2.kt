package com.kwai.network.core

/** A step's result in the init chain. The steps in the tree end with finish() or a null result, so none is built yet. */
class Response2<R>
