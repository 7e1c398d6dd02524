/*
 * Shows a message from a string resource in a dialog. A per-instance lock and the isShown flag
 * make a repeat show() do nothing while the dialog is up. show() stores the message and cancelable
 * setting, then adds the fragment under the tag "progressDialogFragment", committing in a way that
 * tolerates state loss. onViewCreated later reads the stored resource into the layout's text view.
 * dismiss() and onDismiss both clear the flag, so either way of closing allows a later show().
 */
package com.gm.camera.telvetra.ui.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.gm.camera.telvetra.R

class HmcDiaFragment : DialogFragment() {
    /**
     * Held by show() and dismiss() so the isShown flag and the fragment transactions change
     * together.
     */
    private val DIALOG_LOCK = Any()
    private var isShown = false
    private var messageResId: Int? = null

    /**
     * Uses the state-loss-tolerant dismiss so a call after the state is saved does not throw. If
     * it still fails, isShown stays true and show() keeps returning early.
     */
    override fun dismiss() {
        synchronized(DIALOG_LOCK) {
            try {
                super.dismissAllowingStateLoss()
                isShown = false

            } catch (e: Exception) {
                isShown = true
            }
        }
    }

    // A user cancel dismisses the dialog without going through dismiss() above.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShown = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_dia, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvMessage = requireView().findViewById<TextView>(R.id.tvMessage)
        // Falls back to the default message whenever messageResId is null, as it is on any
        // instance whose show() never ran.
        tvMessage.text = getString(messageResId ?: R.string.dia_default_message)
    }

    fun show(
        manager: FragmentManager,
        @StringRes messageResId: Int,
        cancelable: Boolean = false
    ) {
        // These are set before the isShown guard, so even an ignored call replaces the message and
        // cancelable setting used at the next view creation.
        this.messageResId = messageResId
        setCancelable(cancelable)
        synchronized(DIALOG_LOCK) {
            if (isShown) {
                return
            }

            // Removes any earlier add of this same instance before the add below.
            manager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()

            try {
                if (isAdded) {
                    dismiss()
                }
                if (!isAdded) {
                    val ft = manager.beginTransaction()
                    ft.add(this, "progressDialogFragment")
                    ft.commitAllowingStateLoss()
                    isShown = true
                }

            } catch (e: java.lang.Exception) {
                isShown = false
            }
        }
    }

    companion object {
        fun newInstance(): HmcDiaFragment {
            return HmcDiaFragment()
        }
    }
}
