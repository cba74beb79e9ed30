/*
 * Fills a Sakarya landing-screen binding from the view model's landing config: background, cancel
 * icon, footer links, gradient title banner, notices, up to three benefit rows and the action
 * button, and then the price and trial texts from billing SKUs. The run extension calls the
 * populate helpers in a fixed order, then observes the billing SKU list. When a lifecycle owner is
 * set, it caches each SkuDetails through the view model's cache manager before calling
 * populateTrial, which reads them back by product code. Text views share one styling path: colors
 * come from parseRgbaErzurum, with the literal "transparent" and a black fallback, and font sizes
 * are config sizes scaled by screen height over 600. The action button background is a solid
 * color, a static gradient, a gradient with a looping scale animation, or an endlessly animated
 * gradient, chosen by the config.
 */
package com.teldetro.ares.landing.templates.sakarya

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.Glide
import com.teldetro.ares.landing.Fonts
import com.teldetro.ares.landing.LandingConfig
import com.teldetro.ares.landing.R
import com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBinding
import com.teldetro.ares.landing.templates.erzurum.parseRgba as parseRgbaErzurum
import com.teldetro.billingmanager.BillingLibFactory
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Needs vm already set on the binding, since every helper reads its config through vm and hides or
 * skips views when it is null. Without a lifecycleOwner the SKU observer is never registered, so
 * populateTrial is not called from here and tvFreeDays and tvPrice keep their layout state.
 */
fun LandingTemplateSakaryaBinding.run() {

    populateBackground(this)

    populateCancelButton(this)

    populateFooter(this)

    populateBannerViewTitle(this)

    populateNotices(this)

    populateBenefits(this)

    populateActionButton(this)

    lifecycleOwner?.let {
        BillingLibFactory.sku.observe(it, Observer { skuList ->
            if (skuList == null) {
                this.vm?.onSkuNotFound(
                    BillingLibFactory.requestedProducts,
                    BillingLibFactory.skuError
                )
                return@Observer
            }

            // Caching has to come before populateTrial because that function looks SkuDetails up
            // in the same cache; an empty list adds nothing, so populateTrial only finds what an
            // earlier emission cached.
            skuList.forEach { skuDetails ->
                // Cache each SkuDetails under its sku
                vm?.cacheManager?.writeObject(skuDetails.sku, skuDetails)
            }
            populateTrial()
        })
    }
}

private fun populateNotices(binding: LandingTemplateSakaryaBinding) {
    binding.apply {
        // The subtitle style is copied with placeholder text "_" so populateTextView does not hide
        // the view for blank text; the real notice text is set right after. If the subtitle is
        // null, config is null, the view is set GONE and then made VISIBLE again with unstyled
        // notice text.
        val config = vm?.aresLanding?.landingConfig?.landing?.subtitle?.copy(text = "_")
        vm?.aresLanding?.landingConfig?.landing?.getStaticKey("CUSTOM_LANDING_NOTICE")
            .apply {
                // The return only leaves this apply block, so the second notice is still handled.
                if (isNullOrBlank()) {
                    tvNotice.visibility = View.GONE
                    return@apply
                }
                populateTextView(tvNotice, config)
                tvNotice.visibility = View.VISIBLE
                tvNotice.text = this
            }
        vm?.aresLanding?.landingConfig?.landing?.getStaticKey("CUSTOM_LANDING_NOTICE2")
            .apply {
                if (isNullOrBlank()) {
                    tvNotice2.visibility = View.GONE
                    return@apply
                }
                populateTextView(tvNotice2, config)
                tvNotice2.visibility = View.VISIBLE
                tvNotice2.text = this
            }
    }
}

private fun populateBannerViewTitle(binding: LandingTemplateSakaryaBinding) {
    binding.apply {
        populateBannerView(
            bannerView,
            vm?.aresLanding?.landingConfig?.landing?.title,
            vm?.aresLanding?.landingConfig?.landing?.background_gradient_color,
            vm?.aresLanding?.landingConfig?.landing?.getStaticKey("CUSTOM_FONT_TITLE").toString()
        )
    }
}

/**
 * Hides the banner when there is no title config or its text is blank. Otherwise the font size
 * scales with screen height: font_size 24 on an 1800 px tall display gives 24 × 3 = 72, and a null
 * font_size uses 20.
 */
