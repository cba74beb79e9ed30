/*
 * Kinds of page content a pager item can hold.
 */
package com.galbevo.util

enum class GalbevoPagerItemType {
    INTERACTIVE_IMAGE, IMAGE, VIDEO
}
