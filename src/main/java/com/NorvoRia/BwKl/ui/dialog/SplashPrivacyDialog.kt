/*
 * Forwards each of the dialog's four taps to the PrivacyOperateListener given through
 * setOperateListener. A tap made before a listener is set does nothing.
 */
package com.NorvoRia.BwKl.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.NorvoRia.BwKl.R
import com.NorvoRia.BwKl.extension.clickThrottle
import com.NorvoRia.BwKl.utils.PrivacyOperateListener

/**
 * The first launch's privacy dialog: agree, disagree, and the links to the user agreement and the
 * privacy policy.
 */
class SplashPrivacyDialog(context: Context) : Dialog(context) {

    private var operateListener: PrivacyOperateListener? = null

    init {
        setContentView(R.layout.dialog_splash_privacy)
        // A touch outside the dialog does not close it. The back key is not blocked here.
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_user_agreement).clickThrottle { operateListener?.clickedZcxy() }
        findViewById<TextView>(R.id.tv_privacy_policy).clickThrottle { operateListener?.clickedYsxy() }
        // Agree maps to topBtnClicked and disagree to bottomBtnClicked, matching the listener's
        // top and bottom buttons.
        findViewById<TextView>(R.id.tv_agree).clickThrottle { operateListener?.topBtnClicked() }
        findViewById<TextView>(R.id.tv_disagree).clickThrottle { operateListener?.bottomBtnClicked() }
    }

    fun setOperateListener(listener: PrivacyOperateListener) {
        operateListener = listener
    }
}
