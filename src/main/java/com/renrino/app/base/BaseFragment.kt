/*
 * The layout is inflated once into root and reused whenever the view is recreated, so initView,
 * initObserver and initData run only for the first view. onLazyInit runs at most once, from
 * setUserVisibleHint or onResume and only after the view exists, and each such call is followed by
 * onVisibleToUser. onHiddenChanged only calls onVisibleToUser. onDestroy clears both flags, so a
 * later view creation runs the init steps again.
 */
package com.renrino.app.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * 1. 自动初始化和懒加载（调用initView,initData,initObserver），提供onLazyInit，子类通过实现onLazyInit实现懒加载
 * 2. 自动调用onVisibleToUser()，当Fragment可见时调用，可在具体子类中重写此方法实现处理可见事件
 */
abstract class BaseFragment : Fragment() {
    var isLazyInit = false
    var isViewCreated = false
    var root: View? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun onLazyInit()

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun initObserver()

    open fun onVisibleToUser() {}

    /**
     * The target activity has to read the bundle under "KEY_OF_PARA_BUNDLE". When needFinish is
     * set, the host activity is finished after the new one is started.
     */
    inline fun <reified T : BaseActivity> launch(
        needFinish: Boolean = false,
        bundle: Bundle? = null,
        flags: IntArray? = null
    ) {
        val intent = Intent(activity, T::class.java).also {
            bundle?.apply { it.putExtra("KEY_OF_PARA_BUNDLE", this) }
            flags?.forEach { flag ->
                it.addFlags(flag)
            }
        }
        activity?.startActivity(intent)
        if (needFinish) {
            activity?.finish()
        }
    }

    inline fun <reified T : BaseActivity> launchForResult(
        requestCode: Int,
        bundle: Bundle? = null
    ) {
        val intent = Intent(activity, T::class.java).also { intent ->
            bundle?.apply { intent.putExtra("KEY_OF_PARA_BUNDLE", this)}
        }
        activity?.startActivityForResult(intent, requestCode)
    }

    /**
     * The fragment itself, not its view, is the LifecycleOwner, so the observer lasts until the
     * fragment is destroyed. A null liveData is ignored and null is returned.
     */
    fun <T> observe(liveData: LiveData<T>?, block: (T) -> Unit) =
        liveData?.observe(this@BaseFragment, Observer { block(it) })

    @CallSuper
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Inside a pager the hint can arrive before the view exists. In that case nothing runs
        // here, and onResume starts the lazy init once the view is created.
        if (isVisibleToUser && isViewCreated) {
            invokeLazyInit()
            onVisibleToUser()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Android throws if a view that still has a parent is returned again, so the kept root is
        // detached from its old container first.
        val parent = root?.parent
        if (parent is ViewGroup) {
            parent.removeView(root)
        }
        if (root == null) {
            root = inflater.inflate(getLayoutId(), container, false)
        }
        return root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reused root already holds the initialized views, so the init steps are skipped when
        // the view is recreated.
        if (!isViewCreated) {
            initView(savedInstanceState)
            initObserver()
            initData()
        }
        isViewCreated = true
    }

    @CallSuper
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isViewCreated) {
            onVisibleToUser()
        }
    }

    /**
     * Walks up the parentFragment chain and returns false as soon as this fragment or any ancestor
     * is not visible.
     */
    private fun isRealVisible(): Boolean {
        var parent: Fragment = this
        var parentVisible = this.isVisible
        while (true) {
            parentVisible = if (parentVisible && parent.isVisible) {
                true
            } else {
                return false
            }

            val parentFragment = parent.parentFragment ?: break
            parent = parentFragment
        }
        return parentVisible
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // Before the lazy init, userVisibleHint decides, and it defaults to true outside a pager.
        // After the lazy init, the fragment and its ancestors must really be visible. Example: the
        // first resume with the hint true calls onLazyInit and then onVisibleToUser.
        if ((!isLazyInit && userVisibleHint || isLazyInit && isRealVisible()) && isViewCreated) {
            invokeLazyInit()
            onVisibleToUser()
        }
    }

    override fun onDestroy() {
        isLazyInit = false
        isViewCreated = false
        super.onDestroy()
    }

    /**
     * The flag is set only after onLazyInit returns, so if it throws, the next visibility event
     * tries again.
     */
    private fun invokeLazyInit() {
        if (!isLazyInit) {
            onLazyInit()
            isLazyInit = true
        }
    }
}
