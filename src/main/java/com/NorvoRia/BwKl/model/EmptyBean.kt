/*
 * Data class holding only a nullable id, which defaults to null.
 */
package com.NorvoRia.BwKl.model

data class EmptyBean(
    var id: String? = null
)
