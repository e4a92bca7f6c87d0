/*
 * Base for bottom sheet dialogs: subclasses supply a layout id and an onInit hook, and this class
 * inflates, caches and reattaches that layout. onViewCreated runs onInit once per view lifetime,
 * then either blocks drag-to-close or makes the sheet full screen, depending on scrollCloseForbid.
 * onDestroyView resets the once-flag and clears dialog listeners, so a recreated view runs onInit
 * again on the cached root.
 */
package com.zentetec.app.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import com.NorvoRia.BwKl.extension.forbidScroll
import com.NorvoRia.BwKl.extension.fullScreen
import com.NorvoRia.BwKl.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomDialogFragment : BottomSheetDialogFragment() {

    /**
     * Subclasses override this to true to block drag-to-close; onViewCreated then calls
     * forbidScroll and attaches the touch listener instead of calling fullScreen.
     */
    open val scrollCloseForbid: Boolean = false

    /**
     * Inflated once and reused; onCreateView detaches it from any earlier parent before returning
     * it, since a view cannot be added to two parents.
     */
    var root: View? = null

    /**
     * Set after onInit runs and cleared in onDestroyView, so onInit runs once per view creation.
     */
    var isViewCreated: Boolean = false

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun onInit(savedInstanceState: Bundle?)

    /**
     * 修改主题样式
     */
    override fun getTheme(): Int = R.style.TransparentBottomSheetStyle


    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let { dialog?.ownerActivity = it }

        if (savedInstanceState != null) {
            // With no saved dialog bundle under this key, the method returns early and nothing is
            // restored.
            var dialogState = savedInstanceState.getBundle("android:savedDialogState") ?: return
            dialog?.onRestoreInstanceState(dialogState)
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isViewCreated) onInit(savedInstanceState)
        isViewCreated = true

        //根据scrollCloseForbid选择禁止下拉关闭或全屏处理
        if (scrollCloseForbid) {
            forbidScroll()
            view.setOnTouchListener(onTouchListener)
        } else {
            fullScreen()
        }
    }

    /*禁止下拉*/
    private val onTouchListener = View.OnTouchListener { v, event ->
        isCancelable = (event.action != MotionEvent.ACTION_MOVE)
        return@OnTouchListener false
    }

    @CallSuper
    override fun onDestroyView() {
        isViewCreated = false
        // Listeners are cleared before the view is torn down.
        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //判断页面恢复
        val alreadyView = root != null
        if (alreadyView) (root?.parent as? ViewGroup)?.removeView(root)
        if (!alreadyView) root = inflater.inflate(getLayoutId(), container, false)
        return root
    }

}
