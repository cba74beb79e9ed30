/*
 * Fills the Erzurum landing screen's view binding from the landing config held by the binding's
 * vm. run() first lays out the top media area, background, cancel button, footer, titles, benefit
 * rows and action button, and then observes the billing library's SKU list. Each SkuDetails the
 * observer receives is cached under its SKU id, and populateTrial reads it back to put price and
 * trial length into curly-bracket placeholders. Most text goes through populateTextView, which
 * hides views with blank text and otherwise sets color, weight and a font size scaled to screen
 * height. Handlers drive the cancel button reveal, the action card's pulsing loop and the photo
 * pager's auto-advance.
 */
package com.teldetro.ares.landing.templates.erzurum

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import com.teldetro.ares.helper.dpToPx
import com.teldetro.ares.helper.screenHeight
import com.teldetro.ares.landing.FeatureItem
import com.teldetro.ares.landing.LandingConfig
import com.teldetro.ares.landing.databinding.LandingTemplateErzurumBinding
import com.teldetro.ares.landing.templates.sakarya.POP_IN_OUT_ANIMATION
import com.teldetro.billingmanager.BillingLibFactory

import java.util.HashMap
import java.util.regex.Pattern

/**
 * Order matters for the SKU step: populateTrial reads SkuDetails from the cache, so it runs inside
 * the observer, after the writes. With no lifecycleOwner nothing is observed and populateTrial
 * never runs.
 */
internal fun LandingTemplateErzurumBinding.run() {
    populateTopArea()
    populateBackground()
    populateCancelButton()
    populateFooter()
    populateTitles()
    populateBenefits()
    populateActionButton()
    lifecycleOwner?.let {
        BillingLibFactory.sku.observe(it, Observer { skuDetails ->
            if (skuDetails == null) {
                // A null emission means the requested products could not be loaded. The vm gets
                // the requested product list and the error, and the trial and price lines are left
                // alone.
                vm?.onSkuNotFound(BillingLibFactory.requestedProducts, BillingLibFactory.skuError)
                return@Observer
            }

            // Each detail is cached under its own SKU id, which is the key populateTrial later
            // reads with product.code. The observer runs on every new emission, so populateTrial
            // can run more than once.
            skuDetails.forEach { detail ->
                vm?.cacheManager?.writeObject(detail.sku, detail)
            }

            populateTrial()
        })
    }
}

/**
 * Shows up to three benefit rows, all taken from the first product. Its title, subtitle and body
 * each fill one row, and every visible row reuses that product's icon. A row is hidden when its
 * text is null or blank.
 */
private fun LandingTemplateErzurumBinding.populateBenefits() {
    val products = vm?.aresLanding?.landingConfig?.landing?.products
    if (products == null) {
        flBenefits.visibility = View.GONE
    } else if (products.isEmpty()) {
        flBenefits.visibility = View.GONE
    } else {
        flBenefits.visibility = View.VISIBLE
        products.getOrNull(0)?.let { firstProduct ->
            if (firstProduct.title?.text.isNullOrBlank()) {
                llBenefit1.visibility = View.GONE
            } else {
                llBenefit1.visibility = View.VISIBLE
                Glide.with(ivBenefit1).load(firstProduct.icon).into(ivBenefit1)
                populateTextView(tvBenefit1, firstProduct.title)
            }

            if (firstProduct.subtitle?.text.isNullOrBlank()) {
                llBenefit2.visibility = View.GONE
            } else {
                llBenefit2.visibility = View.VISIBLE
                Glide.with(ivBenefit2).load(firstProduct.icon).into(ivBenefit2)
                populateTextView(tvBenefit2, firstProduct.subtitle)
            }

            if (firstProduct.body?.text.isNullOrBlank()) {
                llBenefit3.visibility = View.GONE
            } else {
                llBenefit3.visibility = View.VISIBLE
                Glide.with(ivBenefit3).load(firstProduct.icon).into(ivBenefit3)
                populateTextView(tvBenefit3, firstProduct.body)
            }
        } ?: run {
            flBenefits.visibility = View.GONE
        }
    }

    // This check has the final say on the frame: it stays visible only if at least one row is
    // visible, whatever the branches above set.
    if (llBenefit1.visibility == View.GONE && llBenefit2.visibility == View.GONE && llBenefit3.visibility == View.GONE) {
        flBenefits.visibility = View.GONE
    } else {
        flBenefits.visibility = View.VISIBLE
    }
}

