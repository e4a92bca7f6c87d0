/*
 * Lists the saving plans of type 365 from GameApp.planList, toggles the no-plan label on whether
 * any exist, and refilters each time addPlanEvent fires. A tapped row is sent to
 * NorvoRioDetailActivity, and the add button opens AddNorvoRioActivity with type 365. Both go
 * inside a Bundle stored under KEY_OF_PARA_BUNDLE.
 */
package com.NorvoRia.BwKl.ui.activity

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
import com.NorvoRia.BwKl.extension.clickThrottle
import com.NorvoRia.BwKl.viewmodel.ExamineEvent

class Plan365Activity : BaseActivity() {
    override val needToolbar: Boolean
        get() = false
    override val layoutId: Int
        get() = R.layout.activity_plan_365

    /**
     * The adapter is given this list in initView. refreshData mutates it in place instead of
     * reassigning it, and item clicks look up plans by position in it.
     */
    private val planList = arrayListOf<NorvoRioBean>()
    private val adapter: NorvoRioAdapter by lazy { NorvoRioAdapter() }
    private fun refreshData() {
        planList.clear()
        // Exact match on 365, so plans of any other type are filtered out.
        val list = GameApp.planList.filter { it.type == 365 }
        planList.addAll(list)
        adapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.tv_no_plan).visibility =
            if (list.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun initData() {
        refreshData()
    }

    override fun initObserver() {
        observe(ExamineEvent.addPlanEvent) {
            refreshData()
        }
    }

    override fun initView() {
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle().apply {
                // The detail screen casts this to NorvoRioBean, and type 365 gives 365 rows, each
                // one day after the previous, starting tomorrow.
                putParcelable("plan", planList[position])
            }
            val intent = Intent(this, NorvoRioDetailActivity::class.java)
            intent.putExtra("KEY_OF_PARA_BUNDLE", bundle)
            startActivity(intent)
        }
        findViewById<RecyclerView>(R.id.recycler_plan).adapter = adapter
        adapter.setNewInstance(planList)

        findViewById<TextView>(R.id.tv_add_plan).clickThrottle {
            val bundle = Bundle().apply {
                // This tells the add screen which plan type to create.
                putInt("type", 365)
            }
            val intent = Intent(this, AddNorvoRioActivity::class.java)
            intent.putExtra("KEY_OF_PARA_BUNDLE", bundle)
            startActivity(intent)
        }
        findViewById<AppCompatImageView>(R.id.ic_title_back).clickThrottle {
            finish()
        }
    }
}
