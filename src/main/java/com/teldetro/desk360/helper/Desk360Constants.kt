package com.teldetro.desk360.helper

import android.content.Context
import android.content.Intent
import com.teldetro.desk360.modelv2.Desk360ConfigResponse
import com.teldetro.desk360.view.activity.Desk360SupportActivity

object Desk360Constants {
    /** The theme the support screen is drawn with; loaded from the Desk360 server. */
    var currentType: Desk360ConfigResponse? = null

    var appKey = ""
    var appVersion = ""
    var deviceId = ""
    var languageCode = ""
    var isTest = false

    /**
     * Keeps the app's details for the tickets and returns the Intent of the support screen.
     * token and targetId (a push token and a ticket to open) are not used by this form.
     */
    fun initDesk360(
        context: Context, token: String, targetId: String, appVersion: String, deviceId: String,
        appKey: String, languageCode: String, isTest: Boolean
    ): Intent {
        this.appVersion = appVersion
        this.deviceId = deviceId
        this.appKey = appKey
        this.languageCode = languageCode
        this.isTest = isTest
        return Intent(context, Desk360SupportActivity::class.java)
    }
}
