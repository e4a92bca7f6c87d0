/*
 * Exercises the product face that a logged-in user with mobileType 0 reaches. Each test logs in
 * through main() and lets the splash route to MainActivity. It then drives the home, product and
 * mine tabs, the detail, about and cancel screens, and MainViewModel on its own. Results are read
 * from three places: the views, the bundles of the activities the app starts, and what the local
 * test server recorded under names such as logins, productClick and upload. Anything the app does
 * asynchronously is awaited with until, so each assertion that follows sees the settled state.
 */
package com.NorvoRia.BwKl

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.NorvoRia.BwKl.model.ErrorBean
import com.NorvoRia.BwKl.ui.activity.AboutUsActivity
import com.NorvoRia.BwKl.ui.activity.CancelAccountActivity
import com.NorvoRia.BwKl.ui.activity.LoginActivity
import com.NorvoRia.BwKl.ui.activity.MainActivity
import com.NorvoRia.BwKl.ui.activity.PrivateWebActivity
import com.NorvoRia.BwKl.ui.activity.ProductDetailActivity
import com.NorvoRia.BwKl.utils.AppSettings
import com.NorvoRia.BwKl.viewmodel.MainViewModel
import com.norvorio.app.ui.fragment.MainFragment
import com.norvorio.app.ui.fragment.ProductFragment
import com.norvorio.app.ui.fragment.UserFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.security.Permission

/** The product face. The screen is tall enough for the lists' rows. */
@Config(qualifiers = "h1500dp")
class ProductFaceTest : AppTest() {

    /**
     * Saves a login for the given phone and mobileType, then launches from the splash and expects
     * it to route to MainActivity. StartTest shows type 0 routing here and type 1 to the savings
     * face, so the defaults give the product face.
     */
    private fun main(phone: String = "13800000000", mobileType: Int = 0): MainActivity {
        loggedIn(phone, mobileType)
        return fromSplash(MainActivity::class.java)
    }

    /**
     * Finds the tab fragment by class among the fragments the activity holds. single fails the
     * test when none or more than one matches.
     */
    private fun MainActivity.fragment(type: Class<out Fragment>) = supportFragmentManager.fragments.single { type.isInstance(it) }