private fun LandingTemplateErzurumBinding.populateActionButton() {
    val buttonConfig = vm?.aresLanding?.landingConfig?.landing?.action_button
    populateButton(btnAction, buttonConfig, cvAction)
    // A click sends the first product's code to the vm. With no products or a null code, the click
    // returns without doing anything.
    btnAction.setOnClickListener {
        vm?.actionButtonClicked(vm?.aresLanding?.landingConfig?.landing?.products?.firstOrNull()?.code ?: return@setOnClickListener)
    }
}

/**
 * Styles a button from its config. For the pop-in-out animation type it starts the pulse on the
 * enclosing card, not on the button itself. A null config leaves the button untouched.
 */
private fun LandingTemplateErzurumBinding.populateButton(btn: Button, buttonConfig: LandingConfig.ButtonConfig?, parent: CardView? = null) {
    buttonConfig?.let {
        // A missing degree counts as -1, which disables the gradient
        val hasGradientBackground = it.gradient_background_config?.let { gradient ->
            gradient.start_color.isNullOrBlank().not()
                && (gradient.degree ?: -1) != -1
        } ?: false
        // Example: start_color "ff0000" with degree 90 and no end_color gives a gradient from
        // opaque red to black, with square corners.
        if (hasGradientBackground) {
            val gradient = it.gradient_background_config!!
            val gradientDrawable = GradientDrawable(gradient.getOrientation(), intArrayOf(gradient.start_color!!.parseRgba(), gradient.end_color?.let { color -> color.parseRgba() } ?: Color.BLACK))
            gradientDrawable.cornerRadius = 0f
            btn.background = gradientDrawable
        } else {
            // Without a usable gradient the background is one solid color: the literal
            // "transparent", black when unset, or else the parsed RRGGBBAA value.
            btn.setBackgroundColor(when (it.background_color) {
                "transparent" -> {
                    Color.TRANSPARENT
                }
                null -> {
                    Color.BLACK
                }
                else -> {
                    it.background_color!!.parseRgba()
                }
            })
        }

        populateTextView(btn, it.title)
        when (it.animation_type) {
            POP_IN_OUT_ANIMATION -> {
                parent?.startPopInOutAnimation()
            }
            else -> {}
        }
    }
}

/**
 * Runs an endless pulse. Slow, low-bounce springs grow the card to 105% wide and 103% tall, then
 * stiffer, bouncier springs pull it back to 100%, and one second later it grows again. Only the
 * X-axis springs have end listeners, so the Y springs just follow what the X springs trigger.
 */
private fun CardView.startPopInOutAnimation() {
    val xAnimation = SpringAnimation(this, DynamicAnimation.SCALE_X).apply {
        spring = SpringForce().apply {
            dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
            stiffness = SpringForce.STIFFNESS_VERY_LOW
        }
    }

    val yAnimation = SpringAnimation(this, DynamicAnimation.SCALE_Y).apply {
        spring = SpringForce().apply {
            dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
            stiffness = SpringForce.STIFFNESS_VERY_LOW
        }
    }

    val xReverseAnimation = SpringAnimation(this, DynamicAnimation.SCALE_X).apply {
        spring = SpringForce().apply {
            dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY
            stiffness = SpringForce.STIFFNESS_LOW
        }
    }

    val yReverseAnimation = SpringAnimation(this, DynamicAnimation.SCALE_Y).apply {
        spring = SpringForce().apply {
            dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY
            stiffness = SpringForce.STIFFNESS_LOW
        }
    }

    // When the grow on X settles, both axes spring back to normal size.
    xAnimation.addEndListener { _, _, _, _ ->
        xReverseAnimation.animateToFinalPosition(1f)
        yReverseAnimation.animateToFinalPosition(1f)
    }

    // After the shrink settles, wait 1000 ms and start the grow again, which closes the loop.
    xReverseAnimation.addEndListener { _, _, _ ,_ ->
        Handler().postDelayed({
            xAnimation.animateToFinalPosition(1.05f)
            yAnimation.animateToFinalPosition(1.03f)
        }, 1000)
    }

    xAnimation.animateToFinalPosition(1.05f)
    yAnimation.animateToFinalPosition(1.03f)
}

