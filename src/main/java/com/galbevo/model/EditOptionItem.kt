/*
 * Names one edit option; its selection flag comes from SelectableItem.
 */
package com.galbevo.model

data class EditOptionItem(
    val name: String
) : SelectableItem()
