/*
 * The main screen, with two tabs. Each tab tap puts a new fragment in the single container in
 * place of the current one, and the view model comes from Koin after the views are set up.
 */
package com.gm.camera.telvetra.ui.main

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gm.camera.telvetra.R
import com.gm.camera.telvetra.ui.base.HmcBaseActivity
import com.gm.camera.telvetra.ui.home.HmcHomeFragment
import com.gm.camera.telvetra.ui.mulcall.MulCallFragment
import com.gm.camera.telvetra.viewmodel.MainViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Launcher: shows the home screen, and the fake-call screen from the second tab.
 */
class HmcMainActivity : HmcBaseActivity(), KoinComponent {
    lateinit var mainViewModel: MainViewModel

    override fun setLayoutId() = R.layout.activity_main

    override fun initV(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_tab_home).setOnClickListener { show(HmcHomeFragment()) }
        findViewById<TextView>(R.id.tv_tab_call).setOnClickListener { show(MulCallFragment()) }
        // After a restore, the fragment manager brings back the fragment that was shown, so adding
        // home again would replace the tab the user was on.
        if (savedInstanceState == null) {
            show(HmcHomeFragment())
        }
    }

    override fun initD() {
        // Koin has to be started, as HmcMyApplication does, before this call can resolve the view
        // model.
        mainViewModel = get()
    }

    private fun show(fragment: Fragment) {
        // commit is asynchronous, so the fragment appears only once the main looper runs the
        // transaction.
        supportFragmentManager.beginTransaction().replace(R.id.fl_main, fragment).commit()
    }
}
