/*
 * Reads image bucket names and file paths from MediaStore for the photos screen, and checks and
 * requests storage permissions. Queries run synchronously on the calling thread and publish
 * through LiveData setValue, so they must be called from the main thread. A request made with
 * getPermissionForStorage is answered when the activity forwards its result to
 * requestPermissionControl, which re-checks the real grant state and publishes it to
 * isPermissionGranted.
 */
package com.galbevo.ui.photos

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galbevo.model.AlbumItem
import com.galbevo.model.PhotoItem
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator
import java.util.ArrayList

class PhotosViewModel(
	private val context: Context
) : AresViewModel<BaseNavigator>() {

	private val _albums = MutableLiveData<List<AlbumItem>>()
	val albums: LiveData<List<AlbumItem>> = _albums

	private val _photos = MutableLiveData<List<PhotoItem>>()
	val photos: LiveData<List<PhotoItem>> = _photos

	private val _isPermissionGranted = MutableLiveData<Boolean>()
	val isPermissionGranted: LiveData<Boolean> = _isPermissionGranted

	/**
	 * Lists the distinct bucket names of all external images in cursor order; distinctBy keeps the
	 * first occurrence of each name.
	 */
	fun getAlbumNames() {

		val albumList: MutableList<AlbumItem> = ArrayList()

		val projection = arrayOf(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
		val cursor: Cursor? = context.contentResolver.query(
			MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
			projection,
			null,
			null,
			null)

		while (cursor != null && cursor.moveToNext())
			// A null bucket name skips the row through continue instead of adding an album.
			albumList.add(AlbumItem(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)) ?: continue))

		cursor?.close()

		// One entry per album name
		_albums.value = albumList.distinctBy { it.name }
	}

	/**
	 * Lists image file paths, newest first by DATE_ADDED; a null albumName drops the selection so
	 * every bucket is returned, while a name matches buckets by exact display name.
	 */
	fun getPhotoPathsByAlbum(albumName: String? = null) {

		val photoList: MutableList<PhotoItem> = ArrayList()

		val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
		val projection: Array<String> = arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
		val selection: String? = albumName?.let { MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?" }
		val selectionArgs: Array<String>? = albumName?.let { arrayOf(it) }
		val sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC "
		val cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)

		val columnIndex: Int? = cursor?.getColumnIndex(MediaStore.Images.Media.DATA)

		while (cursor != null && cursor.moveToNext())
			// Rows whose DATA value is null are skipped.
			photoList.add(PhotoItem(cursor.getString(columnIndex ?: throw NullPointerException()) ?: continue))

		cursor?.close()

		_photos.value = photoList
	}

	private val REQUEST_CODE_PERMISSIONS = 100
	private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.WRITE_EXTERNAL_STORAGE)

	/**
	 * Only results for request code 100 are published, and they come from a fresh check rather
	 * than the passed arrays.
	 */
	fun requestPermissionControl(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, context: Context) {
		if (requestCode == REQUEST_CODE_PERMISSIONS) {
			_isPermissionGranted.value = allPermissionsGranted(context)
		}
	}

	/**
	 * Both read and write storage must be granted; the first missing one returns false.
	 */
	fun allPermissionsGranted(context: Context): Boolean {
		for (permission in REQUIRED_PERMISSIONS) {
			if (ContextCompat.checkSelfPermission(context, permission)
				!= PackageManager.PERMISSION_GRANTED) {
				return false
			}
		}
		return true
	}

	/**
	 * The answer arrives in the activity's onRequestPermissionsResult with code 100.
	 */
	fun getPermissionForStorage(activity: Activity) {
		ActivityCompat.requestPermissions(
			activity,
			REQUIRED_PERMISSIONS,
			REQUEST_CODE_PERMISSIONS
		)
	}
}
