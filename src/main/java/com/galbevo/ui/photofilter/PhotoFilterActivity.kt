/*
 * Shows a photo loaded from a file path passed in the intent and offers a row of filtered previews
 * of it. onCreate decodes the file, shows it, and passes the bitmap to generateThumbs.
 * generateThumbs resets the view model, pairs fifteen thumbnail items with filters, has the view
 * model scale and filter them, and binds the result to the list. Tapping a preview applies that
 * item's filter to a new scaled copy of the original bitmap.
 */
package com.galbevo.ui.photofilter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle

import com.galbevo.R
import com.galbevo.adapter.FilteredPhotoAdapter
import com.galbevo.databinding.ActivityPhotoFilterBinding
import com.galbevo.model.FilterThumbnailItem
import com.galbevo.util.FilterManager
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity
import com.zomato.photofilters.SampleFilters
import com.zomato.photofilters.imageprocessors.Filter

import org.koin.android.ext.android.getKoin

class PhotoFilterActivity : AresViewModelActivity<ActivityPhotoFilterBinding, BaseNavigator, PhotoFilterViewModel>() {

    override fun getLayoutResId(): Int = R.layout.activity_photo_filter

    /**
     * Koin's root scope supplies this instance on first access; later accesses reuse it.
     */
    override val vm: PhotoFilterViewModel by lazy { getKoin().rootScope.get<PhotoFilterViewModel>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "bmp" extra is a file path, not bitmap data.
        val path = intent.getStringExtra("bmp")
        val bitmap = BitmapFactory.decodeFile(path)

        binding.imageViewMainPhoto.setImageBitmap(bitmap)

        generateThumbs(bitmap)
    }

    /**
     * Every item starts with the same source bitmap, and only its filter differs; processThumbs
     * later replaces each item's bitmap with its own filtered copy.
     */
    fun generateThumbs(bitmap: Bitmap) {
        val normalThumb = FilterThumbnailItem(bitmap)
        val starLitThumb = FilterThumbnailItem(bitmap)
        val blueMessThumb = FilterThumbnailItem(bitmap)
        val aweStruckThumb = FilterThumbnailItem(bitmap)
        val limeStutterThumb = FilterThumbnailItem(bitmap)
        val nightWhisperItem = FilterThumbnailItem(bitmap)
        val warmItem = FilterThumbnailItem(bitmap)
        val coldItem = FilterThumbnailItem(bitmap)
        val instaItem = FilterThumbnailItem(bitmap)
        val vintageItem = FilterThumbnailItem(bitmap)
        val nightItem = FilterThumbnailItem(bitmap)
        val sepiaItem = FilterThumbnailItem(bitmap)
        val whiteItem = FilterThumbnailItem(bitmap)
        val beachItem = FilterThumbnailItem(bitmap)
        val greenItem = FilterThumbnailItem(bitmap)

        // Must come first, because processThumbs walks every item added since the last clear.
        vm.clearThumbs()

        // A Filter with no sub-filters is the unfiltered choice.
        normalThumb.filter = Filter()
        vm.addFilteredImage(normalThumb)

        starLitThumb.filter = SampleFilters.getStarLitFilter()
        vm.addFilteredImage(starLitThumb)

        blueMessThumb.filter = SampleFilters.getBlueMessFilter()
        vm.addFilteredImage(blueMessThumb)

        aweStruckThumb.filter = SampleFilters.getAweStruckVibeFilter()
        vm.addFilteredImage(aweStruckThumb)

        limeStutterThumb.filter = SampleFilters.getLimeStutterFilter()
        vm.addFilteredImage(limeStutterThumb)

        nightWhisperItem.filter = SampleFilters.getNightWhisperFilter()
        vm.addFilteredImage(nightWhisperItem)

        // The order of these add calls sets the order of the thumbnails in the list.
        warmItem.filter = FilterManager.createMyFilter(174f, 280f)
        vm.addFilteredImage(warmItem)

        coldItem.filter = FilterManager.createMyFilter(55f, 5f)
        vm.addFilteredImage(coldItem)

        instaItem.filter = FilterManager.createMyFilter(200f, 80f)
        vm.addFilteredImage(instaItem)

        vintageItem.filter = FilterManager.createMyFilter(50f, 150f)
        vm.addFilteredImage(vintageItem)

        nightItem.filter = FilterManager.createMyFilter(200f, 120f)
        vm.addFilteredImage(nightItem)

        sepiaItem.filter = FilterManager.createMyFilter(174f, 300f)
        vm.addFilteredImage(sepiaItem)

        whiteItem.filter = FilterManager.createMyFilter(100f, 10f)
        vm.addFilteredImage(whiteItem)

        beachItem.filter = FilterManager.createMyFilter(125f, 96f)
        vm.addFilteredImage(beachItem)

        greenItem.filter = FilterManager.createMyFilter(174f, 200f)
        vm.addFilteredImage(greenItem)

        // All fifteen bitmaps are scaled and filtered here, on the calling thread.
        val thumbs = vm.processThumbs()

        val thumbsAdapter = FilteredPhotoAdapter(thumbs)

        binding.recyclerViewFilter.adapter = thumbsAdapter
        thumbsAdapter.notifyDataSetChanged()
        // Starts from the original bitmap, not the thumbnail, scaled to the view's width and half
        // its height; a 1080 by 1600 view gives 1080 by 800.
        thumbsAdapter.onFilterItemClicked = {
            binding.imageViewMainPhoto.setImageBitmap(it.filter?.processFilter(Bitmap.createScaledBitmap(bitmap, binding.imageViewMainPhoto.width, binding.imageViewMainPhoto.height / 2, false)))
        }
    }
}
