package com.teldetro.logger

import android.Manifest
import android.content.Context
import android.content.DialogInterface

import androidx.core.content.ContextCompat

import java.io.File
import java.io.FileFilter

class LogList {

     private val context: Context
    private val STORAGE_PERMISSION_CODE = 1
    private var nextLine: Array<String>? = null
    private val list: List<String>
    private var adminPopup: DialogInterface? = null
    private var isAdminPopupActive = false

    constructor(context: Context, list: List<String>, isLogEnabled: Boolean) {
        this.context = context
        this.list = list

        // The permission state is only queried; nothing is requested here.
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Searches for the most recently modified log within a given folder
     *
     * @param folder the folder to search
     * @return the most recently modified log, null if there are none
     */
    private fun lastFileModified(folder: File): File? {
        // Returns null when no entry passes the filter.
        var files: Array<File> = folder.listFiles(LastFileModifiedFilter)
        var ret: File? = null
        // Starting at the minimum means any matching file wins the first comparison, even one
        // reporting 0. Strict ">" keeps the earliest-listed file on equal timestamps.
        var lastMod = Long.MIN_VALUE
        for(file in files) {
            if(file.lastModified() > lastMod) {
                ret = file
                lastMod = file.lastModified()
            }
        }
        return ret
    }

    /**
     * Filter class listing the log files.
     */
    private object LastFileModifiedFilter : FileFilter {
        override fun accept(file: File): Boolean {
            val name = file.name
            // Needs one of the two prefixes plus at least one character after the last dot:
            // "log.1" and "LoggerFile.txt" pass, "log." does not.
            return (name.startsWith("LoggerFile.") || name.startsWith("log.")) && name.lastIndexOf(".") + 1 < name.length
        }
    }
}
