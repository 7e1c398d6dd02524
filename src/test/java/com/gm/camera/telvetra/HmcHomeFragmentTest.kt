/*
 * Checks the home screen's taps inside HmcMainActivity. Feature tiles open
 * FunctionalDisplayActivity with their type and ignore a quick second tap, and the mine icon logs
 * an event and opens settings. Picture tiles ask for storage permission before opening the picture
 * selection screen. A refusal brings up the tip dialog, whose sure button leads to the app's
 * settings page, and later taps show the tip again without asking the system.
 */
package com.gm.camera.telvetra

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.gm.camera.telvetra.dialog.HmcPermissionsTipDialog
import com.gm.camera.telvetra.ui.camera.HmcSelectPictureBaseVMActivity
import com.gm.camera.telvetra.ui.huoshan.page.FunctionalDisplayActivity
import com.gm.camera.telvetra.ui.main.HmcMainActivity
import com.gm.camera.telvetra.ui.mine.HmcSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HmcHomeFragmentTest {
    /**
     * A fresh activity is built for each test, with the home fragment as the first tab.
     */
    private val activity = Robolectric.buildActivity(HmcMainActivity::class.java).setup().get()
    /**
     * Both storage permissions are asked for together and answered together.
     */
    private val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        // Taps post fragment transactions and dialogs to the main looper, and idling runs them
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers the system's storage prompt that the first picture-tile tap raised. */
    private fun answerPrompt(granted: Boolean) {
        // The prompt appears as a started activity with this action, and reading it removes it
        // from the queue, so the next check sees only the next screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity.action)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(storage.toList(), request.requestedPermissions.toList())
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The grant also has to be recorded on the application, because later taps check the
        // permission state rather than this result.
        if (granted) shadowOf(activity.application).grantPermissions(*storage)
        // Both entries get the same result, matching the two permissions that were asked for.
        activity.onRequestPermissionsResult(request.requestCode, storage, intArrayOf(result, result))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun assertOpened(screen: Class<*>, type: Int) {
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(screen.name, started.component!!.className)
        // A missing extra reads as -1, which no tile uses, so a missing extra fails the check.
        assertEquals(type, started.getIntExtra("type", -1))
    }

    @Test
    fun featureTilesOpenFunctionalDisplayWithTheirType() {
        // Each tile has its own click window, so tapping different tiles in quick succession opens
        // each one.
        val tiles = mapOf(R.id.iv_fun_bbfx to 8, R.id.ll_lzpxf to 2, R.id.iv_fun_tpld to 10, R.id.ll_lsxf to 11, R.id.ll_fgzh to 12, R.id.iv_fun_rxtx to 13)
        for ((tile, type) in tiles) {
            tap(tile)
            assertOpened(FunctionalDisplayActivity::class.java, type)
        }
        // iv_fun_rxtx was just tapped in the loop and the clock has not moved, so this repeat
        // falls inside its one-second window.
        tap(R.id.iv_fun_rxtx)
        assertNull("a quick second tap opens nothing", shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun mineIconLogsSettingEventAndOpensSettings() {
        tap(R.id.home_camera_image_mine)
        assertEquals(HmcSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The setting event is logged under the MobclickAgent tag.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").any { it.msg == "onEvent setting" })
    }

    @Test
    fun pictureTilesAskOnceThenOpenWhenGranted() {
        tap(R.id.rl_cj9)
        answerPrompt(granted = true)
        // rl_cj9 opens the picture screen with type 12, and only after the grant.
        assertOpened(HmcSelectPictureBaseVMActivity::class.java, 12)

        // A later tap opens the screen at once, without a prompt.
        tap(R.id.rl_tz)
        // rl_tz carries type 14.
        assertOpened(HmcSelectPictureBaseVMActivity::class.java, 14)
    }

    @Test
    fun refusedPictureTileShowsTipThatLeadsToSettings() {
        tap(R.id.rl_wz)
        answerPrompt(granted = false)
        // A refusal opens no screen.
        assertNull(shadowOf(activity).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog() as HmcPermissionsTipDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        assertFalse(dialog.isShowing)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings page is the one for this app's package.
        assertEquals("package:com.gm.camera.telvetra", settings.dataString)

        // A later tap asks the system no more: the tip shows again, and cancel only closes it.
        tap(R.id.rl_cj9)
        val again = ShadowDialog.getLatestDialog() as HmcPermissionsTipDialog
        // The tip is a new dialog each time, not the first one shown again.
        assertTrue(again !== dialog && again.isShowing)
        again.findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(again.isShowing)
        // Cancel leaves the started-activity queue empty, so neither the settings page nor the
        // picture screen opens.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
