/*
 * Models the countdown as a closed set of states, so a when over TimerState can handle every case
 * without an else branch; every state with data repeats the same people, number, isVoice,
 * vibration and style settings.
 */
package com.gm.camera.telvetra.ui.mulcall

/**
 * Start, Pause and Finish carry duration while Running and Paused carry tick; Idle and Finished
 * hold nothing.
 */
sealed class TimerState {
 //准备状态
 object Idle: TimerState()
 //开始
 data class Start(val duration: Int,val people: String, val number: String,val isVoice: Boolean,val vibration: Boolean,val style: Int): TimerState()
 //正在倒数
 data class Running(val tick: Int,  val people: String, val number: String,val isVoice: Boolean,val vibration: Boolean,val style: Int): TimerState()
 //暂停
 data class Pause(val duration: Int,val people: String, val number: String,val isVoice: Boolean,val vibration: Boolean,val style: Int): TimerState()
 //已暂停
 data class Paused(val tick: Int,  val people: String, val number: String,val isVoice: Boolean,val vibration: Boolean,val style: Int): TimerState()
 //结束
 data class Finish(val duration: Int, val people: String, val number: String,val isVoice: Boolean,val vibration: Boolean,val style: Int): TimerState()
 //倒数计时最终状态
 object Finished: TimerState()
}
