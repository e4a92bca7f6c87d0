/*
 * Keeps process-wide state in the companion: onCreate stores the application and the "data"
 * SharedPreferences, then initializes MMKV and Hawk. The plan list is read from Hawk under
 * "plan_list" once, cached in plans, and every addPlan writes the whole list back. Hawk.init must
 * have run before planList or addPlan are used, and sharedPreferences stays null until onCreate.
 */
package com.NorvoRia.BwKl

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.NorvoRia.BwKl.model.NorvoRioBean
import com.orhanobut.hawk.Hawk
import com.tencent.mmkv.MMKV

class GameApp: Application(){

    companion object {
        private var application: GameApp? = null
        private var prefs: SharedPreferences? = null
        private var plans: ArrayList<NorvoRioBean>? = null

        fun getInstance(): GameApp {
            return application ?: GameApp()
        }

        fun addPlan(planBean: NorvoRioBean) {
            plans ?: let {
                // Not read yet: read the stored list first, so that the add keeps the saved plans.
                plans = planList
            }
            // New plans go first, so index 0 is always the most recently added plan.
            plans?.add(0, planBean)
            Hawk.put("plan_list", plans)
        }

        /**
         * The first read caches the Hawk value, or an empty list if nothing is stored, so later
         * reads and adds share one list instance.
         */
        val planList: ArrayList<NorvoRioBean> get() {
            plans ?: let {
                plans = Hawk.get("plan_list")
                if (plans == null) {
                    plans = arrayListOf()
                }
            }
            return plans ?: arrayListOf()
        }

        val sharedPreferences get() = prefs

    }

    override fun onCreate() {
        super.onCreate()
        application = this
        prefs = getSharedPreferences("data", Context.MODE_PRIVATE)
        MMKV.initialize(this)
        Hawk.init(this).build()
    }


}
