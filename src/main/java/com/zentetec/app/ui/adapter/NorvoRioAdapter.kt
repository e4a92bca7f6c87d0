/*
 * Binds each NorvoRioBean into an item_home_plan row, showing its title and both money values as
 * text.
 */
package com.zentetec.app.ui.adapter

import com.renrino.app.base.BaseAdapter
import com.NorvoRia.BwKl.model.NorvoRioBean
import com.NorvoRia.BwKl.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NorvoRioAdapter : BaseAdapter<NorvoRioBean, BaseViewHolder>(R.layout.item_home_plan) {

    override fun convert(baseViewHolder: BaseViewHolder, bean: NorvoRioBean) {
        baseViewHolder.setText(R.id.tv_plan_title, bean.title)
        baseViewHolder.setText(R.id.tv_total_money, "${bean.totalMoney}")
        baseViewHolder.setText(R.id.tv_plan_money, "${bean.eachMoney}")
        // The divider shows on every row but the last; with three items, rows 0 and 1 show it and
        // row 2 (equal to data.size-1) does not.
        baseViewHolder.setVisible(R.id.view_divider, baseViewHolder.adapterPosition != data.size-1)
    }

}
