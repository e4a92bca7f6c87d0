/*
 * Shows a non-cancelable loading dialog built from view_progress_dialog, counting nested show and
 * dismiss calls so it closes only after each show is matched.
 */
package com.zentetec.app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.NorvoRia.BwKl.R
import java.util.concurrent.atomic.AtomicInteger

class ProgressBarDialog(context: Context) {
  private var dialog:AlertDialog?=null

  init {
      dialog= AlertDialog.Builder(context, R.style.CustomProgressDialog).create()

      val loadView = LayoutInflater.from(context).inflate(R.layout.view_progress_dialog, null)
      dialog!!.setView(loadView, 0, 0, 0, 0)
      dialog!!.setCanceledOnTouchOutside(false)
  }
    /**
     * Counts outstanding showProgress calls.
     */
    private val loadingCount = AtomicInteger(0)

    fun dismissProgress() {
        // Two shows and one dismiss leave the count at 1 and the dialog open; an extra dismiss
        // below zero is clamped back to 0.
        if (loadingCount.decrementAndGet() <= 0) {
            if (loadingCount.get() < 0) loadingCount.set(0)
            dialog?.dismiss()
        }
    }

    fun showProgress() {
        loadingCount.incrementAndGet()
        dialog?.show()
    }
}
