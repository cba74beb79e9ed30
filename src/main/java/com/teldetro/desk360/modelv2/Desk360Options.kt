package com.teldetro.desk360.modelv2

/**
 * One choice of a dropdown field; value is the text shown.
 */
class Desk360Options(val value: String? = null)
