/*
 * Turns a URI into an Intent for the offerwall screens, the in-app browser or an outside viewer.
 * intentFor is the static entry point for callers that pass no title or parameter overrides.
 * buildIntent branches on scheme and host and reads query parameters. It also consults
 * VellezoSdk.instance for the contact URL, the activity classes and a scheme-to-package map, so
 * that instance must be set up before any call. findGroups supplies the regex capture groups for
 * the ad id.
 */
package ads.offerwall

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import ads.offerwall.util.Logger
import java.net.URLDecoder
import java.util.regex.Pattern

abstract class DeepLinkRouter {
    companion object {
        /**
         * Returns the whole match at index 0 followed by each capture group of the first match, or
         * an empty list when nothing matches. For "/ads/42" with "/ads/(\\w+)" it gives
         * ["/ads/42", "42"].
         */
        private fun findGroups(input: String, regex: String): List<String> {
            val p = Pattern.compile(regex)
            val m = p.matcher(input)
            val result: MutableList<String> = ArrayList()
            if (m.find()) {
                for (i in 0..m.groupCount()) {
                    result.add(m.group(i))
                }
            }
            return result
        }

        /**
         * 딥링크 또는 웹 URI에 맞는 Intent를 만든다. 처리할 수 없는 딥링크면 null.
         */
        @JvmStatic
        fun intentFor(context: Context, uri: Uri): Intent? {
            return buildIntent(context, uri, null)
        }

        fun buildIntent(context: Context, uri: Uri, titleForWeb: String?, params: Map<String, String>? = null): Intent? {
            Logger.log("uri=%s", uri)
            var intent: Intent? = null
            if ("vellezo".equals(uri.scheme, true)) {
                if ("offerwall".equals(uri.host, true)) {
                    // matches requires the whole path to fit, so "/ads/42" takes this branch. An
                    // id that isn't an integer, such as "/ads/abc", leaves intent null.
                    if (Regex("/ads/(\\w+)").matches(uri.path!!)) {
                        val adId = findGroups(uri.path!!, "/ads/(\\w+)")[1].toIntOrNull()
                        if (adId != null) {
                            intent = Intent(context, OfwDetailActivity::class.java)
                            intent.putExtra("AD_ID", adId)
                        }
                    } else if (Regex("/ads?(\\w+)").matches(uri.path!!)) {
                        intent = Intent(context, OfwListActivity::class.java)
                        val adSlug = uri.getQueryParameter("tab_slug") ?: "all"
                        intent.putExtra("EXTRA_TAB_SLUG", adSlug)
                        val tagSlug = uri.getQueryParameter("tag_slug") ?: "all"
                        intent.putExtra("EXTRA_TAG_SLUG", tagSlug)
                        intent.putExtra("IS_SPLASH_SHOWN", true)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                } else if ("inappbrowser".equals(uri.host, true)) {
                    // getQueryParameter already decodes the value once, so the decode below
                    // decodes it a second time and a doubly encoded url arrives as plain text.
                    var url = uri.getQueryParameter("url")
                    if (url == null) {
                        url = ""
                    }

                    // decode 필요
                    url = URLDecoder.decode(url, "UTF-8")
                    val title = uri.getQueryParameter("title")
                    val config = VellezoSdk.instance
                    // URLs under the contact endpoint open the support activity with the link's
                    // own title. All other URLs open the web view with the caller's titleForWeb,
                    // which intentFor passes as null.
                    if (url.startsWith(config.apiConfig.contactUrl)) {
                        intent = Intent(context, config.supportActivityClass)
                        intent.putExtra("url", url)
                        intent.putExtra("title", title)
                    } else {
                        intent = Intent(context, config.webViewActivityClass)
                        intent.putExtra("url", url)
                        intent.putExtra("title", titleForWeb)
                    }
                }
            } else { // http:, https: etc
                // With params, the query is rebuilt in the original name order, and values from
                // params replace those of matching names. Names found only in params are not
                // added, and a repeated name keeps only its first value. For ?a=1&b=2 and params
                // {b=9, c=3}, the result is ?a=1&b=9.
                val builder = uri.buildUpon()
                if (params != null) {
                    builder.clearQuery()
                    val names = uri.queryParameterNames
                    for (name in names) {
                        if (params.containsKey(name)) {
                            builder.appendQueryParameter(name, params[name])
                        } else {
                            builder.appendQueryParameter(name, uri.getQueryParameter(name))
                        }
                    }
                }
                intent = Intent(Intent.ACTION_VIEW, builder.build())
                // Pins the view intent to the package mapped to this URI's scheme. With no map, or
                // no matching key, the system picks the handler.
                val packageMap = VellezoSdk.instance.titleProvider.packageMap()
                if (packageMap != null) {
                    for ((key, value) in packageMap) {
                        if (uri.scheme == key) {
                            intent.setPackage(value)
                        }
                    }
                }
            }
            return intent
        }
    }
}
