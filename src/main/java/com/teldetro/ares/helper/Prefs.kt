package com.teldetro.ares.helper

import android.content.Context
import android.content.SharedPreferences

fun getPrefs(context: Context, name: String): SharedPreferences =
    context.getSharedPreferences(name, Context.MODE_PRIVATE)
