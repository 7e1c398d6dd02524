/*
 * A permission tip dialog at 0.8 of the screen width with no animations. Its text depends on type,
 * and its sure action comes from a listener that the caller sets before the user taps.
 */
package com.gm.camera.telvetra.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.widget.TextView
import com.gm.camera.telvetra.R

/**
 * Tells why a permission is needed; sure hands over to the listener, cancel only closes.
 */
class HmcPermissionsTipDialog(activity: Activity, private val type: Int) : HmcBaseDialog(activity) {
    /**
     * This stays null until setOnSelectButtonListener is called, and the last listener set
     * replaces any earlier one.
     */
    private var listener: OnSelectQuitListener? = null

    override fun getContentViewId() = R.layout.dialog_permissions_tip

    override fun init() {
        // Type 2 replaces the layout's text with a storage-permission message, and any other type
        // keeps the layout's own text.
        when (type) {
            2 -> findViewById<TextView>(R.id.tv_tip_content).text = "选择和保存图片需要存储权限，请在设置中开启存储权限"
        }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // The listener runs before the dialog closes, and with no listener set, sure only
            // closes the dialog.
            listener?.sure()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    override fun setWidthScale() = 0.8f

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    fun setOnSelectButtonListener(listener: OnSelectQuitListener) {
        this.listener = listener
    }

    interface OnSelectQuitListener {
        fun sure()
    }
}
