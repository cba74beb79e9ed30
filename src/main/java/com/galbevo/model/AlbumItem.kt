/*
 * Holds an album name plus a mutable flag marking its selection.
 */
package com.galbevo.model

data class AlbumItem(
    val name: String,
    var isSelected: Boolean = false
)
