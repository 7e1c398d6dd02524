/*
 * The settings screen, which the home screen's mine icon opens. It sets the shared plain layout
 * and does nothing more.
 */
package com.gm.camera.telvetra.ui.mine

import android.os.Bundle
import com.gm.camera.telvetra.R
import com.gm.camera.telvetra.ui.base.HmcBaseActivity

/**
 * The settings screen. Its own content is not in this code, so it opens with the title that the manifest gives.
 */
class HmcSettingActivity : HmcBaseActivity() {
    override fun setLayoutId() = R.layout.activity_plain

    override fun initV(savedInstanceState: Bundle?) {}

    override fun initD() {}
}
