package com.kwai.network.core

/** The executor a [RequestChain] is made with; the chain only asks whether it has one (then it runs steps on [WorkerPool]). */
interface Executor2
