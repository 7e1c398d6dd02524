/*
 * A screen that sets the shared plain layout and has empty setup steps, so it shows only what that
 * layout holds.
 */
package com.gm.camera.telvetra.ui.camera

import android.os.Bundle
import com.gm.camera.telvetra.R
import com.gm.camera.telvetra.ui.base.HmcBaseActivity

/**
 * The picture choice screen. Its own content is not in this code, so it opens with the title that the manifest gives.
 */
class HmcChoosePictureBaseActivity : HmcBaseActivity() {
    /**
     * The settings, feature and picture selection screens use the same layout.
     */
    override fun setLayoutId() = R.layout.activity_plain

    override fun initV(savedInstanceState: Bundle?) {}

    override fun initD() {}
}
