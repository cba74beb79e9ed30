/*
 * Runs the camera capture screen on top of TakePhotoViewModel. It binds the view model and preview
 * view, registers LiveData observers and asks the view model to start the camera or request
 * permission. The permission result travels from onRequestPermissionsResult through
 * requestPermissionControl to isPermissionGranted, which either starts the preview or leaves the
 * screen. The shutter button shows a progress dialog and captures; imageCapturedFile then opens
 * TakenPhotoResultActivity or re-enables the shutter. A flash item adapter feeds the chosen mode
 * back to the view model, and flashClickedState drives the slide-in and slide-out of the flash
 * menu.
 */
package com.galbevo.ui.takephoto

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.core.content.ContextCompat

import com.galbevo.R
import com.galbevo.adapter.FlashItemAdapter
import com.galbevo.databinding.ActivityTakePhotoBinding
import com.galbevo.model.FlashModeItem
import com.galbevo.ui.takenphotoresult.TakenPhotoResultActivity
import com.galbevo.util.ProgressDialogHelper
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity

import org.koin.android.ext.android.inject

class TakePhotoActivity :
    AresViewModelActivity<ActivityTakePhotoBinding, BaseNavigator, TakePhotoViewModel>() {

    override val vm: TakePhotoViewModel by inject()
    private var adapter: FlashItemAdapter? = null
    private var clickedFlashModeItem: FlashModeItem? = null
    override fun getLayoutResId(): Int {
        return R.layout.activity_take_photo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = vm
        binding.activity = this
        binding.previewViewVm = binding.previewView

        // The bound flash item starts with the auto label and mode 0, which is the value
        // manageFlashImageState maps to the auto icon.
        binding.flashModeItem =
            FlashModeItem(cacheManager.getStaticKey("CAMERA_FLASH_AUTO"), 0, true)

        // Observers are registered before the permission check, so a grant delivered through
        // isPermissionGranted already has a listener that starts the camera.
        observePermissions()


        if (vm.allPermissionsGranted(this)) {
            vm.setCameraProvider(this, binding.previewView, this)
        } else {
            vm.getPermissionForCamera(this)
        }

        adapter = vm.flashItemGenerate().let { FlashItemAdapter(it, this) }
        // The clicked item is stored before update is called, because itemsUpdated reads
        // clickedFlashModeItem with a non-null assertion.
        adapter!!.onFlashItemClicked = {
            clickedFlashModeItem = it
            adapter!!.update(it)
        }

        adapter!!.itemsUpdated = {
            vm.flashOption(clickedFlashModeItem!!)
        }

        binding.recyclerViewFlash.adapter = adapter

        binding.imageViewTakePhoto.setOnClickListener {
            ProgressDialogHelper.showCircularProgressDialog(this)
            // Blocks repeated captures while one is in flight; a failed capture makes the button
            // clickable again.
            it.isClickable = false
            vm.capture()
        }

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The spread copies Array<out String> into the Array<String> the view model takes.
        vm.requestPermissionControl(requestCode, arrayOf(*permissions), grantResults, this)
    }

    private fun observePermissions() {
        vm.isPermissionGranted.observe(this) { result ->
            if (result) {
                vm.setCameraProvider(this, binding.previewView, this)
            } else {
                // Denying the camera permission closes the screen the same way the back button
                // does.
                onBackPressed()
            }
        }

        vm.imageCapturedFile.observe(this) { result ->
            if (result != null) {
                ProgressDialogHelper.dismiss()
                val intent = Intent(this, TakenPhotoResultActivity::class.java)
                // The captured result travels under the "photoResult" key for the result screen to
                // read.
                intent.putExtra("photoResult", result)
                startActivity(intent)
                // Finishing here takes the camera screen off the back stack, so going back from
                // the result screen does not return to it.
                finish()
            } else {
                // A failed capture takes the dialog down and lets the shutter be pressed again.
                ProgressDialogHelper.dismiss()
                binding.imageViewTakePhoto.isClickable = true
            }
        }

        // Each emission opens or closes the flash menu and passes the mode used to pick the icon.
        vm.flashClickedState.observe(this) { result ->
            animationChanges(result.isClicked, result.flashMode)
        }

        vm.isBackPressClicked.observe(this) {
            onBackPressed()
        }

    }


    /**
     * Opening slides the menu up from its current y offset to rest in 500 ms and shows it when the
     * slide ends. Closing slides it down by that same offset in 1000 ms, hides it and swaps the
     * flash icon. For example, with y at 800 the open animation starts drawing the menu 800 px
     * lower.
     */
    private fun animationChanges(flashState: Boolean, flashMode: Int) {
        if (flashState) {
            binding.imageViewFlash.background =
                ContextCompat.getDrawable(this, R.drawable.bg_circle)
            val animate = TranslateAnimation(0f, 0f, binding.viewContainerFlashMenu.y, 0f)
            animate.duration = 500
            binding.viewContainerFlashMenu.startAnimation(animate)
            binding.recyclerViewFlash.startAnimation(animate)

            // Visibility only changes in onAnimationEnd, so the views keep their current
            // visibility while they move.
            animate.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    binding.viewContainerFlashMenu.visibility = View.VISIBLE
                    binding.recyclerViewFlash.visibility = View.VISIBLE

                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        } else {
            val animate = TranslateAnimation(0f, 0f, 0f, binding.viewContainerFlashMenu.y)
            animate.duration = 1000

            binding.viewContainerFlashMenu.startAnimation(animate)
            binding.recyclerViewFlash.startAnimation(animate)
            // Clearing the background removes the circle that the opening branch set.
            binding.imageViewFlash.background = null

            binding.imageViewFlash.setImageResource(manageFlashImageState(flashMode))

            animate.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {

                    // INVISIBLE rather than GONE keeps the menu's layout space while it is hidden.
                    binding.viewContainerFlashMenu.visibility = View.INVISIBLE
                    binding.recyclerViewFlash.visibility = View.INVISIBLE

                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    // 0 = auto, 1 = on, 2 = off
    fun manageFlashImageState(flashType: Int): Int {
        // Mode 0 maps to auto, 1 to on and 2 to off; any other value, such as 5, falls back to the
        // auto icon.
        return when (flashType) {
            0 -> {
                R.drawable.zap_auto
            }
            1 -> {
                R.drawable.zap_on
            }
            2 -> {
                R.drawable.zap_off
            }
            else -> R.drawable.zap_auto
        }
    }

}
