/*
 * Shows the saved plans from GameApp.planList as a clickable list, with the sums of every plan's
 * totalMoney and eachMoney and a hint when there are no plans. initView sets up the adapter and
 * three debounced plan-type rows once. onResume then refills the list the adapter was given and
 * recomputes the totals, so the screen matches GameApp.planList at each resume.
 */
package com.norvorio.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.NorvoRia.BwKl.GameApp
import com.NorvoRia.BwKl.R
import com.renrino.app.base.BaseFragment
import com.NorvoRia.BwKl.model.NorvoRioBean
import com.NorvoRia.BwKl.ui.activity.NorvoRioDetailActivity
import com.NorvoRia.BwKl.ui.activity.Plan12Activity
import com.NorvoRia.BwKl.ui.activity.Plan365Activity
import com.NorvoRia.BwKl.ui.activity.Plan52Activity
import com.zentetec.app.ui.adapter.NorvoRioAdapter

class ExamineHomeFragment : BaseFragment(){

    private val layoutId = R.layout.fragment_examine_home

    override fun getLayoutId(): Int = layoutId

    /**
     * Filled from GameApp.planList in onResume, and click positions index into it, so it must hold
     * exactly what the adapter shows.
     */
    private val planList = ArrayList<NorvoRioBean>()
    private val adapter by lazy { NorvoRioAdapter() }

    override fun initObserver() = Unit

    override fun initData() = Unit

    override fun onLazyInit() = Unit

    override fun initView(savedInstanceState: Bundle?) {

        // Position i indexes planList directly. The plan goes in a Bundle as a Parcelable under
        // "plan", and that Bundle goes in the Intent under "KEY_OF_PARA_BUNDLE", so the detail
        // screen must unpack both keys.
        adapter.setOnItemClickListener { _, _, i ->
            val data = Bundle()
            data.putParcelable("plan", planList[i])
            val intent = Intent(activity, NorvoRioDetailActivity::class.java)
            intent.putExtra("KEY_OF_PARA_BUNDLE", data)
            activity?.startActivity(intent)
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_home_plan).adapter = adapter

        // 添加数据源
        adapter.setNewInstance(planList)

        // Clicks within 1000 ms of the last accepted one are ignored
        var lastClickTime365 = 0L
        // Each row's timestamp is a local captured only by its own listener, so each row debounces
        // on its own, and the first click always passes because the timestamp starts at 0. For
        // example, clicks at 5000 and 5600 ms differ by 600, so the second is ignored, while a
        // click at 6100 differs by 1100 and opens the screen.
        requireView().findViewById<LinearLayout>(R.id.ll_money_365_days).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime365 > 1000L) {
                lastClickTime365 = System.currentTimeMillis()
                val intent = Intent(activity, Plan365Activity::class.java)
                activity?.startActivity(intent)
            }
        }

        var lastClickTime52 = 0L
        requireView().findViewById<LinearLayout>(R.id.ll_money_52_weeks).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime52 > 1000L) {
                lastClickTime52 = System.currentTimeMillis()
                val intent = Intent(activity, Plan52Activity::class.java)
                activity?.startActivity(intent)
            }
        }

        var lastClickTime12 = 0L
        requireView().findViewById<LinearLayout>(R.id.ll_money_12_month).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime12 > 1000L) {
                lastClickTime12 = System.currentTimeMillis()
                val intent = Intent(activity, Plan12Activity::class.java)
                activity?.startActivity(intent)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // The same list instance is refilled in place, keeping the list passed to setNewInstance
        // current before notifyDataSetChanged redraws it.
        planList.clear()
        val list = GameApp.planList
        planList.addAll(list)
        adapter.notifyDataSetChanged()
        //刷新数值
        var totalSum = 0
        var eachSum = 0
        // For example, plans with totalMoney 100 and 200 and eachMoney 10 and 20 show 300 and 30.
        list.forEach {
            totalSum += it.totalMoney
            eachSum += it.eachMoney
        }

        requireView().findViewById<TextView>(R.id.tv_money_total).text = totalSum.toString()
        requireView().findViewById<TextView>(R.id.tv_saved_money).text = eachSum.toString()
        requireView().findViewById<TextView>(R.id.tv_home_no_plan).visibility = when(list.size == 0){
            true -> View.VISIBLE
            false -> View.GONE
        }
    }


}
