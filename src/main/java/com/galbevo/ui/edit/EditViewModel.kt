/*
 * Holds the edit screen's state in LiveData: style categories, the styles of one category, the
 * edit option tabs and the result of a style transfer. Backend calls go through
 * CoroutineHelper.doAsyncWork, which runs the request in doBackground and hands its result to
 * doMain, where the LiveData value is set. A style transfer runs in two stages: PRDownloader
 * fetches the model file, then its completion callback runs StyleTransferExecuter in the
 * background and posts a ModelResult, or null on any failure. Filter thumbnails are built
 * synchronously and returned rather than posted.
 */
package com.galbevo.ui.edit

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galbevo.data.repo.GalbevoRepository
import com.galbevo.model.GalbevoInitResponse
import com.galbevo.model.EditOptionItem
import com.galbevo.model.FilterThumbnailItem
import com.galbevo.model.StyleCategoriesResponse
import com.galbevo.model.StyleResponse
import com.galbevo.styletransfer.StyleTransferExecuter
import com.galbevo.util.CoroutineHelper
import com.galbevo.util.FilterManager
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator
import com.zomato.photofilters.SampleFilters
import com.zomato.photofilters.imageprocessors.Filter
import java.io.File

/**
 * Every backend and asset call reads the cached GalbevoInitResponse with !!, so these methods
 * throw if that response has not been cached yet.
 */