    /**
     * findViewHolderForAdapterPosition returns null until the adapter has bound and laid out that
     * row. The helper waits for the holder first, so the non-null assertion cannot fail on a list
     * that is still loading.
     */
    private fun RecyclerView.row(position: Int): View {
        until("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun mainActivitySwitchesTabsReportsTheLoginSecuresTheWindowAndExitsOnTwoBacks() {
        // The home tab is shown at start. Tapping a menu item swaps which fragment is visible and
        // moves the selected state between the bottom labels.
        val main = main()
        assertTrue(main.fragment(MainFragment::class.java).isVisible)
        tap(main, R.id.ll_menu_product)
        assertTrue(main.fragment(ProductFragment::class.java).isVisible)
        assertFalse(main.fragment(MainFragment::class.java).isVisible)
        assertTrue(main.findViewById<View>(R.id.tv_product).isSelected)
        assertFalse(main.findViewById<View>(R.id.tv_home).isSelected)
        tap(main, R.id.ll_menu_mine)
        assertTrue(main.fragment(UserFragment::class.java).isVisible)
        // The login report reaches the server asynchronously, so it is awaited. single also checks
        // that exactly one report was recorded by then.
        until("the login report") { server.recorded("logins").isNotEmpty() }
        assertEquals("13800000000", server.recorded("logins").single()["phone"])
        // values.json: VIDEOTAPE is "1", not "0"
        until("the secure flag") { main.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 }

        // The first back press only warns with a toast and leaves the activity open; a second
        // press is needed to leave.
        main.onBackPressed()
        assertEquals("再按一次退出程序", latestToast())
        assertFalse(main.isFinishing)
        // The second press calls System.exit, which would stop the test JVM. This manager turns
        // the exit into a SecurityException and lets every other permission check pass, so the
        // test keeps running.
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit")
        })
        try {
            // finally restores the previous manager even when the assertion fails, so later tests
            // do not run under the exit trap.
            assertThrows(SecurityException::class.java) { main.onBackPressed() }
        } finally {
            System.setSecurityManager(previous)
        }
        // The activity is finished before the exit call, so isFinishing is already true once the
        // exception has been caught.
        assertTrue(main.isFinishing)
    }

    @Test
    fun homeTabShowsTheProductsAndOpensTheTappedOne() {
        val main = main()
        // The first product's name appears only after the product list has arrived from the
        // server, so the wait is keyed on that text.
        until("the products") { main.findViewById<TextView>(R.id.tvFirstName).text == "安心借" }
        assertEquals("50000", main.findViewById<TextView>(R.id.tvFirstMoney).text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.no_data_ll).visibility)
        // parent_fl opens the first product. The started ProductDetailActivity gets its title and
        // page URL in the bundle, and one productClick is recorded carrying the product id and the
        // logged-in phone.
        tap(main, R.id.parent_fl)
        until("the detail") { shadowOf(app).peekNextStartedActivity() != null }
        val first = startedBundle(ProductDetailActivity::class.java)!!
        assertEquals("安心借", first.getString("title"))
        assertEquals("http://localhost:18731/pages/product1.html", first.getString("url"))
        assertEquals(mapOf("id" to "1", "phone" to "13800000000"), server.recorded("productClick").single())

        // Rows after the first come from the goods_list RecyclerView. Row 1 is the second product,
        // whose title the opened detail screen shows.
        val list = main.fragment(MainFragment::class.java).requireView().findViewById<RecyclerView>(R.id.goods_list)
        tap(list.row(1))
        until("the detail") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("随心贷", follow(ProductDetailActivity::class.java).findViewById<TextView>(R.id.tv_title).text)
    }

    @Test
    fun anEmptyProductListShowsTheNoDataView() {
        val main = main("13700000002", 2) // products.json has none for mobileType 2
        val home = main.fragment(MainFragment::class.java).requireView()
        // The upload whose action marks a successful end of the home load is awaited, so the empty
        // answer has been applied before the visibilities are read.
        until("the answer") { server.recorded("upload").any { it["action"] == "首页加载结束-请求成功" } }
        // An empty list shows no_data_ll and hides goods_list, the reverse of the non-empty case,
        // where no_data_ll is GONE.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.no_data_ll).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.goods_list).visibility)
    }

    @Test
    fun productsTabListsTheProductsAndOpensTheTappedOne() {
        val main = main()
        tap(main, R.id.ll_menu_product)
        val list = main.fragment(ProductFragment::class.java).requireView().findViewById<RecyclerView>(R.id.goods_list)
        // The product tab keeps its own goods_list. Row 1 there shows the second product with its
        // name and its applicant count.
        val row = list.row(1)
        assertEquals("随心贷", row.findViewById<TextView>(R.id.product_name_tv).text)
        assertEquals("860人已申请", row.findViewById<TextView>(R.id.info_tv).text)
        // Tapping the row opens the detail with the second product's page, and the recorded
        // productClick carries id 2.
        tap(row)
        until("the detail") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("http://localhost:18731/pages/product2.html",
            startedBundle(ProductDetailActivity::class.java)!!.getString("url"))
        assertEquals("2", server.recorded("productClick").single()["id"])
    }

    @Test
    fun productDetailShowsThePageAndReportsTheVisit() {
        // main() logs in and loads the settings first. The detail is then started directly with
        // the same bundle keys the home tab passes: title and url.
        main()
        val detail = start(ProductDetailActivity::class.java, android.os.Bundle().apply {
            putString("title", "安心借")
            putString("url", "http://localhost:18731/pages/product1.html")
        })
        assertEquals("安心借", detail.findViewById<TextView>(R.id.tv_title).text)
        // The WebView is handed the URL unchanged. The visit is reported as an upload whose action
        // names the detail page, and that report is awaited.
        assertEquals("http://localhost:18731/pages/product1.html", shadowOf(detail.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        until("the report") { server.recorded("upload").any { it["action"] == "产品详情页" } }
    }

    @Test
    fun mineTabShowsThePhoneAndItsRowsWork() {
        val main = main()
        tap(main, R.id.ll_menu_mine)
        val mine = main.fragment(UserFragment::class.java).requireView()
        // The mine tab shows the phone that main() saved.
        assertEquals("13800000000", mine.findViewById<TextView>(R.id.customer_mobile_tv).text)

        // Rows are found by their visible text. The mail row opens a dialog showing the address,
        // and its copy button puts that address on the clipboard as the first clip item.
        tap(mine, "客服邮箱")
        until("the mail dialog") { latestDialog()?.isShowing == true }
        assertTrue(texts(latestDialog()!!.window!!.decorView).contains("kefu@example.com"))
        tap(latestDialog()!!.window!!.decorView, "复制")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("kefu@example.com", clipboard.primaryClip!!.getItemAt(0).text)

        // The push row's dialog accepts the close choice and confirms it with a toast.
        tap(mine, "消息推送")
        tap(latestDialog()!!.window!!.decorView, "关闭")
        assertEquals("关闭成功", latestToast())

        // The next rows only start activities, and startedBundle checks the class. The agreement
        // and privacy pages are told apart by tag 1 and by the privacy_policy url key, the same
        // values StartTest sees from the splash links.
        tap(mine, "关于我们")
        startedBundle(AboutUsActivity::class.java)
        tap(mine, "用户协议")
        assertEquals(1, startedBundle(PrivateWebActivity::class.java)!!.getInt("tag"))
        tap(mine, "隐私政策")
        assertEquals("privacy_policy", startedBundle(PrivateWebActivity::class.java)!!.getString("url"))
        tap(mine, "注销账户")
        startedBundle(CancelAccountActivity::class.java)

        // Confirming logout sets the saved phone to an empty string rather than removing it. It
        // also starts LoginActivity and finishes MainActivity.
        tap(mine, "退出登录")
        tap(latestDialog()!!.window!!.decorView, "退出")
        assertEquals("", prefs.getString("phone", null))
        follow(LoginActivity::class.java)
        assertTrue(main.isFinishing)
    }

    @Test
    fun aboutUsShowsTheVersionAndCancelAccountItsPage() {
        // The about and cancel screens are started directly after login. Each sets its own header
        // title, and about also shows the version line.
        main()
        val about = start(AboutUsActivity::class.java)
        assertEquals("当前版本号：v1.0.0", about.findViewById<TextView>(R.id.app_version_info_tv).text)
        assertEquals("关于我们", about.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("注销账户", start(CancelAccountActivity::class.java).findViewById<TextView>(R.id.tv_title).text)
    }

    @Test
    fun activityReportsReachTheServerWithTheirAction() {
        // The home load posts a start report and a success report to upload. The wait needs both,
        // in any order, and the first recorded report must carry a non-empty time.
        main()
        until("the reports") {
            server.recorded("upload").map { it["action"] }.containsAll(listOf("首页加载开始", "首页加载结束-请求成功"))
        }
        assertNotEquals("", server.recorded("upload").first()["time"])
    }

    @Test
    fun aFailedProductListIsErrorStatus6() {
        // main() runs first so AppSettings holds the config. api_url is then pointed at localhost
        // port 1, where nothing answers, so the product request fails.
        main()
        AppSettings.getInstance().save(JSONObject().put("api_url", "http://localhost:1/"))
        // A new MainViewModel is built after the save. observeForever needs no lifecycle owner, so
        // the error reaches the test with no screen observing it.
        val model = MainViewModel()
        var error: ErrorBean? = null
        model.errorLiveData.observeForever { error = it }
        model.getProductList(0, "13800000000")
        until("the error") { error != null }
        assertEquals(6, error!!.status)
    }
}
