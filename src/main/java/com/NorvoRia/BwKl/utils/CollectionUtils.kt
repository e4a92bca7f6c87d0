/*
 * True only for a non-null collection that has at least one element.
 */
package com.NorvoRia.BwKl.utils

object CollectionUtils {
    fun isNotEmpty(collection: Collection<*>?) = !collection.isNullOrEmpty()
}
