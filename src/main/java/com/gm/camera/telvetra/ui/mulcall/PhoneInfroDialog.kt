/*
 * Shows an input dialog whose label, hint, length limit and keyboard depend on type: 0 asks for a
 * caller name and 1 asks for a caller number. A text watcher strips spaces from the field as they
 * are entered. The confirm button rejects empty input with a toast, then passes the text to the
 * listener set through setSureListener and closes the dialog. Cancel only closes it, and a
 * listener that is not set before confirm is pressed never receives the text.
 */
package com.gm.camera.telvetra.ui.mulcall

import android.animation.AnimatorSet
import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.gm.camera.telvetra.R
import com.gm.camera.telvetra.dialog.HmcBaseDialog
import com.gm.camera.telvetra.util.HmcToastUtils

/**
 * 输入名字信息
 */
class PhoneInfroDialog(val activity: Activity, val type: Int = 0) : HmcBaseDialog(activity) {

    override fun getContentViewId(): Int {
        return R.layout.dialog_phone_infro
    }

    override fun init() {
        // Any type other than 0 or 1 keeps the layout's own label, hint, filters and input type.
        when (type) {
            0 -> {
                findViewById<TextView>(R.id.tv_input).text = "来电人"
                findViewById<EditText>(R.id.et_name).hint = "请输入来电人"
                // Assigning filters replaces any filters the layout declared, and this limit caps
                // the text at 8 characters.
                findViewById<EditText>(R.id.et_name).filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(8)
                )
                findViewById<EditText>(R.id.et_name).inputType = InputType.TYPE_CLASS_TEXT
            }
            1 -> {
                findViewById<TextView>(R.id.tv_input).text = "来电号码"
                findViewById<EditText>(R.id.et_name).hint = "请输入来电号码"
                findViewById<EditText>(R.id.et_name).filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(11)
                )
                // TYPE_CLASS_NUMBER asks for a digit keyboard, and the filter above caps the input
                // at 11 characters.
                findViewById<EditText>(R.id.et_name).inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
        // Removing spaces here calls setText, which fires onTextChanged again; the new text has no
        // space, so the second pass changes nothing and the recursion ends.
        findViewById<EditText>(R.id.et_name)?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val s = s.toString()
                if (s.contains(" ")) { //首先判断是否包含空格
                    val array = s.split(" ") //根据空格进行字符串拆分
                    val stringBuffer = StringBuffer()
                    array.forEach {
                        stringBuffer.append(it) //把拆分后的字符串添加到StringBuffer对象中
                    }
                    findViewById<EditText>(R.id.et_name)?.setText(stringBuffer.toString()) //重新对edittext进行赋值
                    // Example: typing a space after "abc" gives "abc " with start 3, so the text
                    // becomes "abc" and the cursor returns to 3, where the space was.
                    findViewById<EditText>(R.id.et_name)?.setSelection(start) //设置光标所在的位置
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // Only empty text is rejected, and because spaces are stripped as they are entered,
            // input made only of spaces is already empty here.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_name).text.toString())) {
                // For a type other than 0 or 1 neither branch returns, so the empty string goes on
                // to the listener.
                when (type) {
                    0 -> {
                        HmcToastUtils.showShort("请输入来电人!")
                        return@setOnClickListener
                    }
                    1 -> {
                        HmcToastUtils.showShort("请输入来电号码!")
                        return@setOnClickListener
                    }
                }
            }
            // When no listener is set, confirming only dismisses the dialog.
            mLinstener?.onSure(findViewById<EditText>(R.id.et_name).text.toString())
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 1.0f
    }

    private var mLinstener: Linstener? = null

    fun setSureListener(linstener: Linstener?) {
        mLinstener = linstener
    }

    interface Linstener {
        fun onSure(people: String)
    }

    class SpaceFilter : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            return if (source == " ") "" else null
        }
    }
}
