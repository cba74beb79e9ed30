/*
 * Loads the theme for the user's language, then shows a ticket form built from it, then sends the
 * ticket and shows a success screen. The order matters because the theme is stored in the shared
 * Desk360Constants.currentType before the form layout is inflated, and the themev2 views read that
 * field in their constructors. Every request goes through call(). call() turns network failures,
 * non-2xx answers and answers without a body into null, and hands the result to its callback on
 * the main thread. Answers that arrive after the activity has started finishing are dropped.
 */
package com.teldetro.desk360.view.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.teldetro.ares.network.ServerSettings
import com.teldetro.desk360.R
import com.teldetro.desk360.helper.Desk360Constants
import com.teldetro.desk360.modelv2.Desk360ConfigResponse
import com.teldetro.desk360.view.adapter.Desk360SupportTypeAdapter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * The support screen: loads the theme for the user's language from the Desk360 server, then shows
 * the form (subject, message, send) drawn by the themev2 views; a sent ticket shows the success
 * texts with the message.
 */
class Desk360SupportActivity : AppCompatActivity() {

    /**
     * One client per activity, used for both the theme request and the ticket request. The handler
     * is how call() gets answers back onto the main thread.
     */
    private val client = OkHttpClient()
    private val gson = Gson()
    private val main = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback runs on the main thread and only while the activity is not finishing, so it
        // can show toasts and change views directly.
        call(Request.Builder().url(ServerSettings.desk360Url + "theme?language=" + Desk360Constants.languageCode).build()) { body ->
            val theme = body?.let { runCatching { gson.fromJson(it, Desk360ConfigResponse::class.java) }.getOrNull() }
            // theme is null when the body is null (network failure or non-2xx answer) or when Gson
            // throws on malformed JSON. A parsed answer without data is treated the same way. Each
            // of these cases closes the screen after an error toast.
            if (theme?.data == null) {
                Toast.makeText(this, R.string.desk360_error, Toast.LENGTH_SHORT).show()
                finish()
            } else {
                // This must run before showForm(). Desk360CreateScreenUploadText applies !! to
                // added_file_is_hidden while it is being inflated, so it would throw if the config
                // were missing.
                Desk360Constants.currentType = theme
                // A missing main_background_color falls back to white. Color.parseColor throws
                // IllegalArgumentException on a value it cannot parse, such as "white".
                window.decorView.setBackgroundColor(Color.parseColor(theme.data.general_settings?.main_background_color ?: "#ffffff"))
                showForm()
            }
        }
    }

    private fun showForm() {
        // The themev2 views style themselves from currentType while they are inflated.
        setContentView(R.layout.desk360_create_screen)
        val data = Desk360Constants.currentType?.data
        // The adapter receives ["", type1, type2, ...], so spinner position n ≥ 1 is data.types[n
        // - 1]. If types is empty, only the placeholder row exists and every send is refused.
        val types = findViewById<Spinner>(R.id.desk360_type)
        // Row 0 shows subject_field_text: no subject chosen.
        types.adapter = Desk360SupportTypeAdapter(this, R.layout.desk360_type_dropdown, listOf("") + (data?.types ?: emptyList()))
        val message = findViewById<EditText>(R.id.desk360_message)
        message.hint = data?.general_settings?.message_field_text
        // The hint uses form_input_color and the typed text uses form_input_focus_color. They
        // default to grey and black.
        message.setHintTextColor(Color.parseColor(data?.create_screen?.form_input_color ?: "#868686"))
        message.setTextColor(Color.parseColor(data?.create_screen?.form_input_focus_color ?: "#000000"))
        message.setBackgroundColor(Color.parseColor(data?.create_screen?.form_input_background_color ?: "#ffffff"))
        findViewById<android.view.View>(R.id.desk360_send).setOnClickListener {
            // Trimming makes a message of only spaces count as empty. The trimmed text is both
            // what is sent and what the success screen shows.
            val text = message.text.toString().trim()
            // Position 0 is the empty placeholder row, so it means no subject was chosen.
            if (types.selectedItemPosition == 0 || text.isEmpty()) {
                Toast.makeText(this, R.string.desk360_required, Toast.LENGTH_SHORT).show()
            } else {
                // The cast relies on the adapter list being a List<String>. The ticket's type is
                // therefore the type's text, not its index.
                send(types.selectedItem as String, text)
            }
        }
    }

    private fun send(type: String, message: String) {
        // Gson turns this map into a flat JSON object with these seven keys.
        val ticket = mapOf(
            "app_key" to Desk360Constants.appKey, "app_version" to Desk360Constants.appVersion,
            "device_id" to Desk360Constants.deviceId, "language" to Desk360Constants.languageCode,
            "is_test" to Desk360Constants.isTest, "type" to type, "message" to message
        )
        val body = gson.toJson(ticket).toRequestBody("application/json; charset=utf-8".toMediaType())
        // Any successful answer with a body counts as sent; its content is not read. On null the
        // form stays in place with its text, so the user can tap send again.
        call(Request.Builder().url(ServerSettings.desk360Url + "tickets").post(body).build()) { answer ->
            if (answer == null) {
                Toast.makeText(this, R.string.desk360_error, Toast.LENGTH_SHORT).show()
            } else {
                // The success layout replaces the form, so form views found earlier no longer
                // belong to the content view.
                setContentView(R.layout.desk360_success_screen)
                findViewById<TextView>(R.id.desk360_sent_message).text = message
            }
        }
    }

    /**
     * Runs the request off the main thread; onAnswer gets the body of a successful answer, or
     * null, on the main thread.
     */
    private fun call(request: Request, onAnswer: (String?) -> Unit) {
        // enqueue runs the request on the client's dispatcher thread, not the main thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = answer(null)

            // use() closes the response after the body is read. A non-2xx status gives null, the
            // same as an IOException, so callers cannot tell the two apart.
            override fun onResponse(call: Call, response: Response) =
                answer(response.use { if (it.isSuccessful) it.body?.string() else null })

            fun answer(body: String?) {
                // The isFinishing check drops answers that arrive after finish(), such as those
                // after a failed theme load or after the user leaves.
                main.post { if (!isFinishing) onAnswer(body) }
            }
        })
    }
}
