/*
 * Sets up the process at start. It keeps the application context for code that has no context of
 * its own, initialises MMKV, starts Koin with the view-model definitions, and subscribes the call
 * countdown to EventBus.
 */
package com.gm.camera.telvetra.app

import android.app.Application
import android.content.Context
import app.di.modules.MainViewModelFactory
import app.di.modules.ViewModelModule
import com.gm.camera.telvetra.ui.mulcall.HmcCallTimer
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.startKoin
import org.koin.dsl.module

class HmcMyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // This is set first, so getContext works for everything started below.
        context = this
        // MMKV has to be initialised before HmcMmkvUtil reads a setting, such as the server
        // address that DataSource uses.
        MMKV.initialize(this)
        startKoin {
            modules(module {
                ViewModelModule(this)
                factory(definition = MainViewModelFactory)
            })
        }
        // The countdown is one object for the whole process, so it is registered once.
        if (!EventBus.getDefault().isRegistered(HmcCallTimer)) {
            EventBus.getDefault().register(HmcCallTimer)
        }
    }

    companion object {
        /**
         * This is set in onCreate, and reading it earlier throws because it is lateinit.
         */
        private lateinit var context: Context

        @JvmStatic
        fun getContext(): Context = context
    }
}
