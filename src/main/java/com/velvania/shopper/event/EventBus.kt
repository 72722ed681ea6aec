package com.velvania.shopper.event

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A small app-wide event bus: every posted event reaches each registered listener on the main
 * thread.
 */
object EventBus {

    /**
     * Iteration works on a snapshot, so listeners may register or unregister while an event is
     * being delivered.
     */
    private val listeners = CopyOnWriteArrayList<(Any) -> Unit>()

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    fun register(listener: (Any) -> Unit) {
        // Only the same lambda instance counts as present. unregister needs that instance, not a
        // new equal-looking lambda.
        listeners.addIfAbsent(listener)
    }

    fun unregister(listener: (Any) -> Unit) {
        listeners.remove(listener)
    }

    /**
     * Delivered at once when called on the main thread, otherwise posted to it.
     */
    fun post(event: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event)
        } else {
            mainHandler.post { deliver(event) }
        }
    }

    private fun deliver(event: Any) {
        for (listener in listeners) {
            // An exception from a listener ends this loop, so later listeners miss that event.
            listener(event)
        }
    }
}