private fun LandingTemplateErzurumBinding.populateTitles() {
    val title = vm?.aresLanding?.landingConfig?.landing?.title
    val subtitle = vm?.aresLanding?.landingConfig?.landing?.subtitle
    // notice2 copies the subtitle's style with the text "_". Because that text is not blank,
    // populateTextView applies color, size and weight instead of hiding the view. The real notice
    // text replaces it afterward.
    val notice2 = vm?.aresLanding?.landingConfig?.landing?.subtitle?.copy(text = "_")
    populateTextView(tvTitle, title)
    populateTextView(tvSubtitle, subtitle)
    // The second notice comes from the static key CUSTOM_LANDING_NOTICE2. When that key is missing
    // or blank, the view is hidden and the style copy is never used.
    val notice = vm?.aresLanding?.landingConfig?.landing?.getStaticKey("CUSTOM_LANDING_NOTICE2")
    if (notice.isNullOrBlank()) {
        tvNotice2.visibility = View.GONE
    } else {
        populateTextView(tvNotice2, notice2)
        tvNotice2.visibility = View.VISIBLE
        tvNotice2.text = notice
    }
}

/**
 * Fills the trial and price lines from the second product in the list, at index 1; with fewer than
 * two products this block is skipped. The product's title feeds the trial line and its subtitle
 * the price line. Placeholders are filled from the cached SkuDetails when one exists for the
 * product's code.
 */
private fun LandingTemplateErzurumBinding.populateTrial() {
    vm?.aresLanding?.landingConfig?.landing?.products?.getOrNull(1)?.let { product ->
        val skuDetails = vm?.cacheManager?.readObject(product.code, SkuDetails::class.java)

        if (product.title?.text.isNullOrBlank()) {
            tvTrial.visibility = View.VISIBLE
        } else {
            tvTrial.visibility = View.VISIBLE
            skuDetails?.let {
                // formatPriceAndTrial changes the TextConfig in place and returns it, so the
                // config keeps the substituted text. A later SKU emission finds no placeholders
                // left to replace.
                product.title = product.title!!.formatPriceAndTrial(it)
            }

            populateTextView(tvTrial, product.title)
        }

        if (product.subtitle?.text.isNullOrBlank()) {
            tvPrice.visibility = View.VISIBLE
        } else {
            tvPrice.visibility = View.VISIBLE
            skuDetails?.let {
                product.subtitle = product.subtitle!!.formatPriceAndTrial(it)
            }

            populateTextView(tvPrice, product.subtitle)
        }
    }

    val subtitle = vm?.aresLanding?.landingConfig?.landing?.subtitle
    populateTextView(tvSubtitle, subtitle)
}

/**
 * Fills {PRICE}, {TRIAL} and {TRIAL_WEEKS} from the SkuDetails. Example: price "$4.99" and a free
 * trial period of "P1W" turn "{TRIAL} days free, then {PRICE}" into "7 days free, then $4.99".
 * {TRIAL_WEEKS} would give "1".
 */
private fun LandingConfig.TextConfig.formatPriceAndTrial(safeSkuDetails: SkuDetails): LandingConfig.TextConfig {
    val currentText = text
    val price = safeSkuDetails.price
    val trialDayCount = safeSkuDetails.freeTrialPeriod.dayCount()
    val trialWeekCount = safeSkuDetails.freeTrialPeriod.weekCount()

    text = currentText.formatCurlyBrackets(hashMapOf("PRICE" to price, "TRIAL" to trialDayCount, "TRIAL_WEEKS" to trialWeekCount))
    return this
}

// Periods given in weeks are converted to days
private fun String.dayCount(): String =
    if (contains("W")) {
        (replace("[^\\d+]".toRegex(), "").toInt() * 7).toString()
    } else {
        // Other periods keep only digits and plus signs, so "P3D" gives "3". An empty period gives
        // an empty string, and formatCurlyBrackets then leaves that placeholder as it is.
        replace("[^\\d+]".toRegex(), "")
    }

/**
 * Keeps only digits and plus signs, so "P2W" gives "2".
 */
private fun String.weekCount(): String = replace("[^\\d+]".toRegex(), "")

/**
 * Replaces each {KEY} in the text with args[KEY]. Keys not in args, or mapped to a blank value,
 * keep their braces. A null receiver yields an empty string. Matching is lazy, so each match runs
 * from a { to the nearest }. Example: "Only {PRICE}" with PRICE = "$1" becomes "Only $1".
 */
