/*
 * Drives the gift rate-us popup through Robolectric and checks both answers. Confirm starts a
 * market-scheme ACTION_VIEW and sets POPUP_RESULT_CODE_YES. After a pause and resume it shows a
 * toast and finishes. Cancel sets POPUP_RESULT_CODE_NO and finishes. stopKoin after each test
 * clears the global Koin context before the next test runs.
 */
package com.galbevo.ui.rateus

import android.content.Intent
import android.widget.Button
import com.galbevo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RateUsGiftPopupActivityTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun rateOnTheStoreAnswersYesAndDeclineAnswersNo() {
        val controller = Robolectric.buildActivity(RateUsGiftPopupActivity::class.java).setup()
        val popup = controller.get()
        popup.findViewById<Button>(R.id.btn_rateus_confirm).performClick()
        val store = shadowOf(popup).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market", store.data!!.scheme)
        assertEquals(RateUsGiftPopupActivity.POPUP_RESULT_CODE_YES, shadowOf(popup).resultCode)
        // The toast and the finish are checked only after this pause and resume, which is the
        // return from the store page.
        controller.pause().resume()
        assertEquals("Premium etkinlestirilecek..", ShadowToast.getTextOfLatestToast())
        assertTrue(popup.isFinishing)

        // A second, separate activity instance is needed because the first one is already
        // finishing.
        val declined = Robolectric.buildActivity(RateUsGiftPopupActivity::class.java).setup().get()
        declined.findViewById<Button>(R.id.btn_rateus_cancel).performClick()
        assertEquals(RateUsGiftPopupActivity.POPUP_RESULT_CODE_NO, shadowOf(declined).resultCode)
        assertTrue(declined.isFinishing)
    }
}
