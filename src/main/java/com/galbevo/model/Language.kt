/*
 * Holds a language name and code, both mutable and defaulting to empty.
 */
package com.galbevo.model

data class Language(var name: String = "", var code: String = "")
