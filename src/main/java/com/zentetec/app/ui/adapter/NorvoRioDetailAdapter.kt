/*
 * Binds each NorvoRioDetailBean into an item_plan_detail row, showing its money as text and its
 * date string unchanged.
 */
package com.zentetec.app.ui.adapter

import com.renrino.app.base.BaseAdapter
import com.NorvoRia.BwKl.model.NorvoRioDetailBean
import com.NorvoRia.BwKl.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NorvoRioDetailAdapter : BaseAdapter<NorvoRioDetailBean, BaseViewHolder>(R.layout.item_plan_detail) {

    override fun convert(baseViewHolder: BaseViewHolder, bean: NorvoRioDetailBean) {
        baseViewHolder.setText(R.id.tv_each_money, "${bean.money}")
        baseViewHolder.setText(R.id.tv_each_date, bean.date)
    }

}
