/*
 * Lists the plans from the app-wide GameApp.planList whose type is 52, opens a detail screen for a
 * tapped plan and opens an add screen tagged with type 52. refreshData rebuilds the local list on
 * start and again each time ExamineEvent.addPlanEvent fires. It changes planList in place and only
 * notifies the adapter, so the adapter must be backed by this same list, which initView hands it
 * through setNewInstance.
 */
package com.NorvoRia.BwKl.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.NorvoRia.BwKl.GameApp
import com.NorvoRia.BwKl.R
import com.renrino.app.base.BaseActivity
import com.NorvoRia.BwKl.model.NorvoRioBean
import com.zentetec.app.ui.adapter.NorvoRioAdapter
import com.NorvoRia.BwKl.viewmodel.ExamineEvent

class Plan52Activity : BaseActivity() {
    override val needToolbar: Boolean get() {
        return false
    }

    override val layoutId: Int get() {
        return R.layout.activity_plan_52
    }

    override fun initData() {
        refreshData()
    }

    override fun initObserver() {
        observe(ExamineEvent.addPlanEvent){
            refreshData()
        }
    }

    /**
     * Adapter rows and click positions index into this list, so it is cleared and refilled but
     * never replaced.
     */
    private val planList = ArrayList<NorvoRioBean>()
    private val adapter by lazy { NorvoRioAdapter() }

    @SuppressLint("UseCompatLoadingForDrawables", "NotifyDataSetChanged")
    override fun initView() {
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = planList.get(position)
            val bundle = Bundle()
            bundle.putParcelable("plan", data)
            val intent = Intent(this, NorvoRioDetailActivity::class.java)
            intent.putExtra("KEY_OF_PARA_BUNDLE", bundle)
            startActivity(intent)
        }
        findViewById<RecyclerView>(R.id.recycler_plan).apply {
            adapter = this@Plan52Activity.adapter
        }
        adapter.setNewInstance(planList)

        // Held in the listener's closure, so the 1000 ms guard is per screen instance. Example:
        // taps at 5000 and 5800 ms open the add screen once, and a tap at 6100 opens it again,
        // because ignored taps do not reset the timer.
        var lastClickTime = 0L
        findViewById<TextView>(R.id.tv_add_plan).setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime > 1000) {
                lastClickTime = System.currentTimeMillis()
                val bundle = Bundle()
                // Lets the add screen know which plan type to create, the same type that
                // refreshData filters on.
                bundle.putInt("type", 52)
                val intent = Intent(this, AddNorvoRioActivity::class.java)
                intent.putExtra("KEY_OF_PARA_BUNDLE", bundle)
                startActivity(intent)
            }
        }

        // This guard works the same way as the add button's, so a double tap on back only calls
        // finish once.
        var lastBackClickTime = 0L
        val navigationBackView = findViewById<AppCompatImageView>(R.id.ic_title_back)
        navigationBackView.setOnClickListener {
            if (System.currentTimeMillis() - lastBackClickTime > 1000) {
                lastBackClickTime = System.currentTimeMillis()
                finish()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshData() {
        planList.clear()
        // filter returns a new list, so GameApp.planList itself is not changed here.
        val list = GameApp.planList.filter { it.type==52 }
        planList.addAll(list)
        adapter.notifyDataSetChanged()
        val noPlanView = findViewById<TextView>(R.id.tv_no_plan)
        // The empty check uses the filtered result, so the hint shows when no plan has type 52,
        // even if other plans exist.
        if (list.isEmpty()) {
            noPlanView.visibility = View.VISIBLE
        } else {
            noPlanView.visibility = View.GONE
        }
    }
}
