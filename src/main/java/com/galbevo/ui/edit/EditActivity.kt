/*
 * Lets the user restyle a photo and shows the result. onCreate decodes the photo named by the path
 * extra and wires three horizontal strips (option tabs, style categories and filters) to the view
 * model's LiveData. Every change of style, filter, intensity, crop or adjustment ends in
 * showResult, which rebuilds the whole image from originalBitmap. Style images arrive through
 * transferredImage, which also closes the progress dialog and settles the premium lock state. Crop
 * and adjust run as separate screens and hand back JSON settings in onActivityResult.
 */
package com.galbevo.ui.edit

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.R
import com.galbevo.adapter.EditOptionsAdapter
import com.galbevo.adapter.FiltersAdapter
import com.galbevo.databinding.ActivityEditBinding
import com.galbevo.databinding.ItemStyleCategoriesBinding
import com.galbevo.databinding.ItemStylesBinding
import com.galbevo.model.AdjustSettings
import com.galbevo.model.CropSettings
import com.galbevo.model.EditOptionItem
import com.galbevo.model.Style
import com.galbevo.model.StyleCategory
import com.galbevo.ui.photoadjust.PhotoAdjustActivity
import com.galbevo.util.ColorFilterGenerator
import com.galbevo.util.CoroutineHelper
import com.galbevo.util.ProgressDialogHelper
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity
import com.teldetro.ares.landing.AresLanding
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.databinding.BindableItem
import com.zomato.photofilters.imageprocessors.Filter
import java.io.File
import java.io.FileOutputStream

/**
 * The editor: the photo with an AI style (blended by the intensity slider), a colour filter, the
 * crop and the adjustments applied, in that order. The option tabs switch between the style and
 * filter strips and open the crop and adjust screens.
 */
class EditActivity : AresViewModelActivity<ActivityEditBinding, BaseNavigator, EditViewModel>() {

    companion object {
        /**
         * Extra key for the photo's file path. onCreate decodes the photo from it, and the crop
         * option passes the same path on.
         */
        const val INTENT_PHOTO_PATH = "photopath"
        /**
         * Request code handed to the landing screen that startLanding opens.
         */
        const val LANDING_REQUEST_CODE = 105

        fun start(activity: Activity, path: String) {
            activity.startActivity(Intent(activity, EditActivity::class.java).putExtra(INTENT_PHOTO_PATH, path))
        }
    }

    override val vm: EditViewModel by lazy(EditViewModelProvider(this, null, null))
    private val aresLanding: AresLanding by lazy(AresLandingProvider(this, null, null))

    override fun getLayoutResId() = R.layout.activity_edit

    /** Whether the tab (styles or colours) has a choice applied. */
    class OptionsSettings(var isAnySelected: Boolean = false)

    val expandableGroups = arrayListOf<Group>()
    val styleCategoriesGroupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Cleared whenever a style result arrives, whether or not the download succeeded.
     */
    var continuousRequest = false
    var selectedModelIndex = 0
    var selectedModelId: String? = null
    /**
     * Premium state of the style most recently chosen. styleTransferred puts it back to
     * shownStylePremium when that style's download fails.
     */
    var isSelectedStylePremium = false
    /**
     * Premium state of the style whose image is on screen. It takes the chosen value only once
     * that style's image has arrived.
     */
    private var shownStylePremium = false

    /**
     * The decoded photo. Every rebuild starts again from it.
     */
    var originalBitmap: Bitmap? = null
    /**
     * The last transferred style image, at whatever size the result came in.
     * mergeBitmapsForSharing stretches it to the photo.
     */
    var styleBitmap: Bitmap? = null
    /**
     * Recomputed on every editedBitmap call, and null while no filter is chosen.
     */
    var filterBitmap: Bitmap? = null
    var adjustBitmap: Bitmap? = null
    private var selectedFilter: Filter? = null
    /**
     * Style weight out of 255 from the slider. At 255 the style is shown alone and the per-pixel
     * blend is skipped.
     */
    private var styleIntensity = 255

