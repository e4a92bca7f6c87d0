/*
 * Covers the app from the splash onward. The prefs flag "started" decides whether the splash shows
 * the privacy dialog or routes straight on. Once started, the route depends on the saved phone,
 * its mobileType and whether the config call succeeds. login() drives LoginActivity against the
 * test server, whose issued code it can read back, and the last test opens an agreement page by a
 * settings key that the config delivered.
 */
package com.NorvoRia.BwKl

import android.os.Bundle
import android.webkit.WebView
import android.widget.EditText
import com.NorvoRia.BwKl.ui.activity.ExamineHomeActivity
import com.NorvoRia.BwKl.ui.activity.LoginActivity
import com.NorvoRia.BwKl.ui.activity.MainActivity
import com.NorvoRia.BwKl.ui.activity.PrivateWebActivity
import com.NorvoRia.BwKl.ui.activity.SplashActivity
import com.NorvoRia.BwKl.utils.AppSettings
import com.renrino.app.base.BaseActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** First launch, later launches, login, agreement pages. */
class StartTest : AppTest() {

    /**
     * Set only by privacyDialog(), so a test may read it only after calling that.
     */
    private lateinit var splash: SplashActivity

    /**
     * With "started" unset, the splash shows the privacy dialog, which is awaited. The dialog's
     * decor view is returned so its texts can be tapped.
     */
    private fun privacyDialog(): android.view.View {
        splash = start(SplashActivity::class.java)
        until("privacy dialog") { latestDialog()?.isShowing == true }
        return latestDialog()!!.window!!.decorView
    }

    @Test
    fun firstLaunchShowsPrivacyDialogAndAgreeingOpensLogin() {
        val dialog = privacyDialog()
        assertTrue(texts(dialog).contains("《隐私政策》"))
        // Agreeing saves "started" as true, dismisses the dialog and opens login, so later
        // launches skip the dialog.
        tap(dialog, "同意并继续")
        follow(LoginActivity::class.java)
        assertTrue(shadowOf(latestDialog()).hasBeenDismissed())
        assertEquals(true, prefs.getBoolean("started", false))
    }

    @Test
    fun disagreeingClosesTheAppAndTheLinksOpenTheAgreements() {
        val dialog = privacyDialog()
        // Both links open PrivateWebActivity with their parameters bundled under
        // BaseActivity.KEY_OF_PARA_BUNDLE: tag 2 with privacy_policy, and tag 1 with
        // user_agreement.
        tap(dialog, "《隐私政策》")
        val privacy = nextStarted()!!.getBundleExtra(BaseActivity.KEY_OF_PARA_BUNDLE)!!
        assertEquals(2, privacy.getInt("tag"))
        assertEquals("privacy_policy", privacy.getString("url"))
        tap(dialog, "《用户协议》")
        val agreement = nextStarted()!!.getBundleExtra(BaseActivity.KEY_OF_PARA_BUNDLE)!!
        assertEquals(1, agreement.getInt("tag"))
        assertEquals("user_agreement", agreement.getString("url"))
        assertFalse(splash.isFinishing)
        // The splash stays open through the link taps. Disagreeing finishes it and leaves
        // "started" unset, so the next launch shows the dialog again.
        tap(dialog, "不同意")
        assertTrue(splash.isFinishing)
        assertFalse(prefs.getBoolean("started", false))
    }

    @Test
    fun laterLaunchesRouteByConfigPhoneAndMobileType() {
        // Starts a fresh splash and returns the class name of the activity it routes to. The
        // helper waits for that activity because routing follows the config call.
        fun routeOf(): String? {
            start(SplashActivity::class.java)
            until("a route") { shadowOf(app).peekNextStartedActivity() != null }
            return nextStarted()!!.component!!.className
        }
        // The routes are checked in turn: no saved phone goes to login, mobileType 1 goes to
        // ExamineHomeActivity and mobileType 0 goes to MainActivity. A failing config then sends
        // even a logged-in user to login.
        prefs.edit().putBoolean("started", true).commit()
        assertEquals(LoginActivity::class.java.name, routeOf())
        loggedIn("13900000001", 1)
        assertEquals(ExamineHomeActivity::class.java.name, routeOf())
        loggedIn("13800000000", 0)
        assertEquals(MainActivity::class.java.name, routeOf())
        // The saved api_key list names no key the config service knows: the config fails.
        AppSettings.getInstance().save(JSONObject().put("api_key", org.json.JSONArray().put("unknown")))
        assertEquals(LoginActivity::class.java.name, routeOf())
    }

