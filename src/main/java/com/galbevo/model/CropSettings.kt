/*
 * Holds crop parameters and converts them to JSON and back through one shared Gson with a Matrix
 * adapter.
 */
package com.galbevo.model

import android.graphics.Matrix

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

data class CropSettings(
    var aspectRatio: String,
    var matrix: Matrix? = null,
    var flip: Float = 1f,
    var rotation: Float = 0f
) {

    /**
     * Writes every field; a null matrix is omitted, since this Gson does not serialize nulls.
     */
    fun toJSON(): String = gson.toJson(this)

    companion object {
        // The matrix goes through JSON as its nine values, not as its native handle.
        private val gson = GsonBuilder().registerTypeAdapter(Matrix::class.java, object : JsonSerializer<Matrix>, JsonDeserializer<Matrix> {
            // Reads the matrix's nine values into a fresh array and serializes that array.
            override fun serialize(src: Matrix, type: Type, c: JsonSerializationContext): JsonElement =
                c.serialize(FloatArray(9).also { src.getValues(it) })

            // Builds a new Matrix and loads it with the deserialized nine-value array.
            override fun deserialize(json: JsonElement, type: Type, c: JsonDeserializationContext): Matrix =
                Matrix().apply { setValues(c.deserialize<FloatArray>(json, FloatArray::class.java)) }
        }).create()

        // Reverses toJSON, rebuilding the matrix from its stored values.
        fun fromJSON(json: String): CropSettings = gson.fromJson(json, CropSettings::class.java)
    }
}
