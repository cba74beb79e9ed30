/*
 * Shows a photo from the camera screen, whose file path arrives as the "photoResult" extra, after
 * the view model rotates it by its EXIF orientation. Two LiveData flags from the view model drive
 * the buttons. Retaking goes back to a fresh TakePhotoActivity. Using the photo writes the bitmap
 * as a PNG on an IO coroutine, then opens EditActivity with that file's path. The observers are
 * registered in onCreate, after the bitmap is ready, so a use press always has a bitmap to save.
 */
package com.galbevo.ui.takenphotoresult

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.galbevo.R
import com.galbevo.databinding.ActivityTakeResultBinding
import com.galbevo.ui.edit.EditActivity
import com.galbevo.ui.takephoto.TakePhotoActivity
import com.galbevo.util.ProgressDialogHelper
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.io.File
import java.io.FileOutputStream

class TakenPhotoResultActivity: AresViewModelActivity<ActivityTakeResultBinding, BaseNavigator, TakenPhotoResultViewModel>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_take_result
    }

    /**
     * Koin resolves the view model lazily on first access; vm hands it to the base activity.
     */
    private val viewModel: TakenPhotoResultViewModel by inject()

    override val vm: TakenPhotoResultViewModel get() {
        return viewModel
    }

    var path: String? = null

    //set image
    var orientedBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = vm

        //get photo path from intent
        path = intent.getStringExtra("photoResult")

        //oriented bitmap gets ready with setting
        orientedBitmap = BitmapFactory.decodeFile(path)
        // Both !! assertions need a readable image at the extra's path; a missing extra or an
        // undecodable file throws here.
        orientedBitmap = vm.orientationSettings(orientedBitmap!!, path!!)

        binding.imageViewTakenPhoto.setImageBitmap(orientedBitmap)

        vm.context =this

        observeButtonPress()
    }

    private fun observeButtonPress(){
        // Any true value reopens the camera, as back does, since the camera screen has finished.
        vm.isRephotoClicked.observe(this, object : Observer<Boolean>{
            override fun onChanged(value: Boolean?) {
                if(value == true){
                    onBackPressed()
                }
            }
        })

        vm.usePhotoClicked.observe(this, object : Observer<Boolean>{
            override fun onChanged(value: Boolean?) {
                ProgressDialogHelper.showCircularProgressDialog(this@TakenPhotoResultActivity)
                if(value == true){
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Each use overwrites the same file in app-specific external storage, so
                        // only the latest photo is kept there.
                        val myFile = File(getExternalFilesDir(null),"cartoonaress.png")
                        val fos = FileOutputStream(myFile)
                        // PNG is lossless, so the quality of 100 has no effect; a null bitmap
                        // leaves the opened file empty.
                        orientedBitmap?.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        fos.flush()
                        fos.close()
                        myFile.path?.let {
                            // The activity and dialog calls go back to the main thread, and finish
                            // removes this screen so back from the editor can't return here.
                            withContext(Dispatchers.Main){
                                EditActivity.start(this@TakenPhotoResultActivity, it)
                                ProgressDialogHelper.dismiss()
                                finish()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Back starts a new TakePhotoActivity rather than returning to the previous screen, then
     * finishes this one.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, TakePhotoActivity::class.java))
        finish()
    }
}