    /**
     * Set in onCreate from the photo's own ratio, so it cannot be read before that. The crop
     * screen's result replaces it.
     */
    lateinit var cropSettings: CropSettings
    private var adjustSettings = AdjustSettings()
    /**
     * Index 0 belongs to the styles tab and index 1 to the filters tab, matching the option
     * positions in optionSelected.
     */
    private val optionsSettings = listOf(OptionsSettings(), OptionsSettings())
    var currentOptionsSettings = optionsSettings[0]

    private val editOptionsAdapter = EditOptionsAdapter()
    private lateinit var filtersAdapter: FiltersAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val photo = BitmapFactory.decodeFile(intent.getStringExtra(INTENT_PHOTO_PATH))
        originalBitmap = photo
        // The starting ratio is the photo's own width/height as text. For example, 4000x3000 gives
        // "1.3333334", so the first showResult keeps the photo's shape.
        cropSettings = CropSettings("${photo.width.toFloat() / photo.height}")
        // Shows the plain photo at once, before any style or filter has loaded.
        showResult()

        binding.rvEditOptions.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvEditOptions.adapter = editOptionsAdapter
        editOptionsAdapter.itemSelected = { item, position -> optionSelected(item, position) }
        vm.editOptions.observe(this, { editOptionsAdapter.updateList(it) })
        vm.getStyleOptions()

        binding.rvStyles.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvStyles.adapter = styleCategoriesGroupAdapter
        vm.styleCategories.observe(this, CategoriesObserver(this))
        vm.stylesByCategory.observe(this, StylesObserver(this))
        vm.transferredImage.observe(this, { styleTransferred(it) })
        ProgressDialogHelper.showCircularProgressDialog(this)
        vm.getStyleCategories()

        filtersAdapter = FiltersAdapter(getString(R.string.filter_none))
        binding.rvFilters.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvFilters.adapter = filtersAdapter
        // Position 0 is the "none" entry. It clears the filter and marks the current tab as having
        // no choice.
        filtersAdapter.itemSelected = { item, position ->
            filtersAdapter.update(item)
            selectedFilter = if (position == 0) null else item.filter
            currentOptionsSettings.isAnySelected = position != 0
            showResult()
        }
        // Filter thumbnails are built from the decoded photo off the main thread. If that fails,
        // CoroutineHelper shows a toast and the list is not updated.
        CoroutineHelper.doAsyncWork(this, { vm.processFilterThumbs(photo) }, { filtersAdapter.updateList(it) })

