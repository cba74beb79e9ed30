/*
 * Robolectric tests for four RecyclerView adapters. bind() creates and binds holders directly,
 * with no RecyclerView laid out, so each bind gives a fresh holder showing the adapter's current
 * state. A plain Application replaces the app's own, with AppTheme set so the row layouts inflate.
 */
package com.galbevo.adapter

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.galbevo.R
import com.galbevo.model.AdjustItem
import com.galbevo.model.AlbumItem
import com.galbevo.model.EditOptionItem
import com.galbevo.ui.edit.CropCategoryOption
import com.galbevo.util.AdjustType
import com.teldetro.ares.helper.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdaptersTest {

    private val context = RuntimeEnvironment.getApplication()
        .apply { setTheme(R.style.AppTheme) }

    private fun <VH : RecyclerView.ViewHolder> bind(adapter: RecyclerView.Adapter<VH>, position: Int): VH {
        // The FrameLayout is only a parent for inflation. Asking for the view type of the position
        // gives a holder of the right kind if rows differ.
        val holder = adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder
    }

    @Test
    fun albumsAdapterShowsAllPhotosFirstAndMarksTheSelectedAlbum() {
        val cacheManager = CacheManager(context, "test")
        // The label of the first row comes from the ALBUM_ALL_PHOTOS entry of STATIC_KEYS in this
        // cache, not from the album list.
        cacheManager.writeObject("STATIC_KEYS", hashMapOf("ALBUM_ALL_PHOTOS" to "All photos"))
        val adapter = AlbumsAdapter()
        val camera = AlbumItem("Camera")
        // Two albums give three rows: "All photos" at 0, then Camera at 1 and Screenshots at 2.
        adapter.updateList(listOf(camera, AlbumItem("Screenshots")), cacheManager)

        val first = bind(adapter, 0).binding
        assertEquals("All photos", first.tvAlbumname.text.toString())
        // Before any update, the "All photos" row is the selected one: its marker is visible and
        // its text is white.
        assertEquals(View.VISIBLE, first.ivSelector.visibility)
        assertEquals(context.getColor(R.color.colorWhite), first.tvAlbumname.currentTextColor)

        // Selecting Camera moves the mark. The "All photos" row then hides its marker with GONE
        // and turns its text grey-white.
        adapter.update(camera)
        val all = bind(adapter, 0).binding
        val chosen = bind(adapter, 1).binding
        assertEquals(View.GONE, all.ivSelector.visibility)
        assertEquals(context.getColor(R.color.colorGrayWhite), all.tvAlbumname.currentTextColor)
        assertEquals("Camera", chosen.tvAlbumname.text.toString())
        assertEquals(View.VISIBLE, chosen.ivSelector.visibility)
    }

    @Test
    fun cropOptionsAdapterSelectsTheTappedOption() {
        val adapter = PhotoCropOptionsAdapter()
        adapter.updateList(listOf(CropCategoryOption("4x5", "4:5"), CropCategoryOption("3x4", "3:4")))
        var tapped: CropCategoryOption? = null
        // The second callback argument is ignored here.
        adapter.itemSelected = { item, _ -> tapped = item }

        // The click goes through the listener set in onBind. The row is bound again afterwards
        // because bind() returns a new holder each time.
        bind(adapter, 1).itemView.performClick()

        assertEquals("3:4", tapped?.value)
        val second = bind(adapter, 1).binding
        assertEquals("3x4", second.tvOptionName.text.toString())
        assertEquals(View.VISIBLE, second.ivSelector.visibility)
        // Unselected crop rows use INVISIBLE, while unselected album rows use GONE.
        assertEquals(View.INVISIBLE, bind(adapter, 0).binding.ivSelector.visibility)
    }

    @Test
    fun editOptionsAdapterKeepsSelectionOnTheCropAndAdjustTabs() {
        val adapter = EditOptionsAdapter()
        val items = listOf("Styles", "Colors", "Crop", "Adjust").map { EditOptionItem(it) }
        adapter.updateList(items)

        // Colors is selected first, then Crop. The assertions expect Colors to stay marked and
        // Crop to stay unmarked, so choosing the Crop tab does not move the selection.
        adapter.update(items[1], 1)
        adapter.update(items[2], 2)

        assertEquals("Colors", bind(adapter, 1).binding.tvOptionName.text.toString())
        assertEquals(View.VISIBLE, bind(adapter, 1).binding.ivSelector.visibility)
        assertEquals(View.INVISIBLE, bind(adapter, 0).binding.ivSelector.visibility)
        assertEquals(View.INVISIBLE, bind(adapter, 2).binding.ivSelector.visibility)
    }

    @Test
    fun adjustAdapterReportsARecycledRowUnderItsNewItemOnly() {
        val adapter = PhotoAdjustAdapter(arrayListOf(AdjustItem("Brightness", AdjustType.BRIGHTNESS, 0), AdjustItem("Contrast", AdjustType.CONTRAST, 40)))
        val reported = ArrayList<Pair<Int, AdjustType>>()
        adapter.onProgressSet = { progress, type -> reported.add(progress to type) }
        // Binding one holder to row 0 and then to row 1 mimics recycling. Moving the seek bar must
        // report only CONTRAST, once, and nothing for Brightness, the row it was first bound to.
        val holder = bind(adapter, 0)
        adapter.bindViewHolder(holder, 1)
        holder.seekBar.progress = 90

        assertEquals(listOf(90 to AdjustType.CONTRAST), reported)
    }
}
