/*
 * Tests GifticonActivity both as reached from HomeActivity's rewards entry and when started
 * directly. The first test follows the user's path: home shows a gift card count, tapping it
 * starts the card list, and tapping Use on the only unused card reveals its code. After that no
 * Use button is left. The second test recreates the activity and expects the cards to load again.
 * clickText finds a shown TextView by exact text anywhere under a root and clicks it.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import android.widget.TextView
import com.zenvitec.booster.BoosterTestSupport
import com.zenvitec.booster.BoosterTestSupport.awaitUntil
import com.zenvitec.booster.BoosterTestSupport.visibleTexts
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.feature.campaign.presentation.HomeActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import android.app.Application
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
// A plain Application: the app's own one starts every SDK, and these tests start the ones they use.
@Config(application = Application::class)
class GifticonActivityTest {
    private var server: StubServer? = null

    @After
    fun recover() {
        server?.recover()
    }

    private fun clickText(root: android.view.View, text: String) {
        // Button extends TextView, so this matches buttons and plain labels alike. It returns the
        // first shown match in depth-first order.
        fun find(view: android.view.View): TextView? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        (find(root) ?: throw AssertionError("no '$text' in ${visibleTexts(root)}")).performClick()
    }

    @Test
    fun myRewardsOpenTheGiftCardsAndUsingOneShowsItsCode() {
        server = BoosterTestSupport.startSdk()
        val host = BoosterTestSupport.hostActivity()
        BuzzBoosterCampaign.showHome(host)
        val home = BoosterTestSupport.startNext(host, HomeActivity::class.java).get()
        // The entry's label carries the card count, so "Gift cards 2" also checks that two cards
        // were counted.
        awaitUntil("my rewards show") { "Gift cards 2" in visibleTexts(home) }

        clickText(home.window.decorView, "Gift cards 2")
        val gifticons = BoosterTestSupport.startNext(home, GifticonActivity::class.java).get()
        awaitUntil("the cards are listed") {
            // One card already shows its code and carries no Use button; the other is the unused
            // one.
            visibleTexts(gifticons).containsAll(listOf("Americano", "Corner Cafe · until 2027-01-31", "Ice cream", "Code: 5521-0043"))
        }

        clickText(gifticons.window.decorView, "Use")
        awaitUntil("the used card shows its code") { "Code: 1234-5678" in visibleTexts(gifticons) }
        // After one use no "Use" text remains, which shows exactly one card was usable.
        assertFalse("no card is left to use", "Use" in visibleTexts(gifticons))
    }

    @Test
    fun giftCardsShowAgainAfterTheScreenIsRecreated() {
        server = BoosterTestSupport.startSdk()
        val host = BoosterTestSupport.hostActivity()
        GifticonActivity.startActivity(host)
        val controller = BoosterTestSupport.startNext(host, GifticonActivity::class.java)
        awaitUntil("the cards are listed") { "Americano" in visibleTexts(controller.get()) }

        // recreate() destroys the activity and builds a new instance, so controller.get() is
        // called again inside the poll to read the new instance rather than the old one.
        controller.recreate()

        awaitUntil("the cards are listed again") { "Americano" in visibleTexts(controller.get()) }
    }
}