private fun populateBannerView(
    bv: SakaryaBannerView,
    config: LandingConfig.TextConfig?,
    gradientConfig: LandingConfig.GradientConfig?,
    titleFont: String
) {
    when {
        config == null -> {
            bv.visibility = View.GONE
        }
        config.text.isNullOrBlank() -> {
            bv.visibility = View.GONE
        }
        else -> {
            bv.setBannerViewTitle(config.text)
            // The system Resources report the whole display's metrics, not this window's size.
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            val fontSize = (config.font_size?.toFloat() ?: 20.0f) * (screenHeight / 600f)
            bv.setBannerViewTextColorAndFontSize(
                if (config.color == "transparent") Color.TRANSPARENT else config.color?.parseRgbaErzurum()
                    ?: Color.BLACK,
                fontSize,
                Fonts.get(titleFont).resource
            )

            // Each gradient end falls back to black on its own, so a config with only one color
            // still gets a gradient toward black.
            if (gradientConfig != null) {
                bv.setBannerViewGradientColor(
                    gradientConfig.start_color?.parseRgbaErzurum() ?: Color.BLACK,
                    gradientConfig.end_color?.parseRgbaErzurum() ?: Color.BLACK
                )
            } else bv.visibility = View.GONE  //bol gradyan yoksa banneri gösterme
        }
    }
}

/**
 * Maps the first three products onto the three fixed benefit slots by index. Extra products are
 * ignored, and slots without a product keep their layout visibility. Each slot is then
 * destructured as product, container, icon, text view and font resource.
 */
private fun populateBenefits(binding: LandingTemplateSakaryaBinding) = binding.apply {
    val products = vm?.aresLanding?.landingConfig?.landing?.products
    // This first pass is overridden by the check at the end, which looks at the three slots
    // themselves.
    llBenefitsContainer.visibility = when {
        products.isNullOrEmpty() -> View.GONE
        else -> View.VISIBLE
    }

    products?.take(3)?.mapIndexed { index, product ->
        when (index) {
            0 -> BenefitViewHolder(
                product,
                binding.llBenefitsOne,
                binding.ivBenefit1,
                binding.tvBenefit1,
                Fonts.get(
                    vm?.aresLanding?.landingConfig?.landing?.getStaticKey("CUSTOM_FONT_FEATURE_1")
                        .toString()
                ).resource
            )
            1 -> BenefitViewHolder(
                product,
                binding.llBenefitsTwo,
                binding.ivBenefit2,
                binding.tvBenefit2,
                Fonts.get(
                    vm?.aresLanding?.landingConfig?.landing?.getStaticKey("CUSTOM_FONT_FEATURE_2")
                        .toString()
                ).resource
            )
            else -> BenefitViewHolder(
                product,
                binding.llBenefitsThree,
                binding.ivBenefit3,
                binding.tvBenefit3,
                Fonts.get(
                    vm?.aresLanding?.landingConfig?.landing?.getStaticKey("CUSTOM_FONT_FEATURE_3")
                        .toString()
                ).resource
            )
        }
    }?.forEach { (product, cv, iv, tv, font) ->
        if (product.title?.text.isNullOrBlank()) {
            // A product with blank title text hides its whole slot, icon included, and skips the
            // styling below.
            cv.visibility = View.GONE
            return@forEach
        }

        cv.visibility = View.VISIBLE
        Glide.with(iv).load(product.icon).into(iv)

        populateTextView(
            tv,
            product.title,
            font
        )

        // Only the layer with id R.id.color in the slot's LayerDrawable background is swapped for
        // a solid color, and the other layers stay. If the background is not a LayerDrawable,
        // nothing changes.
        cv.changeBackgroundDrawable { layerDrawable ->
            layerDrawable?.setDrawableByLayerId(
                R.id.color,
                ColorDrawable(product.background_color?.parseRgbaErzurum() ?: Color.BLACK)
            )
            layerDrawable
        }
    }

    // The container is hidden only when all three slots are GONE, e.g. three products whose titles
    // are all blank.
    binding.llBenefitsContainer.visibility = if (binding.llBenefitsOne.visibility == View.GONE
        && binding.llBenefitsTwo.visibility == View.GONE
        && binding.llBenefitsThree.visibility == View.GONE
    ) View.GONE else View.VISIBLE
}

/**
 * The block receives the current background cast to LayerDrawable, or null if it is missing or of
 * another type. A non-null result becomes the new background; a null one leaves the old background
 * in place.
 */
