/*
 * Settings screen where each row in the layout opens another screen or a dialog. initView must run
 * first: it fetches the clipboard service, configures the toolbar and attaches one click listener
 * per row. Each listener keeps its own last-click time and ignores taps within 1000 ms of the last
 * accepted one. The two protocol rows pass a tag and a URL to PrivateWebActivity. The logout, push
 * and support rows show UserDialog prompts, and logout ends by posting an event and finishing the
 * activity.
 */
package com.NorvoRia.BwKl.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.NorvoRia.BwKl.R
import com.renrino.app.base.BaseActivity
import com.zentetec.app.ui.dialog.UserDialog
import com.NorvoRia.BwKl.utils.AppSettings
import com.NorvoRia.BwKl.utils.KToast
import com.NorvoRia.BwKl.viewmodel.ExamineEvent
import com.NorvoRia.BwKl.viewmodel.postEvent

class ExamineSettingActivity : BaseActivity() {

    /**
     * Created once on the first backLogin call and reused on later calls, so the same listener and
     * texts stay attached.
     */
    private var promptDialog: UserDialog? = null
    override val layoutId: Int = R.layout.activity_examine_setting
    /**
     * Replaced with a new dialog on every accepted support-row click; its listener dismisses
     * whichever dialog the field holds at click time.
     */
    var mUserDialog: UserDialog? = null
    /**
     * Assigned in initView; the copy button dereferences it with !!, so it must be set before the
     * support dialog can be used.
     */
    var clipboard: ClipboardManager? = null

    /**
     * Holds the most recently copied clip; it is overwritten on each copy.
     */
    var clipData: ClipData? = null
    override fun initObserver() {

    }

    override fun initData() {
    }

