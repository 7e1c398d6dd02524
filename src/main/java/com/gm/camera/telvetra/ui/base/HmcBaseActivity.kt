/*
 * Base class for the app's screens. The layout is set before initV runs, so views exist there, and
 * initD runs after initV.
 */
package com.gm.camera.telvetra.ui.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Sets the layout from setLayoutId, then calls initV and initD.
 */
abstract class HmcBaseActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        // savedInstanceState is null on first creation, which lets subclasses skip work that a
        // restore has already done.
        initV(savedInstanceState)
        initD()
    }

    abstract fun setLayoutId(): Int

    abstract fun initV(savedInstanceState: Bundle?)

    abstract fun initD()
}
