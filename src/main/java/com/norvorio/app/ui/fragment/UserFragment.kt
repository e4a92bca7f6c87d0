/*
 * Shows the saved phone number on a user settings screen and gives each row a throttled click:
 * about, cancel account and the two agreement pages open activities, the service-mail row asks
 * MainViewModel for config, and push and logout open dialogs. The mail dialog is built in
 * initObserver whenever the config LiveData emits, so it appears after the fetch that the row
 * click starts. All three dialogs share mUserDialog: each new one replaces the reference, and
 * their buttons dismiss through it. initView must set clipboard before the mail dialog's copy
 * button runs.
 */
package com.norvorio.app.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.NorvoRia.BwKl.R
import com.renrino.app.base.BaseFragment
import com.NorvoRia.BwKl.ui.activity.AboutUsActivity
import com.NorvoRia.BwKl.ui.activity.CancelAccountActivity
import com.NorvoRia.BwKl.ui.activity.LoginActivity
import com.NorvoRia.BwKl.ui.activity.PrivateWebActivity
import com.zentetec.app.ui.dialog.UserDialog
import com.NorvoRia.BwKl.utils.AppSettings
import com.NorvoRia.BwKl.utils.PreferencesOpenUtil
import com.NorvoRia.BwKl.extension.clickThrottle
import com.NorvoRia.BwKl.viewmodel.MainViewModel
import kotlinx.android.synthetic.main.fragment_home_user.*

class UserFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_home_user

    override fun onLazyInit() {

    }

    // Set in initView and force-unwrapped by the mail dialog's copy button.
    private var clipboard: ClipboardManager? = null

    private var clipData: ClipData? = null

    // Holds whichever dialog was built last. Button callbacks dismiss through this field rather
    // than a local, so they close the current dialog.
    private var mUserDialog: UserDialog? = null

    // Read once on first access and then cached for this fragment instance, so later changes to
    // the stored phone, such as logout clearing it, don't show here.
    private val phone: String? by lazy { PreferencesOpenUtil.getString("phone") }

    private val viewModel: MainViewModel by viewModels()
    override fun initData() {
        customer_mobile_tv.text = phone
    }

    override fun initObserver() {
        // Runs each time config is posted and builds and shows a new mail dialog; a null value is
        // ignored.
        observe(viewModel.getConfigBeanMutableLiveData()) {
            it?.apply {
                // Saves the mail address under this key before showing it, so other code can read
                // it.
                PreferencesOpenUtil.saveString("APP_MAIL", it.appMail)
                mUserDialog = activity?.let { context ->
                    UserDialog(
                        context,
                        "温馨提示",
                        it.appMail,
                        "取消",
                        "复制"
                    )
                }

                mUserDialog?.setBtnClickListener(
                    object : UserDialog.BtnClickListener {
                        override fun leftClicked() {
                            //取消
                            mUserDialog?.dismiss()
                        }

                        // Here it is still the config bean captured by apply, so the copied text
                        // is the address the dialog shows.
                        override fun rightClicked() {
                            Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show()
                            clipData = ClipData.newPlainText(null, it.appMail)
                            clipboard!!.setPrimaryClip(clipData!!)
                            mUserDialog?.dismiss()
                        }
                    }
                )
                mUserDialog?.show()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        ll_about_us.clickThrottle {
            val intent = Intent(activity, AboutUsActivity::class.java)
            activity?.startActivity(intent)
        }

        // Sends tag 1 and a URL in a bundle under KEY_OF_PARA_BUNDLE. When the zc_key setting is
        // null or empty, a fixed fallback string is sent instead.
        ll_register_protocol.clickThrottle {
            val bundle = Bundle()
            bundle.putInt("tag", 1)
            val url = AppSettings.getInstance().getString("zc_key")
            if (url.isNullOrEmpty()) {
                bundle.putString("url", "kfjejwjx")
            } else {
                bundle.putString("url", url)
            }
            val intent = Intent(activity, PrivateWebActivity::class.java)
            intent.putExtra("KEY_OF_PARA_BUNDLE", bundle)
            activity?.startActivity(intent)
        }
        // Works like the register row but with tag 2 and the pri_key setting.
        ll_private_protocol.clickThrottle {
            val bundle = Bundle()
            bundle.putInt("tag", 2)
            val url = AppSettings.getInstance().getString("pri_key")
            if (url.isNullOrEmpty()) {
                bundle.putString("url", "mfjejwhsx")
            } else {
                bundle.putString("url", url)
            }
            val intent = Intent(activity, PrivateWebActivity::class.java)
            intent.putExtra("KEY_OF_PARA_BUNDLE", bundle)
            activity?.startActivity(intent)
        }
        ll_server_mail.clickThrottle {
            // The result arrives through the LiveData observed in initObserver, which shows the
            // mail dialog.
            viewModel.getConfig()
        }

        ll_push.clickThrottle {
            //消息推送
            showPushDialog()
        }

        ll_cancel_account.clickThrottle {
            val intent = Intent(activity, CancelAccountActivity::class.java)
            activity?.startActivity(intent)
        }
        logout_btn.clickThrottle {
            mUserDialog = activity?.let { context ->
                UserDialog(
                    context,
                    "温馨提示",
                    "确定退出当前登录",
                    "取消",
                    "退出"
                )
            }

            mUserDialog?.setBtnClickListener(
                object : UserDialog.BtnClickListener {
                    override fun leftClicked() {
                        //取消
                        mUserDialog?.dismiss()
                    }

                    // Dismisses the dialog and clears the saved phone to an empty string. It then
                    // opens LoginActivity and finishes the host activity, so that activity leaves
                    // the back stack. The launch and finish are skipped when activity is null.
                    override fun rightClicked() {
                        mUserDialog?.dismiss()
                        PreferencesOpenUtil.saveString("phone", "")
                        activity?.let { context ->
                            val intent = Intent(activity, LoginActivity::class.java)
                            activity?.startActivity(intent)
                            context.finish()
                        }
                    }
                }
            )
            mUserDialog?.show()
        }
    }

    // The left button reports enabling and the right reports disabling; each one only shows a
    // toast and dismisses.
    internal fun showPushDialog() {
        mUserDialog = activity?.let { context ->
            UserDialog(
                context,
                "温馨提示",
                "关闭或开启推送",
                "开启",
                "关闭"
            )
        }

        mUserDialog?.setBtnClickListener(
            object : UserDialog.BtnClickListener {
                override fun leftClicked() {
                    Toast.makeText(activity, "开启成功", Toast.LENGTH_SHORT).show()
                    mUserDialog?.dismiss()
                }
                override fun rightClicked() {
                    Toast.makeText(activity, "关闭成功", Toast.LENGTH_SHORT).show()
                    mUserDialog?.dismiss()
                }
            }
        )
        mUserDialog?.show()
    }


}
