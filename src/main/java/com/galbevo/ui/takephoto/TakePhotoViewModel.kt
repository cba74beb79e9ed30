/*
 * Drives a CameraX photo screen: it asks for camera and storage permissions, binds a preview and
 * an image capture use case to a lifecycle, switches lenses, sets flash modes and saves photos to
 * temp files. Results reach the screen only through the MutableLiveData fields, posted so that any
 * thread may report. lensFacing and flashMode are read each time startCamera builds its use cases,
 * so changing them takes effect on the next bind. capture and flashOption need a bound
 * imageCapture: capture checks for it, while flashOption swallows the exception.
 */
package com.galbevo.ui.takephoto

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.galbevo.model.FlashClickState
import com.galbevo.model.FlashModeItem
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator
import java.io.File

class TakePhotoViewModel : AresViewModel<BaseNavigator>() {

    /**
     * Used both to ask for permissions and to recognise the answer in requestPermissionControl;
     * results with any other code are ignored.
     */
    private val REQUEST_CODE_PERMISSIONS = 100
    private val REQUIRED_PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    var isPermissionGranted = MutableLiveData<Boolean>()
    var isBackPressClicked = MutableLiveData<Boolean>()
    var imageCapturedFile = MutableLiveData<String>()
    var flashClickedState = MutableLiveData<FlashClickState>()
    var lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * In the shown code it is only set to true or false, which keeps the !! in flashOption from
     * failing.
     */
    var isFlashClicked : Boolean? = false
    lateinit var cameraProvider: ProcessCameraProvider
    lateinit var imageCapture: ImageCapture
    var vmContext : Context? = null
    @ImageCapture.FlashMode var flashMode = 0
    /**
     * Ignores grantResults and re-checks the current grant state, so true is posted only when
     * every required permission is held.
     */
    fun requestPermissionControl(requestCode: Int, permissions: Array<String>, grantResults: IntArray, context: Context) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted(context)) {
                isPermissionGranted.postValue(true)
            } else {
                isPermissionGranted.postValue(false)
            }
        }
    }
    /**
     * Returns false at the first permission not granted; an empty list would give true.
     */
    fun allPermissionsGranted(context: Context): Boolean {
        for (permission in REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    @SuppressLint("RestrictedApi")
    fun startCamera(previewView: PreviewView, cameraProvider: ProcessCameraProvider, lifecycleOwner: LifecycleOwner) {
        val preview = Preview.Builder().build()
        imageCapture = ImageCapture.Builder()
            .setFlashMode(flashMode)
            .build()
        preview.setSurfaceProvider(previewView.previewSurfaceProvider)

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        // Binding to lifecycleOwner ties the camera to that owner's lifecycle.
        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture)
    }
    /***
     * Check Camera and start camera considering lense facing
     * */
    fun setCameraProvider(context: Context, previewView: PreviewView, lifecycleOwner: LifecycleOwner) {
        vmContext = context
        // The check is needed because reading an unset lateinit throws; on later calls it releases
        // the old use cases before rebinding.
        if (::cameraProvider.isInitialized) {
            cameraProvider.unbindAll()
        }
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        // The provider arrives through a future; the listener runs on the main thread once it is
        // ready, stores it and binds.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            startCamera(previewView, cameraProvider, lifecycleOwner)
        }, ContextCompat.getMainExecutor(context))
    }
    /*
    * Camera Permission
    * */
    fun getPermissionForCamera(activity: Activity){
        ActivityCompat.requestPermissions(
            activity,
            REQUIRED_PERMISSIONS,
            REQUEST_CODE_PERMISSIONS
        )
    }
    /**
     * Capture Photo From Camera
     * **/
    fun capture() {
        // Before startCamera has bound a camera there is nothing to capture with, which is
        // reported as a failed capture. The file name starts with the current time in milliseconds.
        if (!::imageCapture.isInitialized) {
            imageCapturedFile.postValue(null)
            return
        }
        val outputFileNameWithPath = createTempFile(
            System.currentTimeMillis().toString(),
            ".jpg"
        )
        val options =
            ImageCapture.OutputFileOptions.Builder(File(outputFileNameWithPath.path)).build()
        // The executor runs the callback directly on whatever thread CameraX uses, which is why
        // results use postValue.
        imageCapture.takePicture(
            options,
            { it.run() },
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(results: ImageCapture.OutputFileResults) {
                    imageCapturedFile.postValue(outputFileNameWithPath.path)
                }

                // A null path is the one failure signal, the same as when no camera is bound yet.
                override fun onError(exception: ImageCaptureException) {
                    imageCapturedFile.postValue(null)
                }
            })

    }
    /**
     * Switch between back and front camera
     * **/
    fun switchCamera(context: Context, previewView: PreviewView, lifecycleOwner: LifecycleOwner) {
        // BACK becomes FRONT; any other value becomes BACK.
        lensFacing = if (lensFacing==CameraSelector.LENS_FACING_BACK){
            CameraSelector.LENS_FACING_FRONT
        } else{
            CameraSelector.LENS_FACING_BACK
        }
        try {
            setCameraProvider(context,previewView, lifecycleOwner)
        }catch (e : Exception){
        }
    }
    /*
    * flash option
    * */
    @SuppressLint("UnsafeOptInUsageError")
    fun flashOption(flashModeItem: FlashModeItem) {
        // Flips on each call: false becomes true, and true becomes false.
        isFlashClicked = isFlashClicked != true
        flashMode = flashModeItem.flashType
        val flashClickState = FlashClickState(isFlashClicked!!,flashMode)
        try {
            flashClickedState.postValue(flashClickState)
            // The state is posted first, so observers see it even when imageCapture is unset and
            // this assignment throws.
            imageCapture.flashMode = flashMode
        }catch (e : Exception){
        }
    }
    /**
     * Returns three items in the order on, auto, off, with labels from cacheManager static keys;
     * only auto gets true as its third argument.
     */
    fun flashItemGenerate() : ArrayList<FlashModeItem>{
        val itemList = ArrayList<FlashModeItem>()
        itemList.add(
            FlashModeItem(
                cacheManager.getStaticKey("CAMERA_FLASH_ON"),
                ImageCapture.FLASH_MODE_ON, false
            )
        )

        itemList.add(
            FlashModeItem(
                cacheManager.getStaticKey("CAMERA_FLASH_AUTO"),
                ImageCapture.FLASH_MODE_AUTO, true
            )
        )

        itemList.add(
            FlashModeItem(
                cacheManager.getStaticKey("CAMERA_FLASH_OFF"),
                ImageCapture.FLASH_MODE_OFF, false
            )
        )
        return itemList
    }
    /**
     * go back
     * **/
    fun goBack() {
        // Only signals the press; the observer decides what going back means.
        isBackPressClicked.postValue( true)
    }
}
