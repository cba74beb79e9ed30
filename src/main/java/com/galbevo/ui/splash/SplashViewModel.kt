/*
 * Coordinates the splash screen by waiting for two things: the end of the Lottie animation and an
 * "InitResponse" event that shows the init response is cached. animationProcess must be given the
 * view before the animation ends so its listener can report the end. eventProcess receives wrapper
 * events, records the response's meta and flags, and refreshes landing user data on referral
 * events. Both paths report through serviceController into isAllProcessCompleted, so whichever
 * finishes second posts true.
 */
package com.galbevo.ui.splash

import android.animation.Animator
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieAnimationView
import com.galbevo.model.GalbevoInitResponse
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.network.Utils

class SplashViewModel : AresViewModel<BaseNavigator>() {

    var isInitResponseOkay: Boolean = false

    var isDeepLinkResponseCame: Boolean = false

    var meta : GalbevoInitResponse.Meta? = null

    var mobileCountryCode: String = ""

    /**
     * In either order true is posted once: response first, then the animation end posts true;
     * animation first posts false, then the response posts true.
     */
    var isAllProcessCompleted: MutableLiveData<Boolean> = MutableLiveData(false)

    var referralsOkay = false

    var aresLanding : AresLanding? = null

    var isAnimationEnded = false

    var utils: Utils? = null

    fun animationProcess(animationView : LottieAnimationView){

        animationView.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                // Posts whether the init response had arrived by the time the animation ended. A
                // response that arrives later posts when it arrives.
                isAnimationEnded = true
                serviceController(isInitResponseOkay)
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }

        })


    }

    fun eventProcess(event: Any){
        // Events that aren't AresModelWrapper, or whose name matches neither case, are ignored.
        if(event is(AresModelWrapper)){
            when(event.name){
                "InitResponse" ->{
                    // If no GalbevoInitResponse is cached, this throws and isInitResponseOkay
                    // stays false.
                    val response = getCacheManager().readObject(target = GalbevoInitResponse::class.java) ?: throw NullPointerException()
                    meta = response.meta
                    isInitResponseOkay = true
                    // Posts only if the animation already ended; otherwise onAnimationEnd posts
                    // true later because the flag is now set.
                    if (isAnimationEnded) serviceController(true)
                }

                "referrals_channel" ->{
                    referralsOkay = true
                    if(meta != null){
                        meta?.user_language
                    }

                    // With no aresLanding assigned, the safe call skips the update.
                    aresLanding?.updateUserData(getCacheManager().language,mobileCountryCode)

                }
            }
        }
    }

    fun serviceController(step: Boolean){
        // postValue hands the value to the main thread, so this can run from any thread; several
        // posts before it runs deliver only the last.
        isAllProcessCompleted.postValue(step)
    }

}
