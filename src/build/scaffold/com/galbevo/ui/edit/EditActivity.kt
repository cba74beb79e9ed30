// Build scaffold (not app code): lets the picker and the photo review compile until the editor
// issue, which writes EditActivity, lands and deletes this file.
package com.galbevo.ui.edit

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class EditActivity : AppCompatActivity() {
    companion object {
        fun start(activity: Activity, path: String) {
            activity.startActivity(Intent(activity, EditActivity::class.java).putExtra("photopath", path))
        }
    }
}