private fun View.changeBackgroundDrawable(block: (LayerDrawable?) -> Drawable?) {
    block(background as? LayerDrawable)?.let { background = it }
}

/**
 * Styles a view without a custom font: setTypeface(null, style) applies only bold or normal on the
 * current family. It never sets VISIBLE, so callers that may show a hidden view set visibility
 * themselves.
 */
private fun populateTextView(tv: TextView, config: LandingConfig.TextConfig?) {
    when {
        config == null -> tv.visibility = View.GONE
        config.text.isNullOrBlank() -> tv.visibility = View.GONE
        else -> {
            tv.text = config.text
            tv.setTextColor(
                if (config.color == "transparent") Color.TRANSPARENT
                else config.color?.parseRgbaErzurum() ?: Color.BLACK
            )
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            // E.g. font_size 16 on a 1200 px display gives 16 × 2 = 32, applied as raw pixels so
            // density is not applied again.
            val fontSize = (config.font_size?.toFloat() ?: 20.0f) * (screenHeight / 600f)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
            tv.setTypeface(
                null,
                if (config.is_bold == 1) Typeface.BOLD
                else Typeface.NORMAL
            )
        }
    }
}

/**
 * A font of -1 means no custom font resource. autoSize only takes effect when tv is an
 * AppCompatTextView.
 */
private fun populateTextView(tv: TextView, config: LandingConfig.TextConfig?, font: Int, autoSize : Boolean = false) {
    when {
        config == null -> tv.visibility = View.GONE
        config.text.isNullOrBlank() -> tv.visibility = View.GONE
        else -> {
            tv.text = config.text
            tv.setTextColor(
                if (config.color == "transparent") Color.TRANSPARENT
                else config.color?.parseRgbaErzurum() ?: Color.BLACK
            )
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            val scale = screenHeight / 600f
            val fontSize = (config.font_size?.toFloat() ?: 20.0f) * scale
            when {
                // Auto-size ranges from 10 × scale up to the configured size in 1 px steps; e.g.
                // scale 2 and font_size 18 give 20 to 36 px. A view that is not an
                // AppCompatTextView gets no size at all in this branch.
                autoSize -> (tv as? AppCompatTextView)?.let {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        it,
                        (10 * scale).toInt(),
                        fontSize.toInt(),
                        1/* px */,
                        TypedValue.COMPLEX_UNIT_PX
                    )
                }
                else -> tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
            }
            tv.setTypeface(
                if (font != -1) ResourcesCompat.getFont(tv.context, font) else null,
                if (config.is_bold == 1) Typeface.BOLD
                else Typeface.NORMAL
            )
        }
    }
}

/**
 * The click listener is on the title text view, not the container. It sends the code of the first
 * configured product, and if any step of that chain is null the click is ignored.
 */
private fun populateActionButton(binding: LandingTemplateSakaryaBinding) {
    binding.apply {
        populateButton(
            tvActionButtonTitle,
            llContainer,
            vm?.aresLanding?.landingConfig?.landing?.action_button,
            vm?.aresLanding?.landingConfig?.landing?.getStaticKey("CUSTOM_FONT_BUTTON")
                .toString()
        )
        binding.tvActionButtonTitle.setOnClickListener {
            vm?.actionButtonClicked(
                vm
                    ?.aresLanding
                    ?.landingConfig
                    ?.landing
                    ?.products
                    ?.firstOrNull()
                    ?.code
                    ?: return@setOnClickListener
            )
        }
    }
}

/**
 * The return inside the inline run exits populateButton itself, so a null buttonConfig also skips
 * the title and leaves both views untouched.
 */
private fun populateButton(
    tv: TextView,
    llAction: View,
    buttonConfig: LandingConfig.ButtonConfig?,
    buttonFont: String
) {
    run {
        if (buttonConfig == null) return
        // A gradient is used only when start_color is non-blank and degree is present and not -1.
        // Otherwise the solid background_color applies, with the same "transparent" and black
        // fallback rule as text.
        when {
            buttonConfig.gradient_background_config?.start_color.isNullOrBlank().not()
                    && (buttonConfig.gradient_background_config?.degree ?: -1) != -1 -> {
                when (buttonConfig.animation_type) {
                    // Pop-in-out keeps the static gradient and loops a scale animation on the
                    // container. The gradient animation replaces the background with its own
                    // animated drawable. Any other animation_type, including null, gets the static
                    // gradient.
                    POP_IN_OUT_ANIMATION -> {
                        defaultActionButton(buttonConfig, llAction)
                        popInOutAnimation(llAction)
                    }
                    GRADIENT_ANIMATION -> {
                        gradientAnimation(buttonConfig, llAction)
                    }
                    else -> {
                        defaultActionButton(buttonConfig, llAction)
                    }
                }
            }
            else -> {
                llAction.setBackgroundColor(if (buttonConfig.background_color == "transparent") Color.TRANSPARENT
                else buttonConfig.background_color?.parseRgbaErzurum() ?: Color.BLACK)
            }
        }
    }

    // The title always uses auto-size, so long labels shrink within the button.
    populateTextView(
        tv,
        buttonConfig?.title,
        Fonts.get(buttonFont).resource,
        true
    )
}

