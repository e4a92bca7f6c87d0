package com.NorvoRia.BwKl

import android.app.Activity
import com.NorvoRia.BwKl.ui.activity.SplashActivity
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (not part of the test run): launches the app as its launcher icon
 * does, under Robolectric with the real GameApp and the server replacement, and prints the screen
 * that shows, with its texts.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = start(launch, SplashActivity::class.java)
        // Waits for either the privacy dialog of a first launch or the screen the splash routes
        // to.
        until("the first screen") { latestDialog()?.isShowing == true || shadowOf(app).peekNextStartedActivity() != null }
        // A routed screen is started from its intent, so its texts, not the splash's, are printed.
        nextStarted()?.let { next ->
            @Suppress("UNCHECKED_CAST")
            activity = start(next, Class.forName(next.component!!.className) as Class<Activity>)
        }
        println("== screen: ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("   $it") }
        latestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("== dialog")
            texts(dialog.window!!.decorView).forEach { println("   $it") }
        }
    }
}
