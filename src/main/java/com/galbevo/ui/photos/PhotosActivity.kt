/*
 * Shows the device's albums as a horizontal strip and their images as a three-column grid, both
 * fed by LiveData from PhotosViewModel. On start it either loads all albums and all images or asks
 * for storage permission. The permission result comes back through onRequestPermissionsResult into
 * the view model, whose isPermissionGranted update reloads the lists and shows or hides the allow
 * button. Tapping an album goes through showAd, which may first show an interstitial built by
 * initAds from the cached GalbevoInitResponse placements, and then switches the album only after
 * the ad closes or fails.
 */
package com.galbevo.ui.photos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.R
import com.galbevo.adapter.AlbumsAdapter
import com.galbevo.adapter.PhotosAdapter
import com.galbevo.databinding.ActivityPhotosBinding
import com.galbevo.model.AlbumItem
import com.galbevo.model.GalbevoInitResponse
import com.galbevo.ui.edit.EditActivity
import com.galbevo.ui.settings.SettingsActivity
import com.galbevo.ui.takephoto.TakePhotoActivity
import com.galbevo.util.Utils
import com.teldetro.adskit.AdsKitViewModel
import com.teldetro.adskit.interstitial.InterstitialFactory
import com.teldetro.adskit.interstitial.base.Interstitial
import com.teldetro.adskit.interstitial.listener.InterstitialAdListener
import com.teldetro.adskit.utils.AdProvider
import com.teldetro.adskit.utils.PlatformType
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity
import org.koin.android.ext.android.inject

class PhotosActivity : AresViewModelActivity<ActivityPhotosBinding, BaseNavigator, PhotosViewModel>() {

	/**
	 * Supplied by Koin injection and resolved on first access.
	 */
	override val vm: PhotosViewModel by inject()

	/**
	 * Set on every initAds call: a new interstitial when a placement is enabled, otherwise null.
	 */
	var interstitial: Interstitial? = null

	private val albumsAdapter = AlbumsAdapter()
	private val photosAdapter = PhotosAdapter()

	val TAG: String = "GALBEVO_ADS"

	companion object {
		fun start(context: Context) {
			val intent = Intent(context, PhotosActivity::class.java)
			context.startActivity(intent)
		}
	}

	override fun getLayoutResId() = R.layout.activity_photos

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Starts loading the first interstitial so one can be ready by the first album tap.
		initAds()

		val rvAlbums: RecyclerView = findViewById(R.id.rv_albums)
		rvAlbums.setHasFixedSize(true)
		rvAlbums.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
		rvAlbums.adapter = albumsAdapter

		val rvPhotos: RecyclerView = findViewById(R.id.rv_photos)
		rvPhotos.setHasFixedSize(true)
		rvPhotos.layoutManager = GridLayoutManager(this, 3)
		rvPhotos.adapter = photosAdapter

		// A null album means no selection filter, so all images are listed; without permission the
		// lists wait for isPermissionGranted.
		if (vm.allPermissionsGranted(this)) {
			vm.getAlbumNames()
			vm.getPhotoPathsByAlbum(null)
		} else {
			vm.getPermissionForStorage(this)
		}

		// Fires on each forwarded permission result with request code 100; the placeholder and
		// allow button show only while access is denied.
		vm.isPermissionGranted.observe(this, { isGranted ->
			if (isGranted) {
				vm.getAlbumNames()
				vm.getPhotoPathsByAlbum(null)
			}
			togglePermissionView(!isGranted)
		})

		vm.albums.observe(this, { albums ->
			albumsAdapter.updateList(albums, cacheManager)
		})

		vm.photos.observe(this, { photos ->
			photosAdapter.updateList(photos)
		})

		// showAd does the actual album switch, possibly deferred behind an interstitial.
		albumsAdapter.itemSelected = { album, position ->
			showAd(album, position)
		}

		// Photos open in the editor only with a network connection; the labeled return leaves just
		// this lambda.
		photosAdapter.itemSelected = setItemSelected@{ photo, position ->
			if (!Utils.isNetworkConnectionAvailable(this)) {
				Toast.makeText(this, "No internet connection.", Toast.LENGTH_LONG).show()
				return@setItemSelected
			}
			EditActivity.start(this, photo.path)
		}

		findViewById<Button>(R.id.btn_allow).setOnClickListener {
			vm.getPermissionForStorage(this)
		}

		// Settings replaces this screen through finish, while the camera screen below opens on top
		// of it.
		findViewById<View>(R.id.toolbar_photos)
			.findViewById<ImageView>(R.id.iv_menu)
			.setOnClickListener {
				startActivity(Intent(this, SettingsActivity::class.java))
				finish()
			}

		findViewById<View>(R.id.toolbar_photos)
			.findViewById<ImageView>(R.id.iv_camera)
			.setOnClickListener {
				startActivity(Intent(this, TakePhotoActivity::class.java))
			}

