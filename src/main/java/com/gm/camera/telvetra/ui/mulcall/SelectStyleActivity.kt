/*
 * Lets the user pick one of four call-screen styles from a two-column grid and returns the choice
 * to the caller. The incoming "style" extra marks the current style and seeds mPosition, and a tap
 * moves the check mark and mPosition together. Save sends back the style number at mPosition under
 * "selectStyle" with result code 103, while back finishes without setting a result.
 */
package com.gm.camera.telvetra.ui.mulcall

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gm.camera.telvetra.R
import com.gm.camera.telvetra.ui.base.HmcBaseActivity
import com.gm.camera.telvetra.util.HmcStatusBarUtil

/**
 * 仿来电界面样式选择
 */
class SelectStyleActivity : HmcBaseActivity() {
    /**
     * Zero-based index into itemList that stays 0 when no valid style was passed, so saving
     * without a tap returns style 1.
     */
    private var mPosition = 0
    var itemList: ArrayList<StyleItem>? = null
    override fun setLayoutId(): Int {
        return R.layout.activity_select_style
    }

    override fun initD() {
    }

    var styleItemAdapter: WQStyleItemAdapter? = null
    override fun initV(savedInstanceState: Bundle?) {
        HmcStatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_style_top))
        HmcStatusBarUtil.darkMode(this, true)

        val style = intent.getIntExtra("style", 0)
        // 未点击时保存当前已选中的样式
        if (style in 1..4) {
            // Example: style 3 gives position 2, the third item, which is also the one marked
            // checked below.
            mPosition = style - 1
        }

        itemList = arrayListOf(
            StyleItem(1, R.mipmap.style_thumb_1, style == 1),
            StyleItem(2, R.mipmap.style_thumb_2,style == 2),
            StyleItem(3, R.mipmap.style_thumb_3, style == 3),
            StyleItem(4, R.mipmap.style_thumb_4, style == 4))

        // Four items in two columns make two rows, and vertical scrolling is turned off so the
        // grid stays fixed.
        val layoutManager = object : GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        findViewById<RecyclerView>(R.id.rcv_style).layoutManager = layoutManager
        styleItemAdapter = WQStyleItemAdapter()
        findViewById<RecyclerView>(R.id.rcv_style).adapter = styleItemAdapter
        styleItemAdapter?.setNewInstance(itemList)
        styleItemAdapter?.setOnItemClickListener { adapter, view, position ->
            mPosition = position
            // Every item is cleared first, so the toggle below always checks the tapped item and
            // leaves exactly one item checked.
            itemList!!.forEach {
                it.isCheck = false
            }
            itemList!![position].isCheck = !itemList!![position].isCheck
            // Refreshes every item, because both the old and the new check marks change.
            styleItemAdapter?.notifyDataSetChanged()
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            var intent = Intent()
            // Each item's style equals its index plus one, so this returns mPosition + 1.
            intent.putExtra("selectStyle", itemList!![mPosition].style)
            setResult(103, intent)
            finish()
        }
    }
}
