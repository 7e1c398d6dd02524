/*
 * Lets the user choose a delay in seconds, a style number, two text values through
 * PhoneInfroDialog, and ring and shock checkboxes, then posts TimerState events on the EventBus to
 * start, resume or pause a countdown. The chosen time and style come back from the two picker
 * activities through onActivityResult. The event to post is decided by the state persisted in
 * Config. The fragment registers with EventBus in initFView and unregisters in onDestroyView, and
 * it reposts Finish events as Finished.
 */
package com.gm.camera.telvetra.ui.mulcall

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import com.gm.camera.telvetra.R
import com.gm.camera.telvetra.ui.base.HmcBaseFragment
import com.gm.camera.telvetra.util.HmcRxUtils
import com.gm.camera.telvetra.util.HmcStatusBarUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MulCallFragment: HmcBaseFragment() {
    /**
     * Delay in seconds used as the countdown length. It is replaced by the result from
     * StartTimeActivity.
     */
    @JvmField
    var selectTime: Int? = 5
    /**
     * Style number sent with every Start and Pause event. It is replaced by the result from
     * SelectStyleActivity.
     */
    @JvmField
    var selectStyle: Int? = 1
    override fun setLayoutResId() = R.layout.fragment_mulcall

    override fun initFView() {
        HmcStatusBarUtil.setPaddingSmart(requireActivity(),requireView().findViewById(R.id.rl_mulcall_top))
        EventBus.getDefault().register(this)
        // A countdown that ended earlier leaves timerEnd set, so the persisted state is reset here
        // and toPlayOrPause then sees Idle.
        if (Config.timerEnd) {
            Config.timerState = TimerState.Idle
            Config.timerSeconds = 0
            Config.timerEnd = false
        }
        HmcRxUtils.doubleClick(requireView().findViewById(R.id.rl_select_time), object : HmcRxUtils.OnEvent {
            override fun onEventClick() {
                var intent = Intent(requireContext(), StartTimeActivity::class.java)
                // Drops the last two characters of tv_time, the "s后" suffix written in
                // onActivityResult, so "5s后" yields 5 as the current value.
                intent.putExtra("time",requireView().findViewById<TextView>(R.id.tv_time).text.subSequence(0, requireView().findViewById<TextView>(R.id.tv_time).text.length-2).toString().toInt())
                startActivityForResult(intent, 101)
            }

        })
        HmcRxUtils.doubleClick(requireView().findViewById(R.id.rl_select_style), object : HmcRxUtils.OnEvent {
            override fun onEventClick() {
                var intent = Intent(requireContext(), SelectStyleActivity::class.java)
                // Reads only the last character of tv_style, so "来电样式3" yields 3 and only a single
                // trailing digit is taken.
                intent.putExtra("style",requireView().findViewById<TextView>(R.id.tv_style).text.subSequence(requireView().findViewById<TextView>(R.id.tv_style).text.length-1, requireView().findViewById<TextView>(R.id.tv_style).text.length).toString().toInt())
                startActivityForResult(intent, 101)
            }

        })
        HmcRxUtils.doubleClick(requireView().findViewById(R.id.rl_select_people), object : HmcRxUtils.OnEvent {
            override fun onEventClick() {
                // The second argument is 0 for the dialog that fills tv_people and 1 for the one
                // that fills tv_number below.
                val dialog = PhoneInfroDialog(requireActivity(), 0)

                dialog.setSureListener(object : PhoneInfroDialog.Linstener {
                    override fun onSure(phone: String) {

                        requireView().findViewById<TextView>(R.id.tv_people).setText(phone)
                    }
                })
                dialog.show()
            }

        })
        HmcRxUtils.doubleClick(requireView().findViewById(R.id.rl_select_number), object : HmcRxUtils.OnEvent {
            override fun onEventClick() {
                val dialog = PhoneInfroDialog(requireActivity(), 1)

                dialog.setSureListener(object : PhoneInfroDialog.Linstener {
                    override fun onSure(phone: String) {

                        requireView().findViewById<TextView>(R.id.tv_number).setText(phone)
                    }
                })
                dialog.show()
            }

        })
        HmcRxUtils.doubleClick(requireView().findViewById(R.id.tv_ml_click), object : HmcRxUtils.OnEvent {
            override fun onEventClick() {
                // Posts Idle and cancels the notification before storing the chosen delay.
                // toPlayOrPause then uses the persisted state to pick its event.
                stopTimer()
                Config.timerSeconds = selectTime!!
                toPlayOrPause()
            }

        })
    }

    override fun initFData() {
        loadNative()
    }

    private fun loadNative(){

        // Only hides the container. It runs at start and again after each return from a picker.
        requireView().findViewById<FrameLayout>(R.id.fl_a_container).setVisibility(View.GONE)


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both pickers share request code 101, and the result code tells them apart: 102 carries
        // selectTime and 103 carries selectStyle. Any other result code changes nothing besides
        // rerunning loadNative.
        if (requestCode== 101){
            loadNative()
            if (resultCode== 102){
                selectTime = data?.getIntExtra("selectTime",0)
                // Written as the number plus "s后", the format that the time click handler strips
                // off again.
                requireView().findViewById<TextView>(R.id.tv_time).text=selectTime.toString()+"s后"
            }else if (resultCode== 103){
                selectStyle = data?.getIntExtra("selectStyle",0)
                requireView().findViewById<TextView>(R.id.tv_style).text="来电样式"+selectStyle
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initFView, so a destroyed view stops receiving events.
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TimerState.Running) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TimerState.Idle) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TimerState.Finish) {
        // Answers Finish by posting Finished, a state that toPlayOrPause knows how to handle.
        EventBus.getDefault().post(TimerState.Finished)
    }

    private fun stopTimer() {
        EventBus.getDefault().post(TimerState.Idle)
        Config.hideNotification(Config.TIMER_NOTIF_ID)
    }

    /**
     * Idle and Finished start from Config.timerSeconds. Paused resumes by posting Start with its
     * tick, and Running posts Pause with its tick. Every event also carries the two text fields,
     * both checkbox states and selectStyle. Any other state posts nothing.
     */
    private fun toPlayOrPause() {
        val state = Config.timerState
        if (state is TimerState.Idle) {
            EventBus.getDefault()
                .post(TimerState.Start(Config.timerSeconds,requireView().findViewById<TextView>(R.id.tv_people).text.toString(),requireView().findViewById<TextView>(R.id.tv_number).text.toString(),requireView().findViewById<CheckBox>(R.id.cb_ring).isChecked,
                    requireView().findViewById<CheckBox>(R.id.cb_shock).isChecked,selectStyle!!))
        } else if (state is TimerState.Paused) {
            EventBus.getDefault()
                .post(TimerState.Start(state.tick,requireView().findViewById<TextView>(R.id.tv_people).text.toString(),requireView().findViewById<TextView>(R.id.tv_number).text.toString(),requireView().findViewById<CheckBox>(R.id.cb_ring).isChecked,
                    requireView().findViewById<CheckBox>(R.id.cb_shock).isChecked,selectStyle!!))
        } else if (state is TimerState.Running) {
            EventBus.getDefault()
                .post(TimerState.Pause(state.tick,requireView().findViewById<TextView>(R.id.tv_people).text.toString(),requireView().findViewById<TextView>(R.id.tv_number).text.toString(),requireView().findViewById<CheckBox>(R.id.cb_ring).isChecked,
                    requireView().findViewById<CheckBox>(R.id.cb_shock).isChecked,selectStyle!!))
        } else if (state is TimerState.Finished) {
            EventBus.getDefault().post(TimerState.Start(Config.timerSeconds,requireView().findViewById<TextView>(R.id.tv_people).text.toString(),requireView().findViewById<TextView>(R.id.tv_number).text.toString(),requireView().findViewById<CheckBox>(R.id.cb_ring).isChecked,
                requireView().findViewById<CheckBox>(R.id.cb_shock).isChecked,selectStyle!!))
        }
    }



}
