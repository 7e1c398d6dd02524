/*
 * Binds each StyleItem to an item_style row, showing its image resource and a check mark that is
 * visible only when isCheck is true.
 */
package com.gm.camera.telvetra.ui.mulcall

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gm.camera.telvetra.R

class WQStyleItemAdapter : BaseQuickAdapter<StyleItem, BaseViewHolder>(R.layout.item_style) {

    public override fun convert(holder: BaseViewHolder, item: StyleItem) {
        holder.setImageResource(R.id.itemImg, item.resource)
        // Both branches set visibility because recycled holders may still show another item's
        // check mark.
        if (item.isCheck) {
            holder.setVisible(R.id.checkImg, true)
        } else {
            holder.setVisible(R.id.checkImg, false)
        }
    }
}