fun String?.formatCurlyBrackets(args: HashMap<String, String>): String {
    val text = this ?: return ""
    val matcher = Pattern.compile("\\{.*?\\}").matcher(text)
    var result = text
    while (matcher.find()) {
        val findString = matcher.group().replace("{{", "{").replace("}}", "}")
        val replaceString = matcher.group().replace("{", "").replace("}", "")
        // An empty pair "{}" has no key name and is skipped.
        if (findString.isBlank() || replaceString.isBlank()) {
            continue
        }

        args[replaceString]?.let {
            if (it.isNotBlank()) {
                // String.replace swaps every occurrence, so a placeholder that appears more than
                // once is filled in one pass.
                result = result.replace(findString, args[replaceString] ?: "")
            }
        }
    }
    return result
}

/**
 * Hides the view when the config is null or its text is blank, but never makes it visible; callers
 * set VISIBLE themselves where needed. Text color is "transparent", a parsed RRGGBBAA value, or
 * black when unset. Bold applies only when is_bold is exactly 1.
 */
private fun LandingTemplateErzurumBinding.populateTextView(tv: TextView, config: LandingConfig.TextConfig?) {
    config?.let {
        if (it.text.isNullOrBlank()) {
            tv.visibility = View.GONE
        } else {
            tv.text = config.text

            val textColor = if (config.color == "transparent") {
                    Color.TRANSPARENT
                } else {
                    config.color?.let { it.parseRgba() } ?: Color.BLACK
                }

            tv.setTextColor(textColor)

            // Font sizes are defined for a 600px high screen
            val displayMetrics = Resources.getSystem().displayMetrics
            val originalHeight = 600f
            val newHeight = displayMetrics.heightPixels
            // Example: font_size 20 on a 1200 px tall display gives a scale of 2 and a text size
            // of 40 px. A missing font_size is treated as 20.
            val adjustedScale = newHeight / originalHeight
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((it.font_size?.toFloat() ?: 20f) * adjustedScale))
            tv.setTypeface(null, if (it.is_bold != null && it.is_bold == 1) Typeface.BOLD else Typeface.NORMAL)
        }
    } ?: run {
        tv.visibility = View.GONE
    }
}

// Parses an RRGGBBAA hex string; missing digits are filled with 'f'
fun String.parseRgba(): Int {
    // Strips everything but letters, digits and spaces, pads to eight characters with 'f', and
    // reads only the first eight. Example: "#ff0000" becomes "ff0000ff", which is opaque red. A
    // pair that is not valid hex counts as 0.
    val rgbaHex = replace("[^A-Za-z0-9 ]".toRegex(), "").padEnd(8, 'f')
    return Color.argb(rgbaHex.substring(6,8).toIntOrNull(16) ?: 0x00,
        rgbaHex.substring(0,2).toIntOrNull(16) ?: 0x00,
        rgbaHex.substring(2,4).toIntOrNull(16) ?: 0x00,
        rgbaHex.substring(4,6).toIntOrNull(16) ?: 0x00)
}

private fun LandingTemplateErzurumBinding.populateBackground() {
    if (vm?.aresLanding?.landingConfig?.landing?.background_image == null) {
        ivBackground.visibility = View.GONE
        return
    }

    Glide.with(ivBackground).load(vm?.aresLanding?.landingConfig?.landing?.background_image).into(ivBackground) ?: run {
        ivBackground.visibility = View.GONE
    }
}

/**
 * Restore, terms and privacy are filled first. The notice then borrows the restore button's title
 * style through a copy with the text "_", as the terms and privacy links do, and shows the
 * CUSTOM_LANDING_NOTICE text.
 */
private fun LandingTemplateErzurumBinding.populateFooter() {
    populateRestoreButton()
    populateTermsOfUse()
    populatePrivacyPolicy()

    val restoreOrNotice = vm?.aresLanding?.landingConfig?.landing?.restore_button?.title?.copy(text = "_")
    val notice = vm?.aresLanding?.landingConfig?.landing?.getStaticKey("CUSTOM_LANDING_NOTICE")
    if (notice.isNullOrBlank()) {
        tvNotice.visibility = View.GONE
        return
    }

    populateTextView(tvNotice, restoreOrNotice)
    tvNotice.visibility = View.VISIBLE
    tvNotice.text = notice
}

