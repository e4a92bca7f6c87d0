/*
 * yes runs its block only on true, and no runs it on false or null; both return the receiver.
 */
package com.NorvoRia.BwKl.extension

inline fun Boolean?.no(block: () -> Unit) = this.also { if (it != true) block() }

inline fun Boolean?.yes(block: () -> Unit) = this.also { if (it == true) block() }
