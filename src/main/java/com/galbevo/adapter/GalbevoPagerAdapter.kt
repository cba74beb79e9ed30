/*
 * Builds ViewPager pages from GalbevoPagerItem entries, inflating a fresh data-bound layout for
 * each page. Each page shows one of three kinds of content by item type: a still image, a looping
 * intro video from a raw resource, or an interactive image driven by a seek bar. In the
 * interactive case, the seek bar listener is attached before the hint animation runs, so the
 * animated progress reaches the image. isAnimationPlayed belongs to the adapter instance, so the
 * hint plays at most once.
 */
package com.galbevo.adapter

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ObjectAnimator
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.galbevo.R
import com.galbevo.databinding.LayoutPagerItemBinding
import com.galbevo.model.GalbevoPagerItem
import com.galbevo.util.GalbevoPagerItemType

class GalbevoPagerAdapter(var context: Context, var items: List<GalbevoPagerItem>) :
	PagerAdapter() {
	var isAnimationPlayed = false
	override fun isViewFromObject(view: View, obj: Any): Boolean {
		// instantiateItem returns the page's root view as its key, so a view matches a key only
		// when both are the same view.
		return view == obj
	}

	override fun getCount(): Int {
		return items.size
	}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val binding = DataBindingUtil.inflate<LayoutPagerItemBinding>(
			LayoutInflater.from(context),
			R.layout.layout_pager_item, container, false
		)
		setUi(binding, position)
		container.addView(binding.root)
		return binding.root
	}

	override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
		// The key is the root view added in instantiateItem, so this cast holds.
		container.removeView(obj as View)
	}

	fun setUi(binding: LayoutPagerItemBinding, position: Int) {
		val item = items[position]
		binding.textView.text = item.description
		if (item.type == GalbevoPagerItemType.IMAGE) {
			binding.videoViewIntro.visibility = View.GONE
			binding.imageViewIntro.visibility = View.VISIBLE
			binding.imageViewInteractive.visibility = View.GONE
			binding.seekBar.visibility = View.GONE
			item.mediaImage?.let {
				binding.imageViewIntro.setImageResource(it)
			}

		}
		else if (item.type == GalbevoPagerItemType.VIDEO) {
			// INVISIBLE keeps the image's space in the layout while the video is shown.
			binding.imageViewIntro.visibility = View.INVISIBLE
			binding.videoViewIntro.visibility = View.VISIBLE
			binding.imageViewInteractive.visibility = View.GONE
			binding.seekBar.visibility = View.GONE
			val uri: Uri =
				Uri.parse("android.resource://" + context.packageName + "/" + R.raw.galbevo_animated_intro)
			binding.videoViewIntro.setVideoURI(uri)
			binding.videoViewIntro.start()
			// Restarting the player when playback completes makes the intro video loop.
			binding.videoViewIntro.setOnCompletionListener(object : MediaPlayer.OnCompletionListener{
				override fun onCompletion(mp: MediaPlayer) {
					mp.start()
				}
			})
		}
		else {
			binding.videoViewIntro.visibility = View.GONE
			binding.imageViewIntro.visibility = View.INVISIBLE
			binding.imageViewInteractive.visibility = View.VISIBLE
			binding.seekBar.visibility = View.VISIBLE
			item.mediaImage?.let {
				binding.imageViewInteractive.setImageResource(it)
			}
			item.secondaryImage?.let {
				binding.imageViewInteractive.setSecondaryImage(it)
				binding.imageViewIntro.setImageResource(it)
			}
			seekBarProcess(binding)
			lineAnimation(position, isAnimationPlayed, binding)
		}
	}

	private fun seekBarProcess(binding: LayoutPagerItemBinding) {
		binding.seekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
			override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
				// Progress is divided by 100, so a progress of 50 gives 0.5. fromUser is not
				// checked, so animated changes pass through as well.
				binding.imageViewInteractive.setProgress(seekBar.progress.toFloat() / 100)
			}

			override fun onStartTrackingTouch(seekBar: SeekBar) {}
			override fun onStopTrackingTouch(seekBar: SeekBar) {}

		})
	}

	private fun lineAnimation(
		position: Int,
		isAnimationPlayed: Boolean,
		binding: LayoutPagerItemBinding
	) {
		// The check reads the field, and the field is set before the animation starts, so
		// instantiating page 0 again does not replay it.
		if (position == 0 && !this.isAnimationPlayed) {
			this.isAnimationPlayed = true
			// This moves progress from 50 to 60 over 500 ms. Through the seek bar listener, that
			// moves the interactive image from 0.5 to 0.6.
			val animSet1 = ObjectAnimator.ofInt(binding.seekBar, "progress", *intArrayOf(50, 60))
			animSet1.duration = 500
			animSet1.interpolator = AccelerateInterpolator()
			animSet1.start()

			animSet1.addListener(object : AnimatorListener {
				override fun onAnimationStart(animation: Animator) {}
				override fun onAnimationEnd(animation: Animator) {
					// The second leg starts only when the first ends, and it brings progress back
					// from 60 to 50 over another 500 ms.
					val animSet2 =
						ObjectAnimator.ofInt(binding.seekBar, "progress", *intArrayOf(60, 50))
					animSet2.duration = 500
					animSet2.interpolator = AccelerateInterpolator()
					animSet2.start()
				}

				override fun onAnimationCancel(animation: Animator) {}
				override fun onAnimationRepeat(animation: Animator) {}
			})
		}
	}
}