    /**
     * The left button only dismisses. The right button dismisses, posts ExamineEvent.logoutEvent
     * and then finishes, so the event goes out before this screen closes.
     */
    fun backLogin(){
        if (promptDialog==null){
            promptDialog = UserDialog(this,"温馨提示","确定退出当前登录","取消","退出")
            promptDialog!!.setBtnClickListener(object : UserDialog.BtnClickListener{
                override fun leftClicked() {
                    promptDialog!!.dismiss()
                }

                override fun rightClicked() {
                    promptDialog!!.dismiss()
                    ExamineEvent.logoutEvent.postEvent()
                    finish()

                }

            })
        }
        if (promptDialog != null) {
            promptDialog!!.show()
        }
    }
    private var mPushDialog: UserDialog? = null
    /**
     * Builds a fresh dialog on each call; both buttons only show a toast and dismiss, and the
     * shown code stores no push setting.
     */
    fun showPushDialog(){
        mPushDialog = UserDialog(this,"温馨提示","关闭或开启推送","开启","关闭")
        mPushDialog!!.setBtnClickListener(object : UserDialog.BtnClickListener{
            override fun leftClicked() {
                Toast.makeText(this@ExamineSettingActivity,"开启成功",Toast.LENGTH_SHORT).show()
                mPushDialog?.dismiss()
            }

            override fun rightClicked() {
                Toast.makeText(this@ExamineSettingActivity,"关闭成功",Toast.LENGTH_SHORT).show()
                mPushDialog?.dismiss()
            }

        })
        if (mPushDialog != null) {
            mPushDialog!!.show()
        }
    }
    /**
     * The toolbar fields are set first and then applied together by refreshToolbar.
     */
    override fun initView() {
        clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        toolbarConfig.title = "设置"
        toolbarConfig.backRes = R.mipmap.icon_examine_back
        toolbarConfig.backgroundColorRes = R.color.color_e3edfd
        toolbarConfig.titleColor = R.color.black
        toolbarConfig.refreshToolbar()
        findViewById<LinearLayout>(R.id.ll_edit_profile).setOnClickListener(object : View.OnClickListener {
            // Starts at 0, so the first tap always passes. Taps at t=5000 and t=5800 let only the
            // first through, because 800 is not over 1000; a tap at t=6100 passes again.
            var lastClickTime: Long = 0
            override fun onClick(view: View) {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime > 1000) {
                    // The time is read again instead of reusing clickTime, so the 1000 ms window
                    // counts from after the check.
                    lastClickTime = System.currentTimeMillis()
                    val intent = Intent(this@ExamineSettingActivity, ExamineProfileActivity::class.java)
                    startActivity(intent)
                }
            }
        })
        //跳转
        findViewById<LinearLayout>(R.id.tv_private_protocol).setOnClickListener(object : View.OnClickListener {
            var lastClickTime: Long = 0
            override fun onClick(view: View) {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis()
                    val bundle = Bundle()
                    // Tag 2 marks this row and tag 1 the user-protocol row; both bundles travel
                    // under the KEY_OF_PARA_BUNDLE extra.
                    bundle.putInt("tag",2)
                    val url = AppSettings.getInstance().getString("pri_key")
                    // A missing or empty stored value under pri_key falls back to the fixed string
                    // below, so the bundle always carries a non-empty url.
                    if (url==null||url.isEmpty()){
                        bundle.putString("url","mfjejwhsx")
                    }else{
                        bundle.putString("url",url)
                    }
                    val intent = Intent(this@ExamineSettingActivity, PrivateWebActivity::class.java)
                    intent.putExtra("KEY_OF_PARA_BUNDLE", bundle)
                    startActivity(intent)
                }
            }
        })
        findViewById<LinearLayout>(R.id.tv_user_protocol).setOnClickListener(object : View.OnClickListener {
            var lastClickTime: Long = 0
            override fun onClick(view: View) {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis()
                    val bundle = Bundle()
                    bundle.putInt("tag",1)
                    // Same flow as the privacy row, reading zc_key and sending tag 1 with its own
                    // fallback string.
                    val url = AppSettings.getInstance().getString("zc_key")
                    if (url==null||url.isEmpty()){
                        bundle.putString("url","kfjejwjx")
                    }else{
                        bundle.putString("url",url)
                    }
                    val intent = Intent(this@ExamineSettingActivity, PrivateWebActivity::class.java)
                    intent.putExtra("KEY_OF_PARA_BUNDLE", bundle)
                    startActivity(intent)
                }
            }
        })
        //客服
        findViewById<LinearLayout>(R.id.ll_server_mail).setOnClickListener(object : View.OnClickListener {
            var lastClickTime: Long = 0
            override fun onClick(view: View) {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis()
                    // Button order matters: the listener's left callback matches the first label
                    // and the right callback the copy label.
                    mUserDialog = UserDialog(this@ExamineSettingActivity,"温馨提示","客服QQ:123456789","取消","复制")
                    if (mUserDialog != null) {
                        mUserDialog!!.setBtnClickListener(object : UserDialog.BtnClickListener{
                            override fun leftClicked() {

                                mUserDialog?.dismiss()
                            }

                            override fun rightClicked() {
                                KToast.info("复制成功", Toast.LENGTH_SHORT)
                                // The clip has a null label and plain-text content equal to the
                                // number shown in the dialog message.
                                clipData =  ClipData.newPlainText(null, "123456789")
                                // Putting the clip on the clipboard replaces whatever was there
                                // before; the success toast above is shown before this call.
                                clipboard!!.setPrimaryClip(clipData!!)
                                mUserDialog?.dismiss()
                            }

                        })
                    }
                    if (mUserDialog != null) {
                        mUserDialog!!.show()
                    }
                }
            }
        })
        // 注销
        findViewById<LinearLayout>(R.id.ll_cancel_account).setOnClickListener(object : View.OnClickListener {
            var lastClickTime: Long = 0
            override fun onClick(view: View) {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis()
                    // Opens the account-cancel screen directly, with no confirmation step here.
                    val intent = Intent(this@ExamineSettingActivity, CancelAccountActivity::class.java)
                    startActivity(intent)
                }
            }
        })
        findViewById<LinearLayout>(R.id.ll_logout).setOnClickListener(object : View.OnClickListener {
            var lastClickTime: Long = 0
            override fun onClick(view: View) {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis()
                    // Goes through the same debounce as the other rows, so fast double taps cannot
                    // call backLogin twice.
                    backLogin()
                }
            }
        })
        findViewById<LinearLayout>(R.id.ll_push).setOnClickListener(object : View.OnClickListener {
            var lastClickTime: Long = 0
            override fun onClick(view: View) {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis()
                    // Each accepted tap builds a new push dialog in showPushDialog rather than
                    // reusing the previous one.
                    showPushDialog()
                }
            }
        })
    }
}
