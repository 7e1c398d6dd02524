/*
 * Shows a simulated incoming-call screen built from the intent that starts it. The "people" and
 * "number" extras become text, the "vibration" and "voice" flags start a looping vibration and the
 * ring asset, and a "style" from 1 to 4 picks a background. The refuse and accept buttons both
 * just finish the activity. onDestroy then cancels the vibration and releases the player, so
 * neither keeps running after the screen closes.
 */
package com.gm.camera.telvetra.ui.mulcall

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.gm.camera.telvetra.R
import com.gm.camera.telvetra.ui.base.HmcBaseActivity

import java.io.IOException

/**
 * 震动打开提醒页面
 */
class ReminderActivity : HmcBaseActivity() {
    private var mVibrator: Vibrator? = null
    private var mMideaPlayer: MediaPlayer? = null
    override fun setLayoutId(): Int {
        return R.layout.activity_reminder
    }

    override fun initV(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_people).text = intent.getStringExtra("people")
        findViewById<TextView>(R.id.tv_number).text = intent.getStringExtra("number")

        if (intent.getBooleanExtra("vibration", false)) {
            playVibrate()
        }

        if (intent.getBooleanExtra("voice", false)) {
            openAssetMusics()
        }

        // Style 0, which is the default when the extra is missing, and any value outside 1..4 keep
        // the layout's own image.
        when (intent.getIntExtra("style", 0)) {
            1 -> {
                findViewById<ImageView>(R.id.iv_style).setImageResource(R.mipmap.call_bg_1)
            }
            2 -> {
                findViewById<ImageView>(R.id.iv_style).setImageResource(R.mipmap.call_bg_2)
            }
            3 -> {
                findViewById<ImageView>(R.id.iv_style).setImageResource(R.mipmap.call_bg_3)
            }
            4 -> {
                findViewById<ImageView>(R.id.iv_style).setImageResource(R.mipmap.call_bg_4)
            }
        }
        findViewById<LinearLayout>(R.id.ll_call_refuse).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_call_accept).setOnClickListener {
            finish()
        }
    }

    override fun initD() {

    }

    private fun isPlaying(): Boolean {
        // The null check covers the time before the ring starts and the time after onDestroy
        // clears the field.
        return mMideaPlayer != null && mMideaPlayer!!.isPlaying
    }

    /**
     * If opening or preparing throws IOException, the stack trace is printed and the screen stays
     * silent; the unprepared player stays in the field until onDestroy releases it.
     */
    private fun openAssetMusics() {
        try {
            val assetFileDescriptor = assets.openFd("ring.aac")
            mMideaPlayer = MediaPlayer()
            // The descriptor covers the whole package file, so the offset and length pick out just
            // the ring asset.
            // The descriptor may be closed as soon as setDataSource returns or throws.
            assetFileDescriptor.use {
                mMideaPlayer!!.setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
            }
            // prepare blocks until the asset is ready, and start must come after it.
            mMideaPlayer!!.prepare()
            mMideaPlayer!!.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun pause() {
        if (isPlaying()) {
            mMideaPlayer!!.pause()
        }
    }

    private fun playVibrate() {
        if (mVibrator == null) {
            mVibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
        if (mVibrator!!.hasVibrator()) {
            //先等待100毫秒，震动200毫秒，停留100毫秒，震动200毫秒，第二个参数为-1表示不循环，0表示循环
            mVibrator!!.vibrate(longArrayOf(100, 200, 100, 200), 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancel stops the repeating pattern, which would otherwise outlive the screen.
        if (mVibrator != null) {
            mVibrator?.cancel()
            mVibrator = null
        }
        if (isPlaying()) {
            pause()
        }
        // release frees the player's resources, and clearing the field afterwards makes isPlaying
        // return false on any later call.
        mMideaPlayer?.release()
        mMideaPlayer=null
    }
}
