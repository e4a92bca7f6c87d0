// Stand-in for Tencent's MMKV: its served AAR needs a native library that the JVM host (Robolectric)
// can't load. The app only calls initialize(), and stores nothing in MMKV.
package com.tencent.mmkv

import android.content.Context
import java.io.File

class MMKV {
    companion object {
        /**
         * Returns MMKV's root folder, files/mmkv, as the real initialize does.
         */
        @JvmStatic
        fun initialize(context: Context): String = File(context.filesDir, "mmkv").absolutePath
    }
}