/**
 * Shown only when the restore button's title text is not blank; that title is also what the view
 * displays.
 */
private fun LandingTemplateErzurumBinding.populateRestoreButton() {
    if (vm?.aresLanding?.landingConfig?.landing?.restore_button?.title?.text.isNullOrBlank()) {
        tvRestore.visibility = View.GONE
    } else {
        populateTextView(tvRestore, vm?.aresLanding?.landingConfig?.landing?.restore_button?.title)
        tvRestore.visibility = View.VISIBLE
    }
}

/**
 * Shows the CUSTOM_LANDING_TERMS text, styled like the restore button title. populatePrivacyPolicy
 * does the same with CUSTOM_LANDING_PRIVACY.
 */
private fun LandingTemplateErzurumBinding.populateTermsOfUse() {
    val termsAndConditions =  vm?.aresLanding?.landingConfig?.landing?.getStaticKey("CUSTOM_LANDING_TERMS")
    if (termsAndConditions.isNullOrBlank()) {
        tvTos.visibility = View.GONE
    } else {
        populateTextView(tvTos, vm?.aresLanding?.landingConfig?.landing?.restore_button?.title?.copy(text = "_"))
        tvTos.visibility = View.VISIBLE
        tvTos.text = termsAndConditions
    }
}

private fun LandingTemplateErzurumBinding.populatePrivacyPolicy() {
    val privacyPolicy =  vm?.aresLanding?.landingConfig?.landing?.getStaticKey("CUSTOM_LANDING_PRIVACY")
    if (privacyPolicy.isNullOrBlank()) {
        tvPrivacy.visibility = View.GONE
    } else {
        populateTextView(tvPrivacy, vm?.aresLanding?.landingConfig?.landing?.restore_button?.title?.copy(text = "_"))
        tvPrivacy.visibility = View.VISIBLE
        tvPrivacy.text = privacyPolicy
    }
}

private fun LandingTemplateErzurumBinding.populateCancelButton() {
    // The icon is loaded even when the button stays hidden.
    Glide.with(ivCancel).load(vm?.aresLanding?.landingConfig?.landing?.cancel_button?.icon).into(ivCancel)
    // The delay is configured in seconds; a missing delay hides the button
    val delay = (vm?.aresLanding?.landingConfig?.landing?.cancel_button?.delay?.toLong() ?: -1L) * 1000
    // Example: a delay of 3 gives 3000 ms before the icon appears. A missing delay gives -1000, so
    // the icon is hidden. A delay of 0 still goes through postDelayed.
    if (delay < 0) {
        ivCancel.visibility = View.GONE
    } else {
        Handler().postDelayed({
            ivCancel.visibility = View.VISIBLE
        }, delay)
    }
}


/**
 * A video feature takes priority. Otherwise exactly one feature shows a single image and two or
 * more start the pager. With no video and no features, the top area keeps its layout state.
 */
private fun LandingTemplateErzurumBinding.populateTopArea() {
    when {
        vm?.aresLanding?.landingConfig?.landing?.hasVideoFeature() == true -> {
            showVideo()
        }
        (vm?.aresLanding?.landingConfig?.landing?.features?.size ?: 0) == 1 -> {
            showSinglePhoto()
        }
        (vm?.aresLanding?.landingConfig?.landing?.features?.size ?: 0) > 0 -> {
            showPhotoPager()
        }
    }
}

/**
 * Plays the video feature muted, looping and cropped to fill. The placeholder image loaded here
 * stays until the first frame renders.
 */
