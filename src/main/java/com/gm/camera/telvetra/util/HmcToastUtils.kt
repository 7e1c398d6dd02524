/*
 * Shows short toasts through the application context, so any code can show one.
 */
package com.gm.camera.telvetra.util

import android.widget.Toast
import com.gm.camera.telvetra.app.HmcMyApplication

object HmcToastUtils {

    fun showShort(text: String) {
        Toast.makeText(HmcMyApplication.getContext(), text, Toast.LENGTH_SHORT).show()
    }
}
