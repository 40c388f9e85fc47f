/*
 * Makes preview views through each class's public constructor that takes a Context. Only the
 * anonymous view falls back to a default when that fails. The ad and article views return null,
 * and the caller has to handle that. The custom message view is always the default one.
 */
package com.zenvitec.buzzad.benefit.pop.message

import android.content.Context
import com.zenvitec.lib.BuzzLog

/**
 * Makes the preview views, each from its class's (Context) constructor.
 */
class PopMessageViewFactory(private val context: Context) {

    fun createAnonymousView(viewClass: Class<out PopMessageView>): PopMessageView =
        create(viewClass) ?: DefaultPopAnonymousMessageView(context)

    fun createCustomMessageView(): PopCustomMessageView = DefaultPopCustomMessageView(context)

    fun createAdView(viewClass: Class<out PopAdMessageView>): PopAdMessageView? = create(viewClass)

    fun createArticleView(viewClass: Class<out PopArticleMessageView>): PopArticleMessageView? = create(viewClass)

    /**
     * A class with no public (Context) constructor, an abstract class, or a constructor that
     * throws all end up logged here and return null.
     */
    private fun <T : PopMessageView> create(viewClass: Class<T>): T? =
        try {
            viewClass.getConstructor(Context::class.java).newInstance(context)
        } catch (e: ReflectiveOperationException) {
            BuzzLog.e(TAG, "Cannot create ${viewClass.name}", e)
            null
        }

    companion object {
        private const val TAG = "PopMessageViewFactory"
    }
}
