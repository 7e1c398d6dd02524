/*
 * Base class for the app's dialogs. Subclasses give the layout, the width share and the setup, and
 * onCreate applies them in that order when the dialog is first shown.
 */
package com.gm.camera.telvetra.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager

/**
 * Takes its layout from getContentViewId, calls init once created, and is as wide as
 * setWidthScale's share of the screen width.
 */
abstract class HmcBaseDialog(activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentViewId())
        // The width is the screen width times the share: 1080 px by 0.8 gives 864 px. The height
        // follows the content.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * setWidthScale()).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // init runs after setContentView, so its findViewById calls find the layout's views.
        init()
    }

    abstract fun getContentViewId(): Int

    abstract fun init()

    abstract fun setWidthScale(): Float

    abstract fun setEnterAnim(): AnimatorSet?

    abstract fun setExitAnim(): AnimatorSet?
}