private fun LandingTemplateErzurumBinding.showVideo() {
    vpImages.visibility = View.GONE
    ivSingleimage.visibility = View.GONE
    clVideo.visibility = View.VISIBLE

    val videoFeature = vm?.aresLanding?.landingConfig?.landing?.getVideoFeature()
    Glide.with(ivPlaceholder).load(videoFeature?.background_image).into(ivPlaceholder)

    val player: SimpleExoPlayer? = ExoPlayerFactory.newSimpleInstance(root.context)
    pvVideo.player = player
    player?.volume = 0f
    pvVideo.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
    player?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    pvVideo.setShutterBackgroundColor(Color.WHITE)
    // A height cached by an earlier video size change is restored here, so the view can take the
    // video's shape before any frame arrives. With no cached value the layout height stays.
    pvVideo.layoutParams.also { params ->
        params.height = vm?.cacheManager?.read("landingVideoHeight", params.height) ?: params.height
        pvVideo.layoutParams = params
    }

    // The stream plays from the URL that videoCacheProvider.getProxyUrl returns for the feature's
    // background_video.
    val dataSourceFactory = DefaultDataSourceFactory(root.context, Util.getUserAgent(root.context, "agent-android"))
    val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
        .createMediaSource(Uri.parse(vm?.videoCacheProvider?.getProxyUrl(videoFeature?.background_video)))

    player?.addVideoListener(object : VideoListener {
        override fun onRenderedFirstFrame() {
            Log.i(this::class.java.simpleName, "onRenderedFirstFrame")
            ivPlaceholder.visibility = View.GONE
        }

        override fun onVideoSizeChanged(
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            Log.i(this::class.java.simpleName, "onVideoSizeChanged")
            // The height comes from the view's current width and the video's aspect ratio, and it
            // is cached for the next showVideo. Example: a 1080 px wide view and a 1920x1080 video
            // give 1080 × 1080 / 1920 = 607 px.
            pvVideo.layoutParams.also { params ->
                params.height = (pvVideo.width * (height.toFloat() / width)).toInt()
                vm?.cacheManager?.write("landingVideoHeight", params.height)
                pvVideo.layoutParams = params
            }
        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            Log.i(this::class.java.simpleName, "onSurfaceSizeChanged")
        }
    })

    // The listener is attached before prepare, so it is in place for the first size change and the
    // first rendered frame.
    player?.repeatMode = Player.REPEAT_MODE_ALL
    player?.prepare(videoSource)
    player?.playWhenReady = true
}

/**
 * Shows only the first feature's background image.
 */
private fun LandingTemplateErzurumBinding.showSinglePhoto() {
    vpImages.visibility = View.GONE
    clVideo.visibility = View.GONE
    ivSingleimage.visibility = View.VISIBLE

    vm?.aresLanding?.landingConfig?.landing?.features?.firstOrNull()?.let {
        Glide.with(ivSingleimage).load(it.background_image).into(ivSingleimage)
    }
}

/**
 * Runs an auto-advancing photo carousel that keeps wrapping into the adapter's middle copy, so it
 * never reaches an end.
 */
private fun LandingTemplateErzurumBinding.showPhotoPager() {
    // Each page is a third of the screen height, or a third of 290 dp when the cache manager has
    // no context.
    val size = (vm?.cacheManager?.context?.screenHeight() ?: 290.dpToPx) / 3
    vpImages.layoutParams = (vpImages.layoutParams as ConstraintLayout.LayoutParams).also {
        it.height = size
    }
    vpImages.visibility = View.VISIBLE
    clVideo.visibility = View.GONE
    ivSingleimage.visibility = View.GONE

    val photoList = mutableListOf<FeatureItem>().apply {
        vm?.aresLanding?.landingConfig?.landing?.features?.forEach {
            add(FeatureItem(it.background_image ?: "", ""))
        }
    }

    val adapter = FeaturesAdapter(root.context, photoList, size)
    vpImages.adapter = adapter
    // A negative margin of 120 dp makes neighbouring pages overlap the current one. Up to four
    // pages on each side stay attached.
    vpImages.pageMargin = 120.dpToPx * -1
    vpImages.offscreenPageLimit = 4
    vpImages.setCurrentItem(2, false)
    vpImages.setPageTransformer(false, DepthPageTransformer())

    val handler = Handler()
    val updateProgress = {
        vpImages.next()
    }

    vpImages.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // Example: with originalCount 3, settling on item 7 jumps to 7 % 3 + 3 = 4, the same
            // photo in the middle copy.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Jump back into the middle copy of the pages so paging can go on endlessly
                vpImages.setCurrentItem(vpImages.currentItem % adapter.originalCount + adapter.originalCount, false)
                // Pending advances are removed before each new post, so only one 2-second timer is
                // active at a time.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(updateProgress, 2000)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {}

    })

    // The first advance fires two seconds after setup. Later ones are scheduled each time a scroll
    // settles.
    handler.removeCallbacksAndMessages(null)
    handler.postDelayed(updateProgress, 2000)
}

/**
 * Moves one page forward with a smooth scroll.
 */
fun ViewPager.next() {
    setCurrentItem(currentItem + 1, true)
}
