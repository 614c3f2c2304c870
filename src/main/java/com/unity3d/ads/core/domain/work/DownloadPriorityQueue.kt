package com.unity3d.ads.core.domain.work

import java.util.PriorityQueue
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DownloadPriorityQueue {
    private val queue = PriorityQueue<PriorityItem>(
        50,
        compareBy { it.priority }
    )
    private val mutex = Mutex()
    private val nextTurn = MutableStateFlow<PriorityItem?>(null)

    /**
     * Runs actions one at a time, lowest priority value first; each caller suspends until its own
     * item, compared by reference, is the queue head when the running action ends.
     */
    suspend operator fun invoke(priority: Int, downloadAction: suspend () -> Unit) {
        val item = PriorityItem(priority)

        mutex.withLock {
            queue.offer(item)
            if (nextTurn.value == null) nextTurn.value = queue.peek()
        }

        try {
            nextTurn.first { it == item }
            downloadAction()
        } finally {
            withContext(NonCancellable) {
                mutex.withLock {
                    queue.remove(item)
                    if (nextTurn.value == item) nextTurn.value = queue.peek()
                }
            }
        }
    }

    class PriorityItem(
        val priority: Int
    )
}
