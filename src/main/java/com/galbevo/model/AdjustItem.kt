/*
 * Names one adjustment of a given AdjustType, and only value is mutable.
 */
package com.galbevo.model

import com.galbevo.util.AdjustType

data class AdjustItem(val adjustName: String = "",
                      val adjustType: AdjustType, var value: Int)
