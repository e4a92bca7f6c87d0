/*
 * Exercises the savings-plan face, which mobileType 1 routes to. home() logs in with that type and
 * lets the splash open ExamineHomeActivity; its home tab sums and lists the plans, and its mine
 * tab and settings screen open the profile, feedback and agreement pages. Plans are added through
 * GameApp.addPlan, either before a screen is built or while it is open and followed by
 * ExamineEvent.addPlanEvent. Logout is driven either by ExamineEvent.logoutEvent or by the
 * settings dialog. Lists are counted through rows(), which calls idle() first so that pending
 * adapter updates have landed.
 */
package com.NorvoRia.BwKl

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.NorvoRia.BwKl.model.NorvoRioBean
import com.NorvoRia.BwKl.ui.activity.AddNorvoRioActivity
import com.NorvoRia.BwKl.ui.activity.CancelAccountActivity
import com.NorvoRia.BwKl.ui.activity.ExamineFeedBackActivity
import com.NorvoRia.BwKl.ui.activity.ExamineHomeActivity
import com.NorvoRia.BwKl.ui.activity.ExamineProfileActivity
import com.NorvoRia.BwKl.ui.activity.ExamineSettingActivity
import com.NorvoRia.BwKl.ui.activity.LoginActivity
import com.NorvoRia.BwKl.ui.activity.NorvoRioDetailActivity
import com.NorvoRia.BwKl.ui.activity.Plan12Activity
import com.NorvoRia.BwKl.ui.activity.Plan365Activity
import com.NorvoRia.BwKl.ui.activity.Plan52Activity
import com.NorvoRia.BwKl.ui.activity.PrivateWebActivity
import com.NorvoRia.BwKl.viewmodel.ExamineEvent
import com.NorvoRia.BwKl.viewmodel.postEvent
import com.norvorio.app.ui.fragment.ExamineHomeFragment
import com.norvorio.app.ui.fragment.ExamineUserFragment
import com.zentetec.app.ui.adapter.NorvoRioDetailAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The savings-plan face. The screen is tall enough for the lists' rows. */
@Config(qualifiers = "h1500dp")
class SavingsFaceTest : AppTest() {

    /**
     * Every test here starts from the same logged-in phone with mobileType 1, which the splash
     * routes to ExamineHomeActivity.
     */
    private fun home(): ExamineHomeActivity {
        loggedIn("13900000001", 1)
        return fromSplash(ExamineHomeActivity::class.java)
    }

    /**
     * Builds a plan of the given type that saves `each` per deposit, with a total of each * type.
     * For example, plan(12, 100) totals 1200 and plan(52, 10) totals 520.
     */
    private fun plan(type: Int, each: Int, title: String = "plan $type") =
        NorvoRioBean(type, title, "2026-01-01", "2027-01-01", each, each * type)

    /**
     * Returns the view of the one fragment of that class. single fails when the activity holds
     * none or several.
     */
    private fun ExamineHomeActivity.tab(type: Class<*>) = supportFragmentManager.fragments.single { type.isInstance(it) }.requireView()

    /**
     * Reads itemCount rather than the laid-out children, so rows that are off screen still count.
     */
    private fun RecyclerView.rows(): Int {
        idle()
        return adapter!!.itemCount
    }

    @Test
    fun examineHomeSwitchesTabsAndALogoutEventOpensLogin() {
        // The home image starts selected. Switching to mine flips the visibility of both fragments
        // and moves the selected state between the labels.
        val home = home()
        assertTrue(home.findViewById<View>(R.id.img_home).isSelected)
        tap(home, R.id.ll_menu_mine)
        assertTrue(home.supportFragmentManager.fragments.single { it is ExamineUserFragment }.isVisible)
        assertFalse(home.supportFragmentManager.fragments.single { it is ExamineHomeFragment }.isVisible)
        assertTrue(home.findViewById<View>(R.id.tv_mine).isSelected)
        assertFalse(home.findViewById<View>(R.id.tv_home).isSelected)
        // Posting logoutEvent, once the looper has run, blanks the saved phone, opens
        // LoginActivity and finishes the home activity.
        ExamineEvent.logoutEvent.postEvent()
        idle()
        assertEquals("", prefs.getString("phone", null))
        follow(LoginActivity::class.java)
        assertTrue(home.isFinishing)
    }

