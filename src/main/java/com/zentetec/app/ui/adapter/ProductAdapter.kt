/*
 * Binds each ProductBean into an item_product_list row with name, maximum amount, tag and suffixed
 * counts as text, and loads its logo into a Fresco image view.
 */
package com.zentetec.app.ui.adapter

import com.renrino.app.base.BaseAdapter
import com.NorvoRia.BwKl.model.ProductBean
import com.NorvoRia.BwKl.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class ProductAdapter : BaseAdapter<ProductBean, BaseViewHolder>(R.layout.item_product_list) {
    override fun convert(baseViewHolder: BaseViewHolder, productBean: ProductBean) {
        baseViewHolder.setText(R.id.product_name_tv, productBean.productName)
        baseViewHolder.setText(R.id.product_amount_tv, "${productBean.maxAmount}")
        // The des value is shown with the 个 unit appended.
        baseViewHolder.setText(R.id.zhouqi_tv, "${productBean.des}个")
        baseViewHolder.setText(R.id.tag_tv,productBean.tag)
        baseViewHolder.setText(R.id.info_tv,"${productBean.passingRate}人已申请")
        // productLogo is handed to Fresco as a URI string, which fetches and displays the image.
        baseViewHolder.getView<SimpleDraweeView>(R.id.product_pic_img).setImageURI(productBean.productLogo)
    }

}
