/*
 * Robolectric tests for ANTabBar that add three TabBarItems, find each tab's view by its slug tag,
 * click tabs and check three things: the bar's selectedItem, how each tab is drawn, and the exact
 * order of listener events. Every visual check goes through shownSelected, which takes the
 * indicator's visibility as the selection and asserts that the typeface and text colour agree with
 * it. A second test checks that the bar hides itself while it holds one tab and shows once it
 * holds two.
 */
package com.braroto.oss.barista.tabs

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import app.ofw.tag.TabBarItem
import barista.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ANTabBarTest {
    private val context = RuntimeEnvironment.getApplication()
    private val all = TabBarItem("전체", "all")
    private val game = TabBarItem("게임", "game")
    private val shop = TabBarItem("쇼핑", "shop")

    /**
     * Looks only at the direct children of constraintLayout, and single throws when no child or
     * more than one child has the slug as its tag, so a missing tab or a repeated slug fails the
     * test here.
     */
    private fun ANTabBar.tabView(slug: String): View =
        (0 until constraintLayout.childCount).map { constraintLayout.getChildAt(it) }.single { it.tag == slug }

    /**
     * Fails the test if the indicator, the typeface and the colour disagree, and otherwise returns
     * the indicator's state. A null typeface counts as not bold, so it passes only for an
     * unselected tab.
     */
    private fun ANTabBar.shownSelected(slug: String): Boolean {
        val tab = tabView(slug)
        val name = tab.findViewById<TextView>(R.id.txt_name)
        val selected = tab.findViewById<View>(R.id.indicator).visibility == View.VISIBLE
        assertEquals(selected, name.typeface?.style == Typeface.BOLD)
        assertEquals(context.getColor(if (selected) R.color.tab_text_selected else R.color.tab_text_unselected), name.currentTextColor)
        return selected
    }

    @Test
    fun tappingTabsSelectsThemAndTellsTheListener() {
        val bar = ANTabBar(context)
        val events = mutableListOf<String>()
        bar.addOnTabSelectedListener(object : ANTabBar.TabSelectedListener {
            override fun onTabSelected(tab: TabBarItem) { events += "selected ${tab.slug}" }
            override fun onTabReselected(tab: TabBarItem) { events += "reselected ${tab.slug}" }
            override fun onTabUnselected(tab: TabBarItem) { events += "unselected ${tab.slug}" }
        })
        listOf(all, game, shop).forEach(bar::addItem)
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("게임", bar.tabView("game").findViewById<TextView>(R.id.txt_name).text)

        // The first click gives only "selected game" and no unselected event, so the expected list
        // shows that no selected tab was reported to the listener before it.
        bar.tabView("game").performClick()
        assertSame(game, bar.selectedItem)
        assertEquals(listOf(true, false), listOf(bar.shownSelected("game"), bar.shownSelected("all")))
        assertEquals(listOf("selected game"), events)

        bar.tabView("all").performClick()
        // A second click on the tab that is already selected must give "reselected all" and
        // nothing else: no unselected event and no second selected event.
        bar.tabView("all").performClick()
        assertSame(all, bar.selectedItem)
        assertEquals(listOf(true, false), listOf(bar.shownSelected("all"), bar.shownSelected("game")))
        assertEquals(listOf("selected game", "unselected game", "selected all", "reselected all"), events)
    }

    @Test
    fun aBarWithOneTabIsHidden() {
        val bar = ANTabBar(context)
        bar.addItem(all)
        // With a single item the bar is GONE, and adding a second item makes it VISIBLE.
        assertEquals(View.GONE, bar.visibility)
        bar.addItem(game)
        assertEquals(View.VISIBLE, bar.visibility)
    }
}
