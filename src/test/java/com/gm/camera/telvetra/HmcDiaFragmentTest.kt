/*
 * Checks HmcDiaFragment's show and dismiss rules inside HmcMainActivity. Showing the same instance
 * twice adds it only once, and the message is the text of the given string resource. Dismiss still
 * removes the dialog after the activity has saved its state, and a cancelled dialog can be shown
 * again. A dialog added with no message shows the default text.
 */
package com.gm.camera.telvetra

import android.os.Looper
import android.widget.TextView
import com.gm.camera.telvetra.ui.home.HmcDiaFragment
import com.gm.camera.telvetra.ui.main.HmcMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HmcDiaFragmentTest {
    /**
     * setup drives the activity through create, start and resume, so fragments can be shown at
     * once.
     */
    private val controller = Robolectric.buildActivity(HmcMainActivity::class.java).setup()
    private val manager = controller.get().supportFragmentManager

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun message(dialog: HmcDiaFragment) = dialog.requireView().findViewById<TextView>(R.id.tvMessage).text.toString()

    @Test
    fun showsTheGivenMessageOnceAndDismissesAfterStateIsSaved() {
        val dialog = HmcDiaFragment.newInstance()
        dialog.show(manager, R.string.app_name)
        dialog.show(manager, R.string.app_name)
        // show commits asynchronously, so idling the main looper runs the pending transactions
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(dialog), manager.fragments.filterIsInstance<HmcDiaFragment>())
        assertEquals("Telvetra", message(dialog))

        // Stopping the activity saves its state, after which a plain commit throws, so this checks
        // that dismiss still gets through.
        controller.pause().stop()
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun showsAgainAfterTheUserCancels() {
        val dialog = HmcDiaFragment.newInstance()
        dialog.show(manager, R.string.app_name, cancelable = true)
        shadowOf(Looper.getMainLooper()).idle()
        // cancel is the path taken by a back press or an outside tap on a cancelable dialog.
        dialog.requireDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)

        dialog.show(manager, R.string.app_name)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isAdded && dialog.requireDialog().isShowing)
    }

    @Test
    fun recreatedWithoutMessageShowsTheDefault() {
        val dialog = HmcDiaFragment.newInstance()
        // commitNow creates the view at once, so the message can be read without idling, and no
        // message was given.
        manager.beginTransaction().add(dialog, "recreated").commitNow()
        assertEquals(controller.get().getString(R.string.dia_default_message), message(dialog))
    }
}
