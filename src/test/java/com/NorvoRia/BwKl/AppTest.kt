package com.NorvoRia.BwKl

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.NorvoRia.BwKl.ui.activity.SplashActivity
import com.renrino.app.base.BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

/**
 * Runs the app as a user would: activities started as the app starts them, views tapped, the main
 * looper idled until the server replacement (stubs/server) has answered.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        /**
         * One stub server for the whole run, started on first use; its records are cleared before
         * each test.
         */
        val server: StubServer by lazy { StubServer(File("stubs/server/data")).start() }
    }

    val app: GameApp get() = RuntimeEnvironment.getApplication() as GameApp
    val prefs get() = app.getSharedPreferences("data", 0)
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun resetApp() {
        server.records.clear()
        forgetCachedPlans()
    }

    /** GameApp caches the plans in a static field, which outlives one test's application (and a restart). */
    fun forgetCachedPlans() = GameApp::class.java.getDeclaredField("plans").apply { isAccessible = true }.set(null, null)

    /** Destroys these activities as the system would, so that none observes the app-wide events any more. */
    private fun destroy(done: List<ActivityController<out Activity>>) {
        controllers -= done
        // Newest first, as a back stack unwinds; runCatching covers an activity that is already
        // past a step.
        done.reversed().forEach {
            runCatching { it.pause() }
            runCatching { it.stop() }
            runCatching { it.destroy() }
        }
    }

    @After
    fun closeActivities() = destroy(controllers.toList())

    /** A user who has agreed to the privacy dialog and logged in with this phone and mobileType. */
    fun loggedIn(phone: String, mobileType: Int) {
        // commit writes synchronously, so the values are in place before the next start reads
        // them.
        prefs.edit().putBoolean("started", true).putString("phone", phone).putInt("mobileType", mobileType).commit()
    }

    fun <T : Activity> start(type: Class<T>, bundle: Bundle? = null): T {
        val intent = Intent(app, type)
        // This is the key that the app's launch uses for its bundle.
        bundle?.let { intent.putExtra(BaseActivity.KEY_OF_PARA_BUNDLE, it) }
        return start(intent, type)
    }

    fun <T : Activity> start(intent: Intent, type: Class<T>): T {
        // setup creates, starts, resumes and shows the activity, as opening it would.
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    /** Starts the activity that the app asked for last, as the system would; fails if none. */
    fun <T : Activity> follow(type: Class<T>): T {
        // nextStartedActivity removes the intent, so the next call sees the one after it.
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull("no activity was started", intent)
        assertEquals(type.name, intent.component?.className)
        return start(intent, type)
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** The bundle of the activity that the app asked for last, after checking that it is of this type. */
    fun startedBundle(type: Class<*>): Bundle? {
        val intent = nextStarted()!!
        assertEquals(type.name, intent.component!!.className)
        return intent.getBundleExtra(BaseActivity.KEY_OF_PARA_BUNDLE)
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        // Activities that finished during the idle are torn down at once, so they stop observing.
        destroy(controllers.filter { it.get().isFinishing })
    }

    /** Idles the main looper until the condition holds (answers come from the server's threads). */
    fun until(what: String = "condition", condition: () -> Boolean) {
        // Waits 10 s at most; the 10 ms sleep gives the server's threads time to answer.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    private val lastTaps = mutableMapOf<View, Long>()

    /** Taps a view; a view tapped less than 1 s ago is tapped again only after the app's click throttle. */
    fun tap(view: View) {
        // Waits until 1050 ms after the last tap, 50 ms past the 1 s throttle: a tap at t=0
        // followed by one at t=300 sleeps 750 ms.
        lastTaps[view]?.let { Thread.sleep(maxOf(0L, it + 1_050 - System.currentTimeMillis())) }
        lastTaps[view] = System.currentTimeMillis()
        view.performClick()
        idle()
    }

    /** Launches the app as its launcher does and follows SplashActivity's route (the config is asked first). */
    fun <T : Activity> fromSplash(type: Class<T>): T {
        start(SplashActivity::class.java)
        // peek leaves the intent in place for follow to take.
        until("the splash's route") { shadowOf(app).peekNextStartedActivity() != null }
        return follow(type)
    }

    fun tap(activity: Activity, id: Int) = tap(activity.findViewById<View>(id))

    /** Taps the view that shows this text, or the row around it that takes the click. */
    fun tap(root: View, text: String) {
        var view = viewWithText(root, text) ?: throw AssertionError("no view shows \"$text\"")
        // Climbs to the first ancestor with a click listener, e.g. a list row around its label.
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        tap(view)
    }

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    fun viewWithText(root: View, text: String): View? = when {
        // Only shown views count, so hidden copies of the text are skipped.
        root is TextView && root.text.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    fun texts(root: View): List<String> = when {
        // Hidden subtrees and empty texts are left out.
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString()).filter { it.isNotEmpty() }
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