    @Test
    fun homeTabSumsAllPlansListsThemAndOpensThePlanScreens() {
        // With no plans, the no-plan text shows and the total reads 0.
        val empty = home().tab(ExamineHomeFragment::class.java)
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.tv_home_no_plan).visibility)
        assertEquals("0", empty.findViewById<TextView>(R.id.tv_money_total).text)

        GameApp.addPlan(plan(12, 100))
        GameApp.addPlan(plan(52, 10))
        // home() is called again so that a new activity reads the two plans added after the first
        // activity was built.
        val tab = home().tab(ExamineHomeFragment::class.java)
        // 1720 is the sum of the two totals, 1200 + 520. 110 is the sum of one deposit from each
        // plan, 100 + 10.
        assertEquals("1720", tab.findViewById<TextView>(R.id.tv_money_total).text)
        assertEquals("110", tab.findViewById<TextView>(R.id.tv_saved_money).text)
        assertEquals(View.GONE, tab.findViewById<View>(R.id.tv_home_no_plan).visibility)
        val list = tab.findViewById<RecyclerView>(R.id.recycler_home_plan)
        assertEquals(2, list.rows())
        // Position 0 holds the type 52 plan, which was added last, so the newest plan lists first.
        // Tapping a row passes the plan as a Parcelable under "plan".
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(52, startedBundle(NorvoRioDetailActivity::class.java)!!.getParcelable<NorvoRioBean>("plan")!!.type)
        // Each of the three entry rows opens the screen of its own plan type.
        tap(tab.findViewById(R.id.ll_money_365_days))
        startedBundle(Plan365Activity::class.java)
        tap(tab.findViewById(R.id.ll_money_52_weeks))
        startedBundle(Plan52Activity::class.java)
        tap(tab.findViewById(R.id.ll_money_12_month))
        startedBundle(Plan12Activity::class.java)
    }

    @Test
    fun planScreensListTheirTypeAndRefreshWhenAPlanIsAdded() {
        home()
        GameApp.addPlan(plan(12, 100))
        GameApp.addPlan(plan(52, 10))
        // Each plan screen lists only its own type. The 12 and 52 screens find one plan each; the
        // 365 screen finds none and shows its no-plan text.
        for ((screen, type) in listOf(Plan12Activity::class.java to 12, Plan52Activity::class.java to 52, Plan365Activity::class.java to 365)) {
            val activity = start(screen)
            val list = activity.findViewById<RecyclerView>(R.id.recycler_plan)
            val noPlan = activity.findViewById<View>(R.id.tv_no_plan)
            assertEquals(if (type == 365) 0 else 1, list.rows())
            assertEquals(if (type == 365) View.VISIBLE else View.GONE, noPlan.visibility)
            // The add button passes the screen's type to AddNorvoRioActivity as the int extra
            // "type".
            tap(activity, R.id.tv_add_plan)
            assertEquals(type, startedBundle(AddNorvoRioActivity::class.java)!!.getInt("type"))
            GameApp.addPlan(plan(type, 1, "new"))
            // Posting the event is what makes the open screen reload. After the event and idle(),
            // the list holds one more row and the no-plan text is hidden.
            ExamineEvent.addPlanEvent.postEvent()
            idle()
            assertEquals(if (type == 365) 1 else 2, list.rows())
            assertEquals(View.GONE, noPlan.visibility)
            // Back finishes the screen, so the next loop iteration starts a fresh one.
            tap(activity, R.id.ic_title_back)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun addingAPlanChecksTheFieldsInOrderAndSavesIt() {
        home()
        // The Plan52 screen is opened first so its list can be checked after the save. The save
        // refreshes that list without the test posting any event.
        val plans = start(Plan52Activity::class.java)
        val add = start(AddNorvoRioActivity::class.java, Bundle().apply { putInt("type", 52) })
        assertEquals("52周存钱", add.findViewById<TextView>(R.id.tv_title).text)
        // Confirm checks the fields in order: name, start date, then the amount per deposit. Each
        // tap reports only the first field still missing.
        tap(add, R.id.tv_add_confirm)
        assertEquals("请完善计划名称", latestToast())
        add.findViewById<EditText>(R.id.et_plan_title).setText("旅行")
        tap(add, R.id.tv_add_confirm)
        assertEquals("请完善开始时间", latestToast())

        // The start field opens a dialog holding a DatePicker, which datePicker finds in the
        // dialog's view tree. Confirming fills in the start and sets the end one year later, same
        // month and day.
        tap(add, R.id.tv_plan_start)
        val picker = latestDialog()!!.window!!.decorView
        datePicker(picker)!!.updateDate(2026, Calendar.MARCH, 15)
        tap(picker, "确定")
        assertEquals("2026-03-15", add.findViewById<TextView>(R.id.tv_plan_start).text)
        assertEquals("2027-03-15", add.findViewById<TextView>(R.id.tv_plan_end).text)
        tap(add, R.id.tv_add_confirm)
        assertEquals("请完善每笔金额", latestToast())

        // An amount past an int's range is no amount: the message shows and nothing is saved.
        add.findViewById<EditText>(R.id.tv_plan_each).setText("10000000000")
        tap(add, R.id.tv_add_confirm)
        assertEquals("请完善每笔金额", latestToast())
        assertFalse(add.isFinishing)

        // The total appears as soon as the amount is typed, before confirm: 10 per deposit × 52
        // weeks = 520.
        add.findViewById<EditText>(R.id.tv_plan_each).setText("10")
        assertEquals("520", add.findViewById<TextView>(R.id.tv_total_money).text)
        tap(add, R.id.tv_add_confirm)
        // A successful save closes the add screen, and the open Plan52 list already shows the new
        // plan.
        assertTrue(add.isFinishing)
        assertEquals(1, plans.findViewById<RecyclerView>(R.id.recycler_plan).rows())

        // A restart reads the plans back from Hawk, also when a plan is added before the list is read.
        forgetCachedPlans()
        GameApp.addPlan(plan(12, 100))
        forgetCachedPlans()
        // In the expected list, the plan added after the cache was dropped comes first, and the 52
        // plan saved through the screen is still present. This shows that addPlan loads the stored
        // list before adding to it.
        assertEquals(listOf(plan(12, 100), NorvoRioBean(52, "旅行", "2026-03-15", "2027-03-15", 10, 520)), GameApp.planList)
    }

    @Test
    fun planDetailTitlesByTypeAndListsOneDatedRowPerDeposit() {
        home()
        // after() uses the same step per type as the screen is expected to: one month for 12,
        // seven days for 52, and one day otherwise.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The date of the deposit that comes this many steps after today.
        fun after(type: Int, steps: Int) = format.format(Calendar.getInstance().apply {
            when (type) {
                12 -> add(Calendar.MONTH, steps)
                52 -> add(Calendar.DAY_OF_YEAR, 7 * steps)
                else -> add(Calendar.DAY_OF_YEAR, steps)
            }
        }.time)
        for ((type, title) in listOf(12 to "12月存钱", 52 to "52周存钱", 365 to "365天存钱")) {
            // The plan goes in as a Parcelable under "plan". The title follows the type, and the
            // total shows each * type behind a currency sign, so type 12 with 5 per deposit shows
            // ¥60.
            val detail = start(NorvoRioDetailActivity::class.java, Bundle().apply { putParcelable("plan", plan(type, 5)) })
            assertEquals(title, detail.findViewById<TextView>(R.id.tv_detail_title).text)
            assertEquals("¥${5 * type}", detail.findViewById<TextView>(R.id.tv_total_money).text)
            val list = detail.findViewById<RecyclerView>(R.id.recycler_plan_detail)
            // There is one row per deposit, so 12, 52 or 365 rows. The first row is dated one step
            // after today and the last row type steps after today; the last row is read from the
            // adapter's data rather than from a view.
            assertEquals(type, list.rows())
            val row = list.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals(after(type, 1), row.findViewById<TextView>(R.id.tv_each_date).text)
            assertEquals(after(type, type), (list.adapter as NorvoRioDetailAdapter).data.last().date)
            // Each row shows the amount per deposit, here 5.
            assertEquals("5", row.findViewById<TextView>(R.id.tv_each_money).text)
        }
    }

    @Test
    fun mineTabShowsThePhoneAndTheSumsAndOpensItsRows() {
        // The plan is added before home() so the mine tab reads it when built. 1200 is its total,
        // 12 × 100, and 100 is one deposit.
        GameApp.addPlan(plan(12, 100))
        val home = home()
        tap(home, R.id.ll_menu_mine)
        val mine = home.tab(ExamineUserFragment::class.java)
        assertEquals("13900000001", mine.findViewById<TextView>(R.id.tv_user_name).text)
        assertEquals("1200", mine.findViewById<TextView>(R.id.tv_plan_money).text)
        assertEquals("100", mine.findViewById<TextView>(R.id.tv_saved_money).text)
        // The rows are found by their text and open the profile, feedback and settings screens.
        tap(mine, "个人资料")
        startedBundle(ExamineProfileActivity::class.java)
        tap(mine, "意见反馈")
        startedBundle(ExamineFeedBackActivity::class.java)
        tap(mine, "设置")
        startedBundle(ExamineSettingActivity::class.java)
    }

    @Test
    fun profileShowsThePhoneAndFeedbackCommitsAndCloses() {
        home()
        // The profile shows the logged-in phone. Feedback commits with nothing typed, shows a
        // toast and closes.
        assertEquals("13900000001", start(ExamineProfileActivity::class.java).findViewById<TextView>(R.id.tv_user_phone).text)
        val feedback = start(ExamineFeedBackActivity::class.java)
        tap(feedback, R.id.layout_commit)
        assertEquals("提交成功", latestToast())
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun settingsRowsWorkAndLogoutGoesBackToLogin() {
        val home = home()
        val settings = start(ExamineSettingActivity::class.java)
        // Rows are looked up by their text anywhere in the settings window.
        val page = settings.window.decorView
        tap(page, "个人资料")
        startedBundle(ExamineProfileActivity::class.java)
        tap(page, "隐私政策")
        assertEquals("privacy_policy", startedBundle(PrivateWebActivity::class.java)!!.getString("url"))
        tap(page, "用户协议")
        assertEquals(1, startedBundle(PrivateWebActivity::class.java)!!.getInt("tag"))
        tap(page, "注销账户")
        startedBundle(CancelAccountActivity::class.java)

        // The customer-service dialog copies its number to the clipboard. The push dialog's open
        // choice is confirmed with a toast.
        tap(page, "联系客服")
        tap(latestDialog()!!.window!!.decorView, "复制")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("123456789", clipboard.primaryClip!!.getItemAt(0).text)
        tap(page, "消息推送")
        tap(latestDialog()!!.window!!.decorView, "开启")
        assertEquals("开启成功", latestToast())

        // Confirming logout finishes settings. After idle(), the phone is blanked, LoginActivity
        // starts, and the home activity behind settings finishes as well, just as with
        // logoutEvent.
        tap(page, "退出登录")
        tap(latestDialog()!!.window!!.decorView, "退出")
        assertTrue(settings.isFinishing)
        idle()
        assertEquals("", prefs.getString("phone", null))
        follow(LoginActivity::class.java)
        assertTrue(home.isFinishing)
    }

    /**
     * Searches the view tree depth-first for the first DatePicker and returns null when there is
     * none.
     */
    private fun datePicker(root: View): DatePicker? = when (root) {
        is DatePicker -> root
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { datePicker(root.getChildAt(it)) }
        else -> null
    }
}
