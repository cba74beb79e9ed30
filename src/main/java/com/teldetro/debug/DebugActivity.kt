/*
 * Builds its layout in code: a text line with the title and the HermesInfo, above a Restart
 * button. It closes through one method that always reports RESULT_OK.
 */
package com.teldetro.debug

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.teldetro.debug.hermes.model.HermesInfo

/**
 * A developer screen: shows what it was built with and returns RESULT_OK with the extra "restart"
 * (true when the developer asks for the app to restart, false on back).
 */
class DebugActivity : AppCompatActivity() {

    class DebugActivityBuilder(private val title: String, private val hermesInfo: HermesInfo) {
        /**
         * The title and HermesInfo travel as extras under EXTRA_TITLE and EXTRA_HERMES, which
         * onCreate reads back.
         */
        fun build(context: Context): Intent =
            Intent(context, DebugActivity::class.java).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_HERMES, hermesInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = TextView(this)
        // A missing extra shows as the text null; the HermesInfo line is its data-class toString.
        info.text = "${intent.getStringExtra(EXTRA_TITLE)}\n${intent.getParcelableExtra<HermesInfo>(EXTRA_HERMES)}"
        val restart = Button(this)
        restart.text = "Restart"
        restart.setOnClickListener { close(true) }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(info)
        root.addView(restart)
        setContentView(root)
    }

    override fun onBackPressed() = close(false)

    private fun close(restart: Boolean) {
        // Both paths return RESULT_OK, so callers can tell restart from back only by the boolean
        // extra.
        setResult(Activity.RESULT_OK, Intent().putExtra("restart", restart))
        finish()
    }

    companion object {
        const val EXTRA_TITLE = "DEBUG_TITLE"
        const val EXTRA_HERMES = "DEBUG_HERMES_INFO"
    }
}
