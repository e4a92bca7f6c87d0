/*
 * Names the main, default and IO dispatchers in one place so callers pick them by role.
 */
package com.NorvoRia.BwKl.extension

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutinesDispatchers {
    val ui: CoroutineDispatcher = Dispatchers.Main
    val computation: CoroutineDispatcher = Dispatchers.Default
    val io: CoroutineDispatcher = Dispatchers.IO
}
