/*
 * Base fragment whose subclasses give a layout and two setup steps, which run in order each time a
 * view is created.
 */
package com.gm.camera.telvetra.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Inflates the layout from setLayoutResId, then calls initFView and initFData once the view exists.
 */
abstract class HmcBaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(setLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs again whenever the view is recreated, so both steps have to handle running
        // more than once per fragment.
        initFView()
        initFData()
    }

    abstract fun setLayoutResId(): Int

    abstract fun initFView()

    abstract fun initFData()
}
