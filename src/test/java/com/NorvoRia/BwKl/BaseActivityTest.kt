/*
 * Starts real activities under Robolectric through AppTest and checks what BaseActivity gives
 * every page: a toolbar configured per page, a progress dialog that counts its shows, and launch
 * passing its bundle on. Each test reads views right after start, relying on AppTest having idled
 * the main looper so that initView and initData have run.
 */
package com.NorvoRia.BwKl

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.NorvoRia.BwKl.ui.activity.AboutUsActivity
import com.NorvoRia.BwKl.ui.activity.ExamineProfileActivity
import com.NorvoRia.BwKl.ui.activity.ExamineSettingActivity
import com.NorvoRia.BwKl.ui.activity.Plan12Activity
import com.renrino.app.base.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** BaseActivity's toolbar, progress dialog and page launching. */
class BaseActivityTest : AppTest() {

    /**
     * The toolbar's background must be a ColorDrawable; any other drawable makes this cast throw.
     */
    private fun BaseActivity.toolbarColor() = (findViewById<View>(R.id.view_toolbar).background as ColorDrawable).color

    /**
     * createdFromResId is the resource the drawable was loaded from, so icons are compared by id,
     * not by bitmap.
     */
    private fun BaseActivity.backIcon() = shadowOf(findViewById<ImageView>(R.id.img_back).drawable).createdFromResId

    @Test
    fun toolbarShowsTheConfiguredTitleIconAndColoursAndGoesBack() {
        val about = start(AboutUsActivity::class.java)
        assertEquals("关于我们", about.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimary), about.toolbarColor())
        assertEquals(ContextCompat.getColor(app, R.color.white), about.findViewById<TextView>(R.id.tv_title).currentTextColor)
        assertEquals(R.mipmap.icon_default_back, about.backIcon())

        // The examine pages use a light toolbar with black text and their own back icon, and the
        // status bar takes the toolbar's colour.
        val settings = start(ExamineSettingActivity::class.java)
        assertEquals("设置", settings.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(ContextCompat.getColor(app, R.color.color_e3edfd), settings.toolbarColor())
        assertEquals(ContextCompat.getColor(app, R.color.black), settings.findViewById<TextView>(R.id.tv_title).currentTextColor)
        assertEquals(R.mipmap.icon_examine_back, settings.backIcon())
        assertEquals(settings.toolbarColor(), settings.window.statusBarColor)
        // tap idles the looper, so the finish is visible on the next line.
        tap(settings, R.id.img_back)
        assertTrue(settings.isFinishing)

        // A page without a toolbar hides it.
        assertEquals(View.GONE, start(Plan12Activity::class.java).findViewById<View>(R.id.view_toolbar).visibility)
    }

    @Test
    fun progressDialogStaysUntilEveryShowHasItsDismiss() {
        val about = start(AboutUsActivity::class.java)
        // Two shows followed by two dismisses: the dialog must survive the first dismiss and close
        // only on the second.
        about.showProgress()
        about.showProgress()
        val dialog = latestDialog()!!
        assertTrue(dialog.isShowing)
        about.dismissProgress()
        assertTrue(dialog.isShowing)
        about.dismissProgress()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun launchHandsTheBundleOnUnderTheParameterKey() {
        val about = start(AboutUsActivity::class.java)
        // needFinish = true must also finish the calling page, which the isFinishing check below
        // confirms.
        about.launch<ExamineProfileActivity>(needFinish = true, bundle = Bundle().apply { putString("phone", "13900000001") })
        // Robolectric queues the started intent instead of starting the page, and nextStarted
        // takes it from that queue.
        val intent = nextStarted()!!
        assertEquals(ExamineProfileActivity::class.java.name, intent.component!!.className)
        assertEquals("13900000001", intent.getBundleExtra(BaseActivity.KEY_OF_PARA_BUNDLE)!!.getString("phone"))
        assertTrue(about.isFinishing)
    }
}
