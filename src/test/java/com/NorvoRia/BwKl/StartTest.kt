package com.NorvoRia.BwKl

import com.NorvoRia.BwKl.ui.activity.LoginActivity
import com.NorvoRia.BwKl.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun firstLaunchShowsPrivacyDialogAndAgreeingOpensLogin() {
        val splash = start(SplashActivity::class.java)
        until("privacy dialog") { latestDialog()?.isShowing == true }
        val dialog = latestDialog()!!
        assertTrue(texts(dialog.window!!.decorView).contains("《隐私政策》"))
        tap(dialog.window!!.decorView, "同意并继续")
        follow(LoginActivity::class.java)
        assertTrue(splash.isFinishing)
        assertEquals(true, prefs.getBoolean("started", false))
    }
}
