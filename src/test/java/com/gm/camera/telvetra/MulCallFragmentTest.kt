/*
 * Drives the call-scheduling screen that the main activity shows after its call tab is tapped. The
 * delay and the call style are chosen in separate activities started for a result, and the caller
 * and number are entered in PhoneInfroDialog. Starting the countdown opens ReminderActivity with
 * ring and vibration. The pick helper runs each picker as its own Robolectric activity and feeds
 * its result back by hand, and the row helper forces a RecyclerView layout so that rows exist.
 * Config.timerState carries the countdown's state, which the last test round-trips.
 */
package com.gm.camera.telvetra

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gm.camera.telvetra.ui.main.HmcMainActivity
import com.gm.camera.telvetra.ui.mulcall.Config
import com.gm.camera.telvetra.ui.mulcall.PhoneInfroDialog
import com.gm.camera.telvetra.ui.mulcall.ReminderActivity
import com.gm.camera.telvetra.ui.mulcall.SelectStyleActivity
import com.gm.camera.telvetra.ui.mulcall.StartTimeActivity
import com.gm.camera.telvetra.ui.mulcall.TimerState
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MulCallFragmentTest {
    /**
     * JUnit makes a new instance for every test method, so this field and the init block give each
     * test a freshly launched activity that is already on the call tab.
     */
    private val main = Robolectric.buildActivity(HmcMainActivity::class.java).setup().get()

    init {
        main.findViewById<View>(R.id.tv_tab_call).performClick()
        idle()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    /** Taps the row, runs the picker that it opened, and hands the picker's result back. */
    private fun <T : Activity> pick(row: Int, picker: Class<T>, choose: (T) -> Unit) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the repeat-tap guard
        main.findViewById<View>(row).performClick()
        // Takes the intent that the row's click started for a result and builds the picker from
        // it, so the picker sees the same extras.
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(picker.name, request.component!!.className)
        val screen = Robolectric.buildActivity(picker, request).setup().get()
        choose(screen)
        // The choose step must end the picker. Its result code and data are then passed by hand to
        // the main activity's onActivityResult, because no real activity stack returns them here.
        assertTrue(screen.isFinishing)
        shadowOf(main).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
    }

    private fun RecyclerView.row(position: Int): View {
        // MeasureSpec 0 is UNSPECIFIED. The fixed 1080 by 1920 layout makes the list create and
        // bind its rows, and a position without a bound row gives null, which fails the !!.
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun timePickerListsDelaysAndReturnsTheTappedOne() {
        pick(R.id.rl_select_time, StartTimeActivity::class.java) { screen ->
            val list = screen.findViewById<RecyclerView>(R.id.rcv_time_item)
            assertEquals(5, list.adapter!!.itemCount)
            // createdFromResId tells which mipmap each row's icon came from: of the five delays,
            // only the first starts checked.
            val icons = (0 until 5).map { shadowOf((list.row(it).findViewById<ImageView>(R.id.itemImg)).drawable).createdFromResId }
            assertEquals(listOf(R.mipmap.select_time_check) + List(4) { R.mipmap.select_time_uncheck }, icons)
            // Position 2 is the third delay, 20 seconds, and tapping it returns that choice.
            assertEquals("20s后", list.row(2).findViewById<TextView>(R.id.itemText).text.toString())
            list.row(2).performClick()
        }
        assertEquals("20s后", text(R.id.tv_time))

        // Leaving by the back button returns no new choice, so the earlier 20-second pick stays.
        pick(R.id.rl_select_time, StartTimeActivity::class.java) { it.findViewById<View>(R.id.iv_back).performClick() }
        assertEquals("20s后", text(R.id.tv_time))
    }

    @Test
    fun stylePickerMovesTheCheckAndSavesTheChosenStyle() {
        pick(R.id.rl_select_style, SelectStyleActivity::class.java) { screen ->
            val list = screen.findViewById<RecyclerView>(R.id.rcv_style)
            // Lists the positions from 0 to 3 whose check image is visible; exactly one is
            // expected at a time.
            fun checked() = (0 until 4).filter { list.row(it).findViewById<View>(R.id.checkImg).visibility == View.VISIBLE }
            assertEquals(listOf(0), checked())
            list.row(2).performClick()
            assertEquals(listOf(2), checked())
            screen.findViewById<View>(R.id.tv_save).performClick()
        }
        // Position 2 shows as style 3 because the label counts from one.
        assertEquals("来电样式3", text(R.id.tv_style))

        pick(R.id.rl_select_style, SelectStyleActivity::class.java) { it.findViewById<View>(R.id.iv_back).performClick() }
        assertEquals("来电样式3", text(R.id.tv_style))
    }

    @Test
    fun callerAndNumberDialogsRefuseEmptyAndDropSpaces() {
        main.findViewById<View>(R.id.rl_select_people).performClick()
        val dialog = ShadowDialog.getLatestDialog() as PhoneInfroDialog
        assertEquals("来电人", dialog.findViewById<TextView>(R.id.tv_input).text.toString())
        // Confirming with nothing typed shows a toast and keeps the dialog open.
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals("请输入来电人!", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // The space inside the typed name is gone once the name is confirmed.
        dialog.findViewById<EditText>(R.id.et_name).setText("王 小明")
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("王小明", text(R.id.tv_people))

        main.findViewById<View>(R.id.rl_select_number).performClick()
        val number = ShadowDialog.getLatestDialog() as PhoneInfroDialog
        val field = number.findViewById<EditText>(R.id.et_name)
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.inputType)
        // Of the thirteen digits typed, only the first eleven stay in the field, so the input
        // itself is capped, not just the confirmed value.
        field.setText("1380013800099")
        assertEquals("13800138000", field.text.toString())
        number.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals("13800138000", text(R.id.tv_number))
    }

    @Test
    fun startRingsTheCallScreenAfterTheChosenSeconds() {
        // Every data source gets a 1000 ms length and no preparation delay, so the ringtone player
        // can prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        main.findViewById<TextView>(R.id.tv_people).text = "妈妈"
        main.findViewById<TextView>(R.id.tv_number).text = "10086"
        main.findViewById<CheckBox>(R.id.cb_ring).isChecked = true
        main.findViewById<CheckBox>(R.id.cb_shock).isChecked = true
        main.findViewById<View>(R.id.tv_ml_click).performClick()
        idle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Right after the start, the state holds the default 5 seconds, the caller, the number and
        // the ring and vibrate choices. Its last value, 1, matches the call_bg_1 background
        // checked later.
        assertEquals(TimerState.Running(5, "妈妈", "10086", true, true, 1), Config.timerState)

        // At 4999 ms nothing has started yet and the state has counted 5 down to 1, one step per
        // second. One more millisecond reaches 5000 ms, which starts ReminderActivity and marks
        // the timer finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999))
        assertNull(app.nextStartedActivity)
        assertEquals(TimerState.Running(1, "妈妈", "10086", true, true, 1), Config.timerState)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        val call: Intent = app.nextStartedActivity
        assertEquals(ReminderActivity::class.java.name, call.component!!.className)
        assertEquals(TimerState.Finished, Config.timerState)
        assertTrue(Config.timerEnd)

        // The screen is built from the intent that the timer started, so it reads the same caller,
        // number and style.
        val controller = Robolectric.buildActivity(ReminderActivity::class.java, call).setup()
        val screen = controller.get()
        assertEquals("妈妈", screen.findViewById<TextView>(R.id.tv_people).text.toString())
        assertEquals("10086", screen.findViewById<TextView>(R.id.tv_number).text.toString())
        assertEquals(R.mipmap.call_bg_1, shadowOf(screen.findViewById<ImageView>(R.id.iv_style).drawable).createdFromResId)
        val vibrator = shadowOf(screen.getSystemService(android.os.Vibrator::class.java))
        assertTrue(vibrator.isVibrating)
        // Reads the private player by its field name, so renaming that field breaks this test.
        val ring = ReminderActivity::class.java.getDeclaredField("mMideaPlayer").apply { isAccessible = true }.get(screen) as MediaPlayer
        assertTrue(ring.isPlaying)
        screen.findViewById<View>(R.id.ll_call_refuse).performClick()
        assertTrue(screen.isFinishing)
        // Closing the screen through its lifecycle must stop both the vibration and the ringing.
        controller.pause().stop().destroy()
        assertFalse(vibrator.isVibrating)
        assertFalse(ring.isPlaying)
    }

    @Test
    fun timerStateReadsBackAsTheSameKind() {
        assertEquals(TimerState.Idle, Config.timerState)
        val states = listOf(
            TimerState.Start(5, "a", "1", true, false, 2), TimerState.Running(4, "a", "1", true, false, 2),
            TimerState.Pause(3, "a", "1", false, true, 3), TimerState.Paused(3, "a", "1", false, true, 3),
            TimerState.Finish(5, "a", "1", true, true, 4), TimerState.Finished, TimerState.Idle
        )
        // Each kind, including the data-less Finished and Idle, must read back equal to what was
        // stored.
        for (state in states) {
            Config.timerState = state
            assertEquals(state, Config.timerState)
        }
    }
}
