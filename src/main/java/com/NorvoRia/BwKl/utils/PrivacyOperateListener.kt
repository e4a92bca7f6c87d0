package com.NorvoRia.BwKl.utils

/**
 * What the privacy dialog reports: agree (top button), disagree (bottom button) and the two links,
 * 隐私协议 (Ysxy) and 注册协议 (Zcxy).
 */
interface PrivacyOperateListener {
    /**
     * The dialog does not dismiss itself; each callback decides.
     */
    fun topBtnClicked()
    fun bottomBtnClicked()
    fun clickedYsxy()
    fun clickedZcxy()
}