    /**
     * Marks the app as started and blanks the phone so the splash routes to login. A null code
     * skips sending; "sent" types the code the server issued for that phone; any other string is
     * typed as it is.
     */
    private fun login(phone: String, code: String?): LoginActivity {
        prefs.edit().putBoolean("started", true).putString("phone", "").commit()
        val login = fromSplash(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        if (code != null) {
            tap(login, R.id.tv_send_code)
            until("the code") { server.codeFor(phone) != null }
            login.findViewById<EditText>(R.id.et_code).setText(if (code == "sent") server.codeFor(phone) else code)
        }
        tap(login, R.id.tv_login)
        return login
    }

    @Test
    fun loginWithTheSentCodeSavesTheUserAndOpensTheFaceOfItsMobileType() {
        val login = login("13900000001", "sent")
        // A successful login finishes the login screen and saves the phone, the mobileType and the
        // ip held by the server's login record, then opens the face of type 1. A second login,
        // with type 0, leads to MainActivity.
        until("the next screen") { login.isFinishing }
        follow(ExamineHomeActivity::class.java)
        assertEquals("13900000001", prefs.getString("phone", null))
        assertEquals(1, prefs.getInt("mobileType", -1))
        assertEquals(server.recorded("login").single()["ip"], prefs.getString("ip", null))
        assertEquals(MainActivity::class.java.name, login("13800000000", "sent").let {
            until("the next screen") { it.isFinishing }
            nextStarted()!!.component!!.className
        })
    }

    @Test
    fun loginRefusesEmptyFieldsAndAWrongCode() {
        prefs.edit().putBoolean("started", true).commit()
        val login = fromSplash(LoginActivity::class.java)
        // The checks run in order, each with its own toast: sending a code with no phone, logging
        // in with no phone, and logging in with a phone but no code.
        tap(login, R.id.tv_send_code)
        assertEquals("请输入手机号", latestToast())
        tap(login, R.id.tv_login)
        assertEquals("请输入手机号", latestToast())
        login.findViewById<EditText>(R.id.et_phone).setText("13800000000")
        tap(login, R.id.tv_login)
        assertEquals("请输入验证码", latestToast())
        // A wrong code draws a refusal toast, records no login and leaves the phone blank, as
        // login() set it.
        login("13800000000", "000000x")
        until("the refusal") { latestToast() == "验证码错误" }
        assertTrue(server.recorded("login").isEmpty())
        assertEquals("", prefs.getString("phone", ""))
    }

    @Test
    fun agreementPageShowsThePageItsKeyNames() {
        prefs.edit().putBoolean("started", true).commit()
        fromSplash(LoginActivity::class.java) // the config has answered the settings and the API's address
        val page = start(PrivateWebActivity::class.java, Bundle().apply {
            putInt("tag", 1)
            // zc_key reads the agreement page address from the settings that the config saved. The
            // page loads asynchronously, so its URL is awaited, and tag 1 gives the agreement
            // title.
            putString("url", AppSettings.getInstance().getString("zc_key"))
        })
        val web = page.findViewById<WebView>(R.id.web_view)
        until("the page") { shadowOf(web).lastLoadedUrl != null }
        assertEquals("http://localhost:18731/pages/agreement.html", shadowOf(web).lastLoadedUrl)
        assertEquals("用户协议", page.findViewById<android.widget.TextView>(R.id.tv_title).text)
    }
}