        binding.ivBackEdit.setOnClickListener { onBackPressed() }
        binding.ivShareEdit.setOnClickListener(MenuShareClickListener(this))
        binding.ivPremiumLock.setOnClickListener { startLanding() }
        binding.tvMenuIntensity.setOnClickListener {
            binding.sbIntensity.visibility =
                if (binding.sbIntensity.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.sbIntensity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // The image is rebuilt only when the thumb is released, because each rebuild blends
            // every pixel of the photo.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                styleIntensity = seekBar.progress
                showResult()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Rechecks the lock on return, in case the user's premium state changed on another screen.
        updatePremiumLock()
    }

    /**
     * Positions 0 and 1 switch strips within this screen. Positions 2 and 3 open other screens,
     * whose results come back in onActivityResult.
     */
    private fun optionSelected(item: EditOptionItem, position: Int) {
        editOptionsAdapter.update(item, position)
        when (position) {
            0, 1 -> {
                currentOptionsSettings = optionsSettings[position]
                binding.rvStyles.visibility = if (position == 0) View.VISIBLE else View.GONE
                binding.rvFilters.visibility = if (position == 1) View.VISIBLE else View.GONE
                // The intensity label shows only on the styles tab and only once a style is
                // chosen. INVISIBLE keeps its space in the layout.
                binding.tvMenuIntensity.visibility =
                    if (position == 0 && currentOptionsSettings.isAnySelected) View.VISIBLE else View.INVISIBLE
                if (position != 0) binding.sbIntensity.visibility = View.GONE
            }
            // The crop screen gets the original photo path, not the edited image, along with the
            // current crop settings as JSON.
            2 -> PhotoCropActivity.start(this, intent.getStringExtra(INTENT_PHOTO_PATH)!!, cropSettings.toJSON())
            3 -> {
                // The adjust screen gets the styled, filtered and turned image as a PNG in the
                // cache. The fixed name means each visit overwrites the previous file.
                val file = File(cacheDir, "editing.png")
                FileOutputStream(file).use { editedBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
                PhotoAdjustActivity.start(this, file.path, cropSettings.toJSON(), adjustSettings.toJSON())
            }
        }
    }

    private fun styleTransferred(result: ModelResult?) {
        ProgressDialogHelper.dismiss()
        continuousRequest = false
        if (result == null) {
            // The download failed: the style shown before stays, and so does its premium state.
            isSelectedStylePremium = shownStylePremium
            return
        }
        // On success, the shown premium state follows the chosen style.
        shownStylePremium = isSelectedStylePremium
        selectedModelId = result.id
        styleBitmap = result.bitmap
        showResult()
    }

    /**
     * The adjusted image when there is one, else the filtered image, else the photo with the style
     * drawn over it at the chosen intensity (the style is stretched to the photo's size).
     */
    fun mergeBitmapsForSharing(original: Bitmap, style: Bitmap?, filter: Bitmap?, adjust: Bitmap?): Bitmap {
        // Every call in this class passes a null adjust. The filter image already contains the
        // blended style, so returning it keeps the intensity from being applied twice.
        adjust?.let { return it }
        filter?.let { return it }
        if (style == null) return original
        val w = original.width
        val h = original.height
        // Stretches the style to the photo's exact size so the pixel arrays line up index for
        // index.
        val styled = Bitmap.createScaledBitmap(style, w, h, true)
        if (styleIntensity == 255) return styled
        // Both arrays are row-major with stride w, so index i is the same pixel in each.
        val pixels = IntArray(w * h).also { original.getPixels(it, 0, w, 0, 0, w, h) }
        val stylePixels = IntArray(w * h).also { styled.getPixels(it, 0, w, 0, 0, w, h) }
        for (i in pixels.indices) {
            // Blends each colour channel by weight. With intensity 128, an original value of 200
            // and a style value of 100 give (200*127 + 100*128)/255 = 149.
            val mix = { shift: Int -> ((pixels[i] shr shift and 0xff) * (255 - styleIntensity) + (stylePixels[i] shr shift and 0xff) * styleIntensity) / 255 shl shift }
            // Alpha is always set to opaque, whatever the photo's own alpha was.
            pixels[i] = (0xff shl 24) or mix(16) or mix(8) or mix(0)
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    /** The styled and filtered photo, turned and mirrored as the crop settings say. */
    private fun editedBitmap(): Bitmap {
        // The filter runs on the blended image, so it sees the style at its chosen intensity.
        filterBitmap = selectedFilter?.processFilter(mergeBitmapsForSharing(originalBitmap!!, styleBitmap, null, null))
        var bitmap = mergeBitmapsForSharing(originalBitmap!!, styleBitmap, filterBitmap, null)
        // Turning and mirroring happen only when the settings differ from 0 degrees and 1.
        if (cropSettings.rotation != 0f) bitmap = bitmap.rotate(cropSettings.rotation)
        if (cropSettings.flip != 1f) bitmap = bitmap.flip(cropSettings.flip)
        return bitmap
    }

    private fun showResult() {
        // Rebuilds the whole chain (blend, filter, turn, mirror) from originalBitmap on every
        // call.
        binding.ivFinal.setImageBitmap(editedBitmap())
        // Adjustments are applied as a colour filter on the view, so they stay out of the bitmap
        // that editedBitmap returns.
        binding.ivFinal.colorFilter = ColorFilterGenerator.adjustColor(adjustSettings.brightness, adjustSettings.contrast, adjustSettings.saturation, adjustSettings.hue, adjustSettings.exposure)
        val params = binding.ivFinal.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = cropSettings.aspectRatio
        binding.ivFinal.layoutParams = params
        // Posted so the matrix is set after the ratio change above has been handled by the view.
        cropSettings.matrix?.let { matrix -> binding.ivFinal.post { binding.ivFinal.setDisplayMatrix(matrix) } }
        updatePremiumLock()
    }

    private fun updatePremiumLock() {
        // The lock shows only when the chosen style is premium and the user is not.
        binding.ivPremiumLock.visibility =
            if (isSelectedStylePremium && !cacheManager.isUserPremium) View.VISIBLE else View.GONE
    }

    /** Feedback for a share that a premium style blocks: a short vibration and a shaking lock. */
    fun vibratePremiumLock() {
        // Refreshes the lock first, so the shake plays on a lock in its current state.
        updatePremiumLock()
        @Suppress("DEPRECATION")
        (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(300)
        // Shakes the lock 16 px each way over 300 ms, the same length as the vibration.
        ObjectAnimator.ofFloat(binding.ivPremiumLock, "translationX", 0f, 16f, -16f, 0f).setDuration(300).start()
    }

    private fun startLanding() {
        aresLanding.setSkuErrorListener(StartLandingSkuHandler)
        aresLanding.showLanding("SETTINGS", this, LANDING_REQUEST_CODE, StartLandingErrorLogger)
    }

    override fun onBackPressed() {
        // Back does not close the screen. The exit popup is opened instead, and finish runs only
        // when it returns YES.
        ExitPopupActivity.start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ExitPopupActivity.SHOW_EXIT_POPUP_REQUEST_CODE &&
            resultCode == ExitPopupActivity.POPUP_RESULT_CODE_YES) {
            finish()
        } else if (requestCode == PhotoCropActivity.SHOW_CROP_REQUEST_CODE && resultCode == 102 && data != null) {
            // The crop screen's settings replace the old ones entirely, including rotation, flip,
            // ratio and matrix.
            cropSettings = CropSettings.fromJSON(data.getStringExtra(PhotoCropActivity.INTENT_CROP_SETTINGS)!!)
            showResult()
        } else if (requestCode == PhotoAdjustActivity.SHOW_ADJUST_REQUEST_CODE && resultCode == 100 && data != null) {
            adjustSettings = AdjustSettings.fromJSON(data.getStringExtra(PhotoAdjustActivity.INTENT_ADJUST_SETTINGS)!!)
            showResult()
        }
    }

    /** A style of the open category; StylesObserver sets what a tap does. */
    inner class StyleGroupItem(val styleItem: Style) : BindableItem<ItemStylesBinding>() {
        /**
         * Left null by the item itself. The tap listener set in bind is what uses it.
         */
        var itemSelected: ((item: Style, view: View, position: Int) -> Unit)? = null
        /**
         * Kept so that onItemSelect and onItemDeselect can update the row without a rebind.
         */
        private var binding: ItemStylesBinding? = null

        override fun getLayout() = R.layout.item_styles

        override fun bind(viewBinding: ItemStylesBinding, position: Int) {
            binding = viewBinding
            viewBinding.styleItem = styleItem
            val premium = if (styleItem.isFree) View.GONE else View.VISIBLE
            viewBinding.ivPremiumBg.visibility = premium
            viewBinding.ivPremiumIcon.visibility = premium
            // A new listener is set on each bind so it carries the current position.
            viewBinding.llContainer.setOnClickListener(StyleItemClickListener(this, viewBinding, position))
            showSelection()
        }

        fun onItemSelect() {
            styleItem.isSelected = true
            showSelection()
        }

        fun onItemDeselect() {
            styleItem.isSelected = false
            showSelection()
        }

        private fun showSelection() {
            // A recycled row may show another style by now.
            binding?.takeIf { it.styleItem === styleItem }?.ivArrow?.visibility =
                if (styleItem.isSelected) View.VISIBLE else View.INVISIBLE
        }
    }

    /** A category header; CategoriesObserver sets what a tap does. */
    inner class StyleCategoryGroupItem(val category: StyleCategory) :
        BindableItem<ItemStyleCategoriesBinding>(), ExpandableItem {
        var itemSelected: ((item: StyleCategory, group: ExpandableGroup, position: Int) -> Unit)? = null
        /**
         * Set by Groupie's ExpandableGroup when this header becomes its parent. bind's click
         * handler reads it, so the header must sit in a group before it is tapped.
         */
        private lateinit var expandableGroup: ExpandableGroup

        override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
            expandableGroup = onToggleListener
        }

        override fun getLayout() = R.layout.item_style_categories

        override fun bind(viewBinding: ItemStyleCategoriesBinding, position: Int) {
            viewBinding.styleItem = category
            viewBinding.root.setOnClickListener { itemSelected?.invoke(category, expandableGroup, position) }
        }
    }
}