/**
 * Runs at each SKU emission. formatPriceAndTrial rewrites product.title and product.subtitle
 * inside the config itself, so after the first successful format the placeholders are gone and
 * later calls show the already filled text.
 */
fun LandingTemplateSakaryaBinding.populateTrial() {
    apply {

        val productList = vm?.aresLanding?.landingConfig?.landing?.products ?: return@apply
        // Trial texts come from the product at index 3
        val product = productList.getOrNull(3) ?: return@apply
        // Looks up by product.code, while run caches under skuDetails.sku. If they differ or
        // nothing is cached, skuDetails is null and the texts are shown with their placeholders
        // unchanged.
        vm?.cacheManager?.readObject(
            product.code,
            SkuDetails::class.java
        ).let { skuDetails ->
            when {
                product.title == null || product.title?.text.isNullOrBlank() -> tvFreeDays.visibility =
                    View.VISIBLE
                else -> {
                    tvFreeDays.visibility = View.VISIBLE
                    if (skuDetails != null) {
                        product.title = product.title?.formatPriceAndTrial(skuDetails)
                    }
                    // The trial text uses CUSTOM_FONT_TRIAL; the price text below uses
                    // CUSTOM_FONT_DESCRIPTION.
                    populateTextView(tvFreeDays, product.title, Fonts.get(vm?.aresLanding?.landingConfig?.landing?.getStaticKey("CUSTOM_FONT_TRIAL").toString()).resource)
                }
            }

            when {
                product.subtitle == null || product.subtitle?.text.isNullOrBlank() -> tvPrice.visibility =
                    View.VISIBLE
                else -> {
                    tvPrice.visibility = View.VISIBLE
                    if (skuDetails != null) {
                        product.subtitle = product.subtitle?.formatPriceAndTrial(skuDetails)
                    }
                    populateTextView(tvPrice, product.subtitle, Fonts.get(vm?.aresLanding?.landingConfig?.landing?.getStaticKey("CUSTOM_FONT_DESCRIPTION").toString()).resource)
                }
            }
        }
    }
}

/**
 * Mutates this TextConfig's text and returns the same object. E.g. "{TRIAL} days free, then
 * {PRICE}" with freeTrialPeriod "P1W" and price "$4.99" becomes "7 days free, then $4.99".
 */
private fun LandingConfig.TextConfig.formatPriceAndTrial(safeSkuDetails: SkuDetails): LandingConfig.TextConfig {
    this.text = this.text.formatCurlyBrackets(
        hashMapOf(
            "PRICE" to safeSkuDetails.price,
            "TRIAL" to dayCount(safeSkuDetails.freeTrialPeriod),
            "TRIAL_WEEKS" to weekCount(safeSkuDetails.freeTrialPeriod)
        )
    )
    return this
}

/**
 * Reduces a billing period string to its digits and multiplies by 7 when it contains W: "P3D"
 * gives "3" and "P2W" gives "14". An empty period gives "", which formatCurlyBrackets treats as
 * missing, so {TRIAL} stays as written.
 */
private fun dayCount(days: String): String {
    return if(days.contains("W")){
        val week = days.replace("[^\\d+]".toRegex(), "").toInt()
        "${week * 7}"
    } else {
        days.replace("[^\\d+]".toRegex(), "")
    }
}

/**
 * Keeps only the digits and any plus sign without checking the unit, so "P1W" gives "1".
 */
private fun weekCount(weeks: String): String {
    return weeks.replace("[^\\d+]".toRegex(), "")
}

/**
 * Replaces {KEY} placeholders with values from args. A null receiver yields "". Keys whose value
 * is missing or blank are left as written.
 */
