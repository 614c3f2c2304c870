package com.kwai.network.core

/** What the init chain hands from step to step (its handlers' T); [Holder] is the one the steps use. */
interface Payload
