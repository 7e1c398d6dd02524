/*
 * Binds each TimeItem to an item_time row, showing its time as text and choosing the checked or
 * unchecked mipmap from isCheck.
 */
package com.gm.camera.telvetra.ui.mulcall

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gm.camera.telvetra.R

class WQTimeItemAdapter : BaseQuickAdapter<TimeItem, BaseViewHolder>(R.layout.item_time) {

    public override fun convert(holder: BaseViewHolder, item: TimeItem) {
        // The Int is turned into a string and the suffix is added, so a time of 5 shows "5s后".
        holder.setText(R.id.itemText, item.time.toString() + "s后")
        // The icon is set in both branches so that a recycled row never keeps a stale icon.
        if (item.isCheck) {
            holder.setImageResource(R.id.itemImg, R.mipmap.select_time_check)
        } else {
            holder.setImageResource(R.id.itemImg, R.mipmap.select_time_uncheck)
        }
    }
}
