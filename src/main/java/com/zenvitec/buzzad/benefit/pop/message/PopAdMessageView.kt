/*
 * A preview view that can also be given the reward amount to display.
 */
package com.zenvitec.buzzad.benefit.pop.message

import android.content.Context

/**
 * A preview announcing the points the feed's ads still give.
 */
abstract class PopAdMessageView(context: Context) : PopMessageView(context) {
    abstract fun setReward(reward: Int)
}
