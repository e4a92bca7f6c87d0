/*
 * Builds a prompt with two buttons and forwards each button's tap to the BtnClickListener given
 * through setBtnClickListener. Neither tap dismisses the dialog here, so the listener has to.
 */
package com.zentetec.app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.NorvoRia.BwKl.R
import com.NorvoRia.BwKl.extension.clickThrottle

/**
 * A prompt with a title, a message and two buttons.
 */
class UserDialog(context: Context, title: String, message: String?, left: String, right: String) :
    Dialog(context) {

    interface BtnClickListener {
        fun leftClicked()
        fun rightClicked()
    }

    /**
     * Null until set, so taps made before then do nothing.
     */
    private var btnClickListener: BtnClickListener? = null

    init {
        setContentView(R.layout.dialog_user)
        findViewById<TextView>(R.id.tv_dialog_title).text = title
        // A null message leaves the message view empty.
        findViewById<TextView>(R.id.tv_dialog_message).text = message
        findViewById<TextView>(R.id.tv_dialog_left).apply {
            text = left
            // The tap goes to the listener only through clickThrottle, so quick repeated taps can
            // be dropped.
            clickThrottle { btnClickListener?.leftClicked() }
        }
        findViewById<TextView>(R.id.tv_dialog_right).apply {
            text = right
            clickThrottle { btnClickListener?.rightClicked() }
        }
    }

    fun setBtnClickListener(listener: BtnClickListener) {
        btnClickListener = listener
    }
}
