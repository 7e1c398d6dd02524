/*
 * Launches the main activity under Robolectric and checks the labels its window shows, in
 * view-tree order. It also checks that the view model holds the same AiRepository instance that
 * Koin's global context hands out. It then switches to the call tab and checks that the home tiles
 * are gone and that the call screen shows its default five-second delay.
 */
package com.gm.camera.telvetra

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.telvetra.repository.AiRepository
import com.gm.camera.telvetra.ui.main.HmcMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HmcMainActivityTest {

    @After
    fun tearDown() {
        // Koin's context is process-wide, so stopping it after each test lets the next launch
        // start a fresh one.
        stopKoin()
    }

    /**
     * Walks the children depth-first in index order, so the list follows layout order; buttons
     * count as TextViews, and empty texts are dropped only after flattening.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isNotEmpty() }

    /** The start: README's start command runs this and prints what the first screen shows. */
    @Test
    fun launcherShowsHomeTilesThenFakeCallScreen() {
        val activity = Robolectric.buildActivity(HmcMainActivity::class.java).setup().get()
        val shown = texts(activity.window.decorView)
        println("First screen: " + shown.joinToString(" | "))
        assertEquals(listOf("我的", "功能8", "功能10", "功能13", "老照片修复", "功能11", "风格转换", "九宫格", "文字", "贴纸", "首页", "模拟来电"), shown)
        assertSame(GlobalContext.get().get<AiRepository>(), activity.mainViewModel.aiRepository)

        activity.findViewById<View>(R.id.tv_tab_call).performClick()
        // Work posted by the tab click runs only once the paused main looper is drained.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.findViewById(R.id.iv_fun_bbfx))
        assertEquals("5s后", activity.findViewById<TextView>(R.id.tv_time).text.toString())
        assertNotNull(activity.findViewById(R.id.tv_ml_click))
    }
}