class EditViewModel(val context: Context, private val repository: GalbevoRepository) :
    AresViewModel<BaseNavigator>() {

    /**
     * The private MutableLiveData fields are written only inside this class; screens observe the
     * read-only LiveData getters below.
     */
    private val _editOptions = MutableLiveData<List<EditOptionItem>>()
    private val _styleCategories = MutableLiveData<StyleCategoriesResponse>()
    private val _stylesByCategory = MutableLiveData<StyleResponse>()
    /**
     * Public as well as exposed below, and set to null after a failed download or model run, so
     * observers of transferredImage must accept null.
     */
    val _transferredImage = MutableLiveData<ModelResult>()

    val styleCategories: LiveData<StyleCategoriesResponse>
        get() = _styleCategories
    val editOptions: LiveData<List<EditOptionItem>>
        get() = _editOptions
    val stylesByCategory: LiveData<StyleResponse>
        get() = _stylesByCategory
    val transferredImage: LiveData<ModelResult>
        get() = _transferredImage


    /**
     * Builds the Bearer header from the cached api_token and posts the response body; unlike
     * getStylesByCategory, an IOException is not caught here.
     */
    fun getStyleCategories() {
        CoroutineHelper.doAsyncWork(
            context = context,
            doBackground = {
                val token = "Bearer ${cacheManager.readObject(
                    null,
                    GalbevoInitResponse::class.java
                )!!.meta.api_token}"
                repository.getStyleCategories(token)
            },
            doMain = {
                println("styleCategories: $it")
                _styleCategories.value = it.body()
            }
        )
    }


    fun getStylesByCategory(id: Int) {
        CoroutineHelper.doAsyncWork(
            context = context,
            doBackground = {
                val token = "Bearer ${cacheManager.readObject(
                    null,
                    GalbevoInitResponse::class.java
                )!!.meta.api_token}"
                // A failed request posts null, so the observer reports it and takes taps again.
                try { repository.getStylesByCategory(token, id) } catch (e: java.io.IOException) { null }
            },
            doMain = {
                println("styles: $it")
                _stylesByCategory.value = it?.body()
            }
        )
    }


    /**
     * Builds the four tabs synchronously, labelled from static keys, with the styles tab selected
     * first; it sets value directly, so it must be called on the main thread.
     */
    fun getStyleOptions() {
        val list = listOf(
            EditOptionItem(cacheManager.getStaticKey("STYLES_STYLES")).apply { isSelected = true },
            EditOptionItem(cacheManager.getStaticKey("STYLES_COLORS")),
            EditOptionItem(cacheManager.getStaticKey("STYLES_CROP")),
            EditOptionItem(cacheManager.getStaticKey("STYLES_ADJUST"))
        )
        _editOptions.value = list
    }

    /**
     * The model is saved as file m inside dir and the executer is handed dir.path, so both must
     * name the same directory. modelName is appended to base_asset_url with no separator added
     * between them.
     */
    fun applyStyleTransferToImage(dir: File, modelId: String, modelName: String, targetBmp: Bitmap) {
        println(cacheManager.readObject(null, GalbevoInitResponse::class.java)!!.meta.base_asset_url.toString())
        println(cacheManager.readObject(null, GalbevoInitResponse::class.java)!!.meta.base_asset_url + modelName)
        // Both timeouts are in milliseconds, so each allows 50 seconds.
        PRDownloader.download(
            cacheManager.readObject(null, GalbevoInitResponse::class.java)!!.meta.base_asset_url + modelName,
            dir.absolutePath,
            "m"
        )
            .setConnectTimeout(50000)
            .setReadTimeout(50000)
            .build()
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    println("download complete")
                    CoroutineHelper.doAsyncWork(
                        context = context,
                        doBackground = {
                            val executer =
                                StyleTransferExecuter(
                                    context
                                )
                            // A model that can't be run ends as a failed download does.
                            try {
                                // Tags the output with modelId so an observer can tell which style
                                // produced the image.
                                ModelResult(
                                    executer.execute(
                                        dir.path,
                                        targetBmp
                                    ), modelId
                                )
                            } catch (e: Exception) { null }
                        },
                        doMain = {
                            if (it == null) onError(null) else _transferredImage.value = it
                        }
                    )
                }

                // Also reached from doMain with a null error when the model fails, so both kinds
                // of failure post null and show the same toast.
                override fun onError(error: com.downloader.Error?) {
                    _transferredImage.value = null
                    Toast.makeText(context, "Can't use this style", Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * Runs on the caller's thread and returns six items for indices 0 to 5, index 0 being a Filter
     * with no settings.
     */
    fun processFilterThumbs(targetImage: Bitmap): ArrayList<FilterThumbnailItem> {
        val list = arrayListOf<FilterThumbnailItem>()
        for (i in 0..5) {
            FilterThumbnailItem(targetImage, getFilter(i)).also { filterBit ->
                filterBit.bitmap = Bitmap.createScaledBitmap(filterBit.bitmap!!, 640, 640, false)
                // The filtered output replaces the scaled copy, so bitmap ends as the finished
                // thumbnail.
                filterBit.bitmap = filterBit.filter?.processFilter(filterBit.bitmap)
                list.add(filterBit)
            }
        }
        return list
    }

    /**
     * Index 0 and any index outside 0 to 15 give a plain Filter; 1 to 5 are library presets and 6
     * to 15 come from FilterManager.createMyFilter with two float arguments.
     */
    private fun getFilter(index: Int): Filter {
        return when (index) {
            0 -> Filter()
            1 -> SampleFilters.getStarLitFilter()
            2 -> SampleFilters.getBlueMessFilter()
            3 -> SampleFilters.getAweStruckVibeFilter()
            4 -> SampleFilters.getLimeStutterFilter()
            5 -> SampleFilters.getNightWhisperFilter()
            6 -> FilterManager.createMyFilter(174f, 280f)
            7 -> FilterManager.createMyFilter(55f, 5f)
            8 -> FilterManager.createMyFilter(200f, 80f)
            9 -> FilterManager.createMyFilter(50f, 150f)
            10 -> FilterManager.createMyFilter(200f, 80f)
            11 -> FilterManager.createMyFilter(200f, 120f)
            12 -> FilterManager.createMyFilter(174f, 300f)
            13 -> FilterManager.createMyFilter(100f, 10f)
            14 -> FilterManager.createMyFilter(125f, 96f)
            15 -> FilterManager.createMyFilter(174f, 200f)
            else -> Filter()
        }
    }
}