fun String?.formatCurlyBrackets(args: HashMap<String, String>): String {
    return run {
        if (this == null) return@run ""
        var newString: String? = this
        // The lazy pattern matches from a { to the nearest }. Matching scans the original string,
        // while the replacements accumulate in newString.
        val m: Matcher = Pattern.compile("\\{.*?\\}").matcher(this)
        while (m.find()) {
            val realKey = m.group().replace("{{", "{").replace("}}", "}")
            val key = m.group().replace("{", "").replace("}", "")
            if (realKey.isBlank() or key.isBlank() or args[key].isNullOrBlank()) continue
            // String.replace swaps every occurrence, so a key used twice is filled at its first
            // match and later matches change nothing.
            newString = newString?.replace(realKey, args[key] ?: "")
        }

        return@run newString
    } ?: ""
}

/**
 * Compared with ButtonConfig.animation_type in populateButton.
 */
const val POP_IN_OUT_ANIMATION = 1
const val GRADIENT_ANIMATION = 2

/**
 * Reads an RRGGBBAA hex string. Characters other than letters, digits and spaces are removed, and
 * short input is padded with f, so "#ff0000" becomes "ff0000ff" (opaque red) and "#00000080" is
 * black with alpha 128. A pair that is not valid hex becomes 0.
 */
fun String.parseRgba(): Int {
    var string = this
    string = string.replace("[^A-Za-z0-9 ]".toRegex(), "")
    while (string.length < 8) string += "f"
    return Color.argb(
        string.substring(6, 8).toIntOrNull(16) ?: 0,
        string.substring(0, 2).toIntOrNull(16) ?: 0,
        string.substring(2, 4).toIntOrNull(16) ?: 0,
        string.substring(4, 6).toIntOrNull(16) ?: 0
    )
}

/**
 * Hides the image when the landing config or its background_image is null; otherwise Glide loads
 * it into the view.
 */
private fun populateBackground(binding: LandingTemplateSakaryaBinding) {
    binding.vm?.aresLanding?.landingConfig?.landing.run {
        when {
            this?.background_image == null -> binding.ivBackgroundImage.visibility = View.GONE
            else -> Glide.with(binding.ivBackgroundImage).load(this?.background_image)
                .into(binding.ivBackgroundImage) ?: return
        }
    }
}

/**
 * The three footer views are independent. Terms and privacy read the restore button's title config
 * for their style, not the restore view.
 */
private fun populateFooter(binding: LandingTemplateSakaryaBinding) {
    populateRestoreButton(binding)
    populateTermsOfUse(binding)
    populatePrivacyPolicy(binding)
}

/**
 * Shown only with a non-blank title text, styled without a custom font.
 */
private fun populateRestoreButton(binding: LandingTemplateSakaryaBinding) {
    binding.vm?.aresLanding?.landingConfig?.landing?.restore_button.run {
        when (this?.title) {
            null -> binding.tvRestore.visibility = View.GONE
            else -> if (this?.title?.text.isNullOrBlank()) binding.tvRestore.visibility = View.GONE
            else {
                populateTextView(binding.tvRestore, this?.title)
                binding.tvRestore.visibility = View.VISIBLE
            }
        }
    }
}

private fun populateTermsOfUse(binding: LandingTemplateSakaryaBinding) {
    binding.vm?.aresLanding?.landingConfig?.landing?.getStaticKey("CUSTOM_LANDING_TERMS")
        .apply {
            if (isNullOrBlank()) {
                binding.tvTos.visibility = View.GONE
                return@apply
            }
            // Terms text borrows the restore button title style. If that title is null or blank,
            // populateTextView hides the view and the next line shows it again with unstyled text.
            val config = binding.vm?.aresLanding?.landingConfig?.landing?.restore_button?.title
            populateTextView(binding.tvTos, config)
            binding.tvTos.visibility = View.VISIBLE
            binding.tvTos.text = this
        }
}

private fun populatePrivacyPolicy(binding: LandingTemplateSakaryaBinding) {
    binding.vm?.aresLanding?.landingConfig?.landing?.getStaticKey("CUSTOM_LANDING_PRIVACY")
        .apply {
            if (this.isNullOrBlank()) {
                binding.tvPrivacy.visibility = View.GONE
                return@apply
            }
            // Same styling rule as the terms of use, including the unstyled case.
            val config = binding.vm?.aresLanding?.landingConfig?.landing?.restore_button?.title
            populateTextView(binding.tvPrivacy, config)
            binding.tvPrivacy.visibility = View.VISIBLE
            binding.tvPrivacy.text = this
        }
}

