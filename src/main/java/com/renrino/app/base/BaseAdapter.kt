/*
 * Passes the item layout resource to BaseQuickAdapter and adds no behaviour of its own.
 */
package com.renrino.app.base

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseAdapter<T, K : BaseViewHolder>(@LayoutRes layoutRes: Int) :
    BaseQuickAdapter<T, K>(layoutRes) {

}
