/*
 * Shows the user page. Three debounced rows open the profile, feedback and settings screens, and
 * the page also shows the stored "phone" value as the user name and money totals summed from
 * GameApp.planList. initView sets up the rows once, while onResume rereads the preference and
 * recomputes the totals every time the fragment resumes.
 */
package com.norvorio.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.NorvoRia.BwKl.GameApp
import com.NorvoRia.BwKl.R
import com.renrino.app.base.BaseFragment
import com.NorvoRia.BwKl.ui.activity.ExamineFeedBackActivity
import com.NorvoRia.BwKl.ui.activity.ExamineProfileActivity
import com.NorvoRia.BwKl.ui.activity.ExamineSettingActivity
import com.NorvoRia.BwKl.utils.PreferencesOpenUtil

class ExamineUserFragment : BaseFragment(){

    private val layoutId = R.layout.fragment_examine_user

    override fun getLayoutId(): Int = layoutId
    override fun initObserver() = Unit

    override fun initData() = Unit

    override fun onLazyInit() = Unit

    override fun initView(savedInstanceState: Bundle?) {
        // Clicks within 1000 ms of the last accepted one are ignored
        var lastClickTimeProfile = 0L
        // Each timestamp is captured only by its own listener, so the rows debounce separately,
        // and starting at 0 lets the first click through. A click 400 ms after an accepted one
        // gives a gap of 400, which is not over 1000, so it is dropped.
        requireView().findViewById<LinearLayout>(R.id.ll_user_profile).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTimeProfile > 1000L) {
                lastClickTimeProfile = System.currentTimeMillis()
                val intent = Intent(activity, ExamineProfileActivity::class.java)
                activity?.startActivity(intent)
            }
        }

        var lastClickTimeFeedBack = 0L
        requireView().findViewById<LinearLayout>(R.id.ll_feed_back).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTimeFeedBack > 1000L) {
                lastClickTimeFeedBack = System.currentTimeMillis()
                val intent = Intent(activity, ExamineFeedBackActivity::class.java)
                activity?.startActivity(intent)
            }
        }

        var lastClickTimeSetting = 0L
        requireView().findViewById<LinearLayout>(R.id.ll_user_setting).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTimeSetting > 1000L) {
                lastClickTimeSetting = System.currentTimeMillis()
                val intent = Intent(activity, ExamineSettingActivity::class.java)
                activity?.startActivity(intent)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The preference is read again on every resume, so a changed value shows once this
        // fragment returns to view.
        requireView().findViewById<TextView>(R.id.tv_user_name).text = PreferencesOpenUtil.getString("phone")

        val list = GameApp.planList
        //刷新数值
        var totalSum = 0
        var eachSum = 0
        // These are the same sums as on the home screen: for plans with eachMoney 10 and 20,
        // tv_saved_money shows 30. Unlike the home screen, this page shows no hint when the list
        // is empty.
        list.forEach {
            totalSum += it.totalMoney
            eachSum += it.eachMoney
        }

        requireView().findViewById<TextView>(R.id.tv_plan_money).text = totalSum.toString()
        requireView().findViewById<TextView>(R.id.tv_saved_money).text = eachSum.toString()

    }


}
