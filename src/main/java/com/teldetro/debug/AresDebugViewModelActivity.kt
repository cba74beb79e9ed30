/*
 * Converts accelerometer readings to g, treats a total force above SHAKE_G as a shake and counts
 * shakes that follow each other closely. The sensor is registered in onResume only for debug apps
 * and dropped in onPause.
 */
package com.teldetro.debug

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.databinding.ViewDataBinding
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity
import kotlin.math.sqrt

/**
 * An AresViewModelActivity that, in a debug app only, listens to the accelerometer while resumed
 * and reports shakes: onDeviceShake(count) with the count of shakes in a row (reset after a pause).
 */
abstract class AresDebugViewModelActivity<T : ViewDataBinding, N : BaseNavigator, V : AresViewModel<N>> :
    AresViewModelActivity<T, N, V>(), SensorEventListener {

    abstract fun isDebugApp(): Boolean

    open fun onDeviceShake(shakeCount: Int) {}

    private var shakeCount = 0
    private var lastShake = 0L

    private val sensorManager get() = getSystemService(Context.SENSOR_SERVICE) as SensorManager

    override fun onResume() {
        super.onResume()
        if (isDebugApp()) {
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values.map { it / SensorManager.GRAVITY_EARTH }
        val now = System.currentTimeMillis()
        // Readings under 2.7 g are ignored, and so is any reading within 500 ms of the last
        // counted shake; at rest the magnitude is about 1 g.
        if (sqrt(x * x + y * y + z * z) < SHAKE_G || now - lastShake < SHAKE_GAP_MS) return
        // lastShake starts at 0, so the first shake counts as 1. Example: shakes at 10000 and
        // 10800 ms give 1 and 2; the next, at 14000 ms, comes 3200 ms later and restarts the count
        // at 1.
        shakeCount = if (now - lastShake > SHAKE_RESET_MS) 1 else shakeCount + 1
        lastShake = now
        onDeviceShake(shakeCount)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private companion object {
        const val SHAKE_G = 2.7f
        const val SHAKE_GAP_MS = 500
        const val SHAKE_RESET_MS = 3000
    }
}
