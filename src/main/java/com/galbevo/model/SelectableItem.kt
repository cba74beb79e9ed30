/*
 * Base giving subclasses a selection flag, initially false, that data-class equality ignores.
 */
package com.galbevo.model

abstract class SelectableItem {
    var isSelected = false
}
