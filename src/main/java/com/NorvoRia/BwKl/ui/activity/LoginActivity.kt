package com.NorvoRia.BwKl.ui.activity

import android.os.Build
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import com.NorvoRia.BwKl.R
import com.NorvoRia.BwKl.extension.clickThrottle
import com.NorvoRia.BwKl.utils.KToast
import com.NorvoRia.BwKl.utils.PreferencesOpenUtil
import com.NorvoRia.BwKl.utils.UploadUtils
import com.NorvoRia.BwKl.viewmodel.LoginViewModel
import com.renrino.app.base.BaseActivity
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Phone and verification code. A good login opens the face that the saved mobileType names, as
 * SplashActivity routes: 1 the savings plans, anything else the products.
 */
class LoginActivity : BaseActivity() {

    private val viewModel: LoginViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.activity_login

    override val needToolbar: Boolean
        get() = false

    /**
     * Read afresh on each tap and trimmed, so a phone of spaces alone counts as empty.
     */
    private fun phone() = findViewById<EditText>(R.id.et_phone).text.toString().trim()

    private fun code() = findViewById<EditText>(R.id.et_code).text.toString().trim()

    /**
     * This device's first IPv4 address that is not the loopback; empty when there is none.
     */
    private fun localIp(): String = runCatching {
        // Any exception while listing interfaces or addresses yields the empty string rather than
        // a crash.
        NetworkInterface.getNetworkInterfaces().toList()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress
    }.getOrNull() ?: ""

    override fun initView() {
        findViewById<TextView>(R.id.tv_send_code).clickThrottle {
            if (phone().isEmpty()) {
                KToast.info("请输入手机号")
            } else {
                // The progress stays until the code's answer or its error dismisses it.
                showProgress()
                viewModel.sendVerifyCode(phone())
            }
        }
        findViewById<TextView>(R.id.tv_login).clickThrottle {
            when {
                // The phone is checked before the code, so only the first missing field gets a
                // toast.
                phone().isEmpty() -> KToast.info("请输入手机号")
                code().isEmpty() -> KToast.info("请输入验证码")
                else -> {
                    showProgress()
                    // The device model, the local IPv4 (possibly empty) and the device id go along
                    // with the login.
                    viewModel.login(phone(), code(), Build.MODEL, localIp(), UploadUtils.oaid)
                }
            }
        }
    }

    override fun initObserver() {
        observe(viewModel.emptyBeanLiveData) {
            dismissProgress()
            KToast.info("验证码已发送")
        }
        observe(viewModel.loginBeanLiveData) {
            dismissProgress()
            // An unset mobileType reads as 0, as does a missing preferences file (null), and
            // either one opens MainActivity.
            if (PreferencesOpenUtil.getInt("mobileType") == 1) {
                // needFinish closes the login, so back does not return to it.
                launch<ExamineHomeActivity>(needFinish = true)
            } else {
                launch<MainActivity>(needFinish = true)
            }
        }
        observe(viewModel.errorLiveData) {
            dismissProgress()
            // 5: the code was not sent; 3: the login failed, with the server's message if any.
            KToast.info(if (it.status == 5) "验证码发送失败" else it.msg.ifEmpty { "登录失败" })
        }
    }

    override fun initData() {
    }
}
