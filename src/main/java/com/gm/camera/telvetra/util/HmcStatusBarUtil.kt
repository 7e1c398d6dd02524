/*
 * Status-bar helpers for screens whose content reaches the top of the window.
 */
package com.gm.camera.telvetra.util

import android.app.Activity
import android.view.View

/**
 * The app's windows draw under a translucent status bar.
 */
object HmcStatusBarUtil {

    /**
     * Moves the view's content below the status bar, growing the view when its height is fixed.
     */
    fun setPaddingSmart(activity: Activity, view: View) {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // The system dimension is looked up by name, and if it is missing the height is 0, so
        // nothing changes.
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        val params = view.layoutParams
        // Wrap and match heights are negative constants that grow by themselves. A fixed 100 px
        // bar with a 24 px status bar becomes 124 px.
        if (params != null && params.height > 0) {
            params.height += height
        }
        // Each call adds the height again, so calling this twice on one view doubles the offset.
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    /**
     * Dark status-bar icons, for light top bars.
     */
    fun darkMode(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Only the light-status-bar bit is changed, and the other flags are kept.
        decor.systemUiVisibility = if (dark) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }
}
