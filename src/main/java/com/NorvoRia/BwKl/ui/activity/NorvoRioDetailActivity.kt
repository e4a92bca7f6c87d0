package com.NorvoRia.BwKl.ui.activity

import android.os.Parcelable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.NorvoRia.BwKl.R
import com.renrino.app.base.BaseActivity
import com.NorvoRia.BwKl.model.NorvoRioBean
import com.NorvoRia.BwKl.model.NorvoRioDetailBean
import com.zentetec.app.ui.adapter.NorvoRioDetailAdapter
import com.norvorio.app.utils.d2short
import java.util.Calendar

/**
 * Shows one plan as a dated schedule: the month, week or day rows are built from the plan's type.
 */
class NorvoRioDetailActivity : BaseActivity() {

    override val needToolbar: Boolean
        get() = false
    override val layoutId: Int
        get() = R.layout.activity_money_plan_detail

    /**
     * Null when the "plan" extra is absent or is not a NorvoRioBean, which is why every use below
     * goes through ?.
     */
    private val planBean by lazy { getBundle().getParcelable<Parcelable>("plan") as? NorvoRioBean }
    private val planList = arrayListOf<NorvoRioDetailBean>()
    private val adapter: NorvoRioDetailAdapter by lazy { NorvoRioDetailAdapter() }

    override fun initData() {
        findViewById<TextView>(R.id.tv_total_money).text = "¥${planBean?.totalMoney}"
        findViewById<TextView>(R.id.tv_plan_money).text = planBean?.eachMoney.toString()
        // One calendar starts at the current time: the week and day rows advance it on each pass,
        // the month rows count from it. One row a deposit, each one step after the previous row,
        // and the first row is already one step past today.
        val calendar = Calendar.getInstance()
        when (planBean?.type) {
            12 -> run {
                for (i in 0 until 12) {
                    val bean = NorvoRioDetailBean()
                    bean.money = planBean?.eachMoney ?: 0
                    // Counted from today, not from the last row: add rolls month 12 over into
                    // January of the next year, and keeps a 29th to 31st inside a shorter month.
                    val month = (calendar.clone() as Calendar).apply { add(Calendar.MONTH, i + 1) }
                    bean.date = d2short(month.time)
                    planList.add(bean)
                }
            }
            52 -> run {
                for (i in 0 until 52) {
                    val bean = NorvoRioDetailBean()
                    bean.money = planBean?.eachMoney ?: 0
                    // Calendar is lenient by default, so a day-of-year past the year's end rolls
                    // into the following year, and weekly steps stay continuous.
                    calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 7)
                    bean.date = d2short(calendar.time)
                    planList.add(bean)
                }
            }
            365 -> run {
                for (i in 0 until 365) {
                    val bean = NorvoRioDetailBean()
                    bean.money = planBean?.eachMoney ?: 0
                    calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1)
                    bean.date = d2short(calendar.time)
                    planList.add(bean)
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun initView() {
        // Any type other than 12 or 52, including a null plan, gets the 365 title, though initData
        // only builds rows for exactly 365.
        findViewById<TextView>(R.id.tv_detail_title).text = when (planBean?.type) {
            12 -> "12月存钱"
            52 -> "52周存钱"
            else -> "365天存钱"
        }
        findViewById<RecyclerView>(R.id.recycler_plan_detail).adapter = adapter
        adapter.setNewInstance(planList)
    }

    override fun initObserver() {}
}