		// The button label comes from the cached static text under the key PHOTO_PERMISSION.
		binding.btnAllow.text = cacheManager.getStaticKey("PHOTO_PERMISSION")
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		// Lets the view model re-check the grants and publish the outcome through
		// isPermissionGranted.
		vm.requestPermissionControl(requestCode, permissions, grantResults, this)
	}

	/**
	 * True shows the no-photo image and the allow button; false hides both without keeping their
	 * space.
	 */
	private fun togglePermissionView(state: Boolean) {
		val visibility = if (state) View.VISIBLE else View.GONE
		findViewById<ImageView>(R.id.iv_nophoto).visibility = visibility
		findViewById<Button>(R.id.btn_allow).visibility = visibility
	}

	private fun initAds() {
		// A fresh holder on each call; its context stays null unless a placement is enabled, which
		// the factory check below relies on.
		val adsKitViewModel = AdsKitViewModel()

		// Requires a cached GalbevoInitResponse; without one, !! throws.
		cacheManager.readObject(target = GalbevoInitResponse::class.java)!!.let {
			val facebook = it.meta.ad_placements["editpagetransitions"]?.get("facebook")
			val admob = it.meta.ad_placements["editpagetransitions"]?.get("admob")

			// AdMob takes precedence over Facebook when both are enabled
			if (admob?.platform_status == true) {

				// Only the first unit id in the placement's list is used.
				adsKitViewModel.adId = admob?.unitid_list?.get(0)
				adsKitViewModel.context = this
				adsKitViewModel.adProvider = AdProvider.ADMOB
				adsKitViewModel.platformType = PlatformType.GMS

			} else if (facebook?.platform_status == true) {

				adsKitViewModel.adId = facebook?.unitid_list?.get(0)
				adsKitViewModel.context = this
				adsKitViewModel.adProvider = AdProvider.FACEBOOK
				adsKitViewModel.platformType = PlatformType.GMS
			}
		}

		// Only when a placement is enabled (only then is the context set): no ad otherwise.
		interstitial = adsKitViewModel.context?.let { InterstitialFactory.createInterstitial(adsKitViewModel) }
		interstitial?.loadAd()
	}

	/**
	 * Switches the selected album, first showing an interstitial when one exists, the interval has
	 * passed and the user is not premium.
	 */
	private fun showAd(albumItem: AlbumItem, position: Int) {

		// With an interstitial, the album switch is deferred to onAdClosed, and the time is
		// recorded so the interval restarts.
		if (interstitial != null && isAdsWillOpen() && !cacheManager.isUserPremium) {
			interstitial!!.show()
			cacheManager.write("ADS_OPENING_LAST_TIME", System.currentTimeMillis())
		} else {
			albumsAdapter.update(albumItem)
			findViewById<RecyclerView>(R.id.rv_albums).smoothScrollToPosition(position)

			// Position 0 loads all images with no album filter; any other position filters by the
			// album's name.
			if (position == 0) {
				vm.getPhotoPathsByAlbum()
			} else {
				vm.getPhotoPathsByAlbum(albumItem.name)
			}
			if (!cacheManager.isUserPremium) {
				// Loads the next interstitial for the following tap; premium users never get one.
				initAds()
			}
			// The album is switched: a later failed load of the next ad must not switch it again.
			return
		}

		// Registered on each tap that shows an ad, so the callbacks use this tap's album and
		// position.
		interstitial?.setInterstitialListener(object : InterstitialAdListener {

			override fun onAdOpened() {
				Log.d(TAG, "onAdOpened")
			}

			override fun onAdClosed() {
				albumsAdapter.update(albumItem)
				findViewById<RecyclerView>(R.id.rv_albums).smoothScrollToPosition(position)

				if (position == 0) {
					vm.getPhotoPathsByAlbum()
				} else {
					vm.getPhotoPathsByAlbum(albumItem.name)
				}
				initAds()
			}

			override fun onAdClicked() {
				Log.d(TAG, "onAdClicked")
			}

			override fun onAdLeave() {
				Log.d(TAG, "onAdLeave")
			}

			override fun onAdLoaded() {
			}

			override fun onAdImpression() {
				Log.d(TAG, "onAdImpression")
			}

			// Replays the tap: the last ad time was just written, so isAdsWillOpen is normally
			// false and the album switches directly; with a 30 s interval, elapsed is a few ms,
			// well below 30000.
			override fun onAdFailed(errorCode: Int) = showAd(albumItem, position)
		})
	}

	// An ad may be shown only when the configured interval (in seconds) has passed since the last one
	fun isAdsWillOpen(): Boolean {
		// A missing timestamp reads as 0, so elapsed equals the current epoch time and the first
		// tap passes any usual interval.
		val elapsedTime: Long = System.currentTimeMillis() - cacheManager.read("ADS_OPENING_LAST_TIME", 0L)

		Log.d("CALCCC", (elapsedTime).toString())
		val interval = cacheManager.readObject(target = GalbevoInitResponse::class.java)?.meta?.android_ad_interval!!
		// The interval is in seconds and is compared in milliseconds: an interval of 60 needs more
		// than 60000 ms since the last ad.
		return elapsedTime > interval * 1000
	}

}
