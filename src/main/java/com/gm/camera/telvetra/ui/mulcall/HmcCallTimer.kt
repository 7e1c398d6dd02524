/*
 * Runs the fake-call countdown on the main thread. EventBus delivers Start, Pause and Idle events,
 * and a Handler on the main looper calls tick again each second. Each tick stores the state in
 * Config.timerState, posts it as a Running event and updates one notification. At zero, the
 * notification is removed, a Finish event is posted, and the reminder screen starts with the call
 * details. Every event handler first clears any pending tick, so a new Start replaces a running
 * countdown rather than running alongside it.
 */
package com.gm.camera.telvetra.ui.mulcall

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.gm.camera.telvetra.app.HmcMyApplication
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fake-call countdown, registered on EventBus by HmcMyApplication. Start counts down once a
 * second from its duration, Pause and Idle stop it, and at zero the call screen opens.
 */
object HmcCallTimer {
    private const val CHANNEL_ID = "mulcall_timer"
    /**
     * This is created on the first Start and is null before that, so until then stop does nothing.
     */
    private var handler: Handler? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStart(event: TimerState.Start) {
        stop()
        handler = Handler(Looper.getMainLooper())
        // The first tick runs at once. A duration of 3 shows 3, 2 and 1 at seconds 0, 1 and 2, and
        // finishes at second 3.
        tick(event, event.duration)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPause(event: TimerState.Pause) {
        stop()
        // This keeps the duration and call details that the Pause event carries, and no tick is
        // pending after stop.
        Config.timerState = TimerState.Paused(event.duration, event.people, event.number, event.isVoice, event.vibration, event.style)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIdle(event: TimerState.Idle) {
        stop()
        Config.timerState = TimerState.Idle
    }

    private fun stop() {
        // A null token removes every pending callback and message on this handler.
        handler?.removeCallbacksAndMessages(null)
    }

    private fun tick(start: TimerState.Start, left: Int) {
        // A duration of 0 or less finishes at once, with no notification and no Running event.
        if (left > 0) {
            val running = TimerState.Running(left, start.people, start.number, start.isVoice, start.vibration, start.style)
            Config.timerState = running
            EventBus.getDefault().post(running)
            showNotification(left)
            // Each step posts the next one rather than looping, so stop can cancel the countdown
            // between seconds.
            handler?.postDelayed({ tick(start, left - 1) }, 1000)
            return
        }
        // This uses the same id that showNotification posts under, so the countdown notification
        // is the one removed.
        Config.hideNotification(Config.TIMER_NOTIF_ID)
        Config.timerEnd = true
        Config.timerState = TimerState.Finished
        EventBus.getDefault().post(TimerState.Finish(start.duration, start.people, start.number, start.isVoice, start.vibration, start.style))
        // The application context belongs to no task, so starting a screen from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        val context = HmcMyApplication.getContext()
        context.startActivity(
            Intent(context, ReminderActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("people", start.people)
                .putExtra("number", start.number)
                .putExtra("voice", start.isVoice)
                .putExtra("vibration", start.vibration)
                .putExtra("style", start.style)
        )
    }

    private fun showNotification(secondsLeft: Int) {
        val context = HmcMyApplication.getContext()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does nothing, so repeating it each second
            // does no harm, and low importance keeps the updates silent.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "模拟来电", NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
            .setContentTitle("模拟来电")
            .setContentText("${secondsLeft}s后来电")
            .setOnlyAlertOnce(true)
            .build()
        // The same id is used each second, so one notification is updated in place.
        manager.notify(Config.TIMER_NOTIF_ID, notification)
    }
}