/**
 * The icon is requested even when it stays hidden. The delay is in seconds: 3 becomes 3000 ms, and
 * a null delay becomes -1000, which hides the icon. Until the posted task runs, the icon keeps its
 * layout visibility.
 */
private fun populateCancelButton(binding: LandingTemplateSakaryaBinding) {
    Glide.with(binding.ivCancel).load(binding.vm?.aresLanding?.landingConfig?.landing?.cancel_button?.icon)
        .into(binding.ivCancel)
    val delayTime = (binding.vm?.aresLanding?.landingConfig?.landing?.cancel_button?.delay?.toLong() ?: -1)
        .times(1000)

    // Handler() binds to the calling thread's Looper, so this must run on a thread that has one,
    // such as the main thread.
    when {
        delayTime < 0L -> binding.ivCancel.visibility = View.GONE
        else -> Handler().postDelayed({ binding.ivCancel.visibility = View.VISIBLE }, delayTime)
    }
}

/**
 * The listener is set right after startAnimation on the same thread, before any frame runs, so the
 * first end is still caught.
 */
private fun popInOutAnimation(llAction: View) {
    val localAnimation: Animation = AnimationUtils.loadAnimation(
        llAction.context,
        R.anim.sakarya_pop_in_out
    )
    llAction.startAnimation(localAnimation)
    localAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            // Restarting when it ends makes the animation loop indefinitely.
            llAction.startAnimation(localAnimation)
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    })
}

/**
 * Animates a three-stop gradient forever, reversing every 1000 ms. startColor is non-null on the
 * path from populateButton, which requires a non-blank start_color.
 */
private fun gradientAnimation(
    buttonConfig: LandingConfig.ButtonConfig?,
    llAction: View
) {
    val argbEvaluator = ArgbEvaluator()
    val animator = ValueAnimator.ofFloat(0f, 1f)
    val startColor = buttonConfig?.gradient_background_config?.start_color?.parseRgbaErzurum()
    val endColor = buttonConfig?.gradient_background_config?.end_color?.parseRgbaErzurum() ?: Color.BLACK
    // Fraction 1 makes the evaluator return endColor, so midColor equals endColor. Traced: at
    // progress 0 the stops are [start, end, end], and at 1 they are [end, start, end], so the
    // first two stops swap back and forth while the last stays endColor.
    val midColor = argbEvaluator.evaluate(1f, startColor, endColor)
    val drawable = GradientDrawable()
    drawable.cornerRadius = 60f
    animator.duration = 1000
    animator.repeatCount = ValueAnimator.INFINITE
    animator.repeatMode = ValueAnimator.REVERSE
    animator.addUpdateListener { animation ->
        val progress =
            animation.animatedFraction
        val currentColorStart =
            argbEvaluator.evaluate(progress, startColor, endColor) as Int
        val currentColorCenter =
            argbEvaluator.evaluate(progress, midColor, startColor) as Int
        val currentColorEnd =
            argbEvaluator.evaluate(
                progress,
                endColor,
                midColor
            ) as Int
        val colors =
            intArrayOf(currentColorStart, currentColorCenter, currentColorEnd)
        // Setting colors on the same drawable each frame makes the background redraw with the new
        // stops.
        drawable.colors = colors
    }
    // RIGHT_LEFT puts the first color at the right edge.
    drawable.orientation =
        GradientDrawable.Orientation.RIGHT_LEFT
    llAction.background = drawable
    // The endless animator is cancelled when the button leaves the window, as the screen closes.
    llAction.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            animator.cancel()
        }
    })
    animator.start()
}

/**
 * Builds a static gradient from the config's getOrientation() and its two colors, with black for
 * any missing color and 70 px corners. The pop-in-out branch also relies on it for its background.
 */
private fun defaultActionButton(
    buttonConfig: LandingConfig.ButtonConfig?,
    llAction: View
) {
    val gradientDrawable = GradientDrawable(
        buttonConfig?.gradient_background_config?.getOrientation(),
        intArrayOf(
            buttonConfig?.gradient_background_config?.start_color?.parseRgbaErzurum() ?: Color.BLACK,
            buttonConfig?.gradient_background_config?.end_color?.parseRgbaErzurum() ?: Color.BLACK
        )
    ).apply {
        cornerRadius = 70f
    }

    llAction.background = gradientDrawable
}
