/*
 * Shows a non-scrolling list of five time choices (5, 10, 20, 30, 40), checks the one equal to the
 * "time" extra, and returns the tapped choice to the caller. A tap clears every item's check,
 * checks the tapped one and redraws the list. It then sends the value back under "selectTime" with
 * result code 102 and closes the activity.
 */
package com.gm.camera.telvetra.ui.mulcall

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gm.camera.telvetra.R
import com.gm.camera.telvetra.ui.base.HmcBaseActivity
import com.gm.camera.telvetra.util.HmcStatusBarUtil

class StartTimeActivity : HmcBaseActivity() {
    private var timeItemAdapter: WQTimeItemAdapter?=null
    private var itemList = arrayListOf<TimeItem>()

    override fun setLayoutId(): Int {
        return R.layout.activity_start_time
    }

    override fun initD() {

    }

    override fun initV(savedInstanceState: Bundle?) {
        HmcStatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_time_top))
        HmcStatusBarUtil.darkMode(this,true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // Defaults to 0 when the extra is absent, which matches no choice, so nothing starts
        // checked.
        val selectTime = intent.getIntExtra("time",0)

        itemList.add(TimeItem(5,selectTime==5))
        itemList.add(TimeItem(10,selectTime==10))
        itemList.add(TimeItem(20,selectTime==20))
        itemList.add(TimeItem(30,selectTime==30))
        itemList.add(TimeItem(40,selectTime==40))
        // Vertical scrolling is turned off, so the five rows show as a fixed list.
        var linearLayoutManager = object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.rcv_time_item).layoutManager = linearLayoutManager
        timeItemAdapter = WQTimeItemAdapter()
        findViewById<RecyclerView>(R.id.rcv_time_item).adapter = timeItemAdapter
        timeItemAdapter?.setNewInstance(itemList)

        timeItemAdapter?.setOnItemClickListener { baseQuickAdapter, view, position ->

            for (i in itemList){
                i.isCheck = false
            }
            // All items were just cleared, so this toggle always leaves only the tapped item
            // checked. For example, tapping position 2 checks 20.
            itemList.get(position).isCheck = !itemList.get(position).isCheck
            timeItemAdapter?.notifyDataSetChanged()

            val intent = Intent()
            intent.putExtra("selectTime",itemList.get(position).time)
            setResult(102,intent)
            finish()
        }
    }

}
