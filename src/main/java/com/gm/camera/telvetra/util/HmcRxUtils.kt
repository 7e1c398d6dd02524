/*
 * Throttles clicks on a view to one per second.
 */
package com.gm.camera.telvetra.util

import android.os.SystemClock
import android.view.View

object HmcRxUtils {
    private const val INTERVAL_MS = 1000L

    /**
     * A click listener that ignores a repeat click on the same view within INTERVAL_MS.
     */
    fun doubleClick(view: View, onEvent: OnEvent) {
        // Each call gets its own timestamp, so the window applies per view, and calling this again
        // on a view starts a fresh window.
        var lastClick: Long? = null
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // elapsedRealtime does not jump when the wall clock changes. Clicks at 0, 400 and 1000
            // ms fire at 0 and 1000.
            if (lastClick == null || now - lastClick!! >= INTERVAL_MS) {
                lastClick = now
                onEvent.onEventClick()
            }
        }
    }

    interface OnEvent {
        fun onEventClick()
    }
}
