/*
 * Stores the countdown's end flag, its seconds and its current state through HmcMmkvUtil, so each
 * property read and write goes to storage rather than to a field. The state is saved as the JSON
 * of a StateWrapper. It also cancels a notification by id.
 */
package com.gm.camera.telvetra.ui.mulcall

import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils

import com.gm.camera.telvetra.app.HmcMyApplication
import com.gm.camera.telvetra.ui.mulcall.gson.StateWrapper
import com.gm.camera.telvetra.ui.mulcall.gson.gson
import com.gm.camera.telvetra.util.HmcMmkvUtil

object Config {
    const val TIMER_NOTIF_ID = 9999
    private const val KEY_TIME_END = "timer_end"
    private const val KEY_SECONDS = "timer_seconds"
    private const val KEY_STATE = "timer_state"

    var timerEnd: Boolean
        get() = HmcMmkvUtil.getBoolean(KEY_TIME_END)
        set(value) = HmcMmkvUtil.set(KEY_TIME_END, value)
    var timerSeconds: Int
        get() = HmcMmkvUtil.getInt(KEY_SECONDS)
        set(value) = HmcMmkvUtil.set(KEY_SECONDS, value)


    var timerState: TimerState
        get() {
            val stateEntity = HmcMmkvUtil.getString(KEY_STATE)
            // An empty stored string reads as Idle. Otherwise the JSON is decoded and the state
            // inside the wrapper is returned.
            return if (TextUtils.isEmpty(stateEntity)) {
                TimerState.Idle
            } else {
                val wrapper = gson.fromJson(stateEntity, StateWrapper::class.java)
                wrapper.state
            }
        }
        set(value) = HmcMmkvUtil.set(KEY_STATE, gson.toJson(StateWrapper(value)))

    /**
     * Looks up NotificationManager from the application context, so it works without a UI context.
     */
    fun hideNotification(id: Int) {
        (HmcMyApplication.getContext()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
    }
}
