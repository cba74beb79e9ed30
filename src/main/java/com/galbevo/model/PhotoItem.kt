/*
 * Wraps the path string of one photo as an immutable value.
 */
package com.galbevo.model

data class PhotoItem(val path: String)
