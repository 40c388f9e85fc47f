/*
 * Turns Pop state into flat string-keyed attribute maps for analytics events, covering icon
 * details, whether a permission is needed, the purpose screen and the session ID. Each public
 * builder returns an immutable map with a fixed set of EventAttributeKey strings. A missing input
 * becomes an empty string or false rather than a dropped key. PopEventTracker exposes these
 * builders by delegating to an injected AttributeMapBuilder, and its trackEvent accepts such maps
 * as attributes.
 */
package com.zenvitec.buzzad.benefit.pop.bi

import android.content.Context
import android.content.res.Resources
import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTheme
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.application.ExtraShowPopParam
import com.zenvitec.buzzad.benefit.pop.pophovercontent.PopHoverContent
import com.zenvitec.buzzad.benefit.pop.popicon.HoverViewInteractor
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import java.util.UUID
import javax.inject.Inject

class AttributeMapBuilderImpl @Inject constructor() : AttributeMapBuilder {

    override fun buildIconAttributeMap(
        context: Context,
        popConfig: PopConfig?,
        popHoverContent: PopHoverContent?,
        theme: BuzzAdPopTheme
    ): Map<String, Any> {
        // Icon type and icon name both come from the icon resource currently shown. With no hover
        // content, both fall back to empty strings and reward becomes false.
        return mapOf(
            PopEventTracker.EventAttributeKey.ICON.toString() to getIconType(
                popConfig,
                popHoverContent?.currentIconRes,
                theme
            ),
            PopEventTracker.EventAttributeKey.ICON_NAME.toString() to getIconName(
                context,
                popHoverContent?.currentIconRes
            ),
            PopEventTracker.EventAttributeKey.REWARD.toString() to isRewardReady(popHoverContent?.popState),
            PopEventTracker.EventAttributeKey.VISIBILITY.toString() to getVisibilityValue(
                popConfig?.popIdleMode
            )
        )
    }

    override fun buildPermissionAttributeMap(isPermissionNeeded: Boolean): Map<String, Any> {
        return mapOf(
            PopEventTracker.EventAttributeKey.PERMISSION_NEEDED.toString() to isPermissionNeeded
        )
    }

    override fun buildPurposeScreenAttributeMap(popParams: PopParams): Map<String, Any> {
        return mapOf(
            PopEventTracker.EventAttributeKey.PURPOSE_SCREEN.toString() to
                when (popParams.entryPoint?.name) {
                    EntryPoint.Type.POP.toString() -> getPurposeScreenValue(popParams.extraShowPopParam?.purposeScreen)
                    EntryPoint.Type.IN_APP_POP.toString() -> getPurposeScreenValue(popParams.extraShowPopParam?.purposeScreen)
                    else -> ""
                }
        )
    }

    override fun buildSessionAttributeMap(popEventSession: PopEventSession?): Map<String, Any> {
        // A null session or a null ID gives an empty string, so the key is always present.
        return mapOf(
            PopEventTracker.EventAttributeKey.POP_SESSION_ID.toString() to uuidToString(
                popEventSession?.popBiSessionId?.uuid
            )
        )
    }

    /**
     * Looks up the resource's entry name, the bare name without package or type. A null ID, or an
     * ID that the current resources lack, gives an empty string instead of throwing.
     */
    private fun getIconName(context: Context, resId: Int?): String {
        if (resId == null) {
            return ""
        }
        return try {
            context.resources.getResourceEntryName(resId)
        } catch (e: Resources.NotFoundException) {
            BuzzLog.d("PopEventAttributeMapper", "Cannot find the specified resource: $resId")
            ""
        }
    }

    /**
     * This when expression must be exhaustive, so adding a PopIdleMode constant breaks compilation
     * here until the new constant is mapped.
     */
    private fun getVisibilityValue(popIdleMode: PopConfig.PopIdleMode?) = when (popIdleMode) {
        PopConfig.PopIdleMode.INVISIBLE -> VISIBILITY_CHANGE_INVISIBLE
        PopConfig.PopIdleMode.TRANSLUCENT -> VISIBILITY_CHANGE_TRANSLUCENT
        null -> ""
    }

    /**
     * Checks the icon ID against the theme's icons in order, and the first match wins: if
     * iconResId and rewardReadyIconResId were the same resource, the result is "default". Any ID
     * not in the theme counts as customized. Without a config, the result is empty even when an
     * icon is known.
     */
    private fun getIconType(popConfig: PopConfig?, resId: Int?, theme: BuzzAdPopTheme): String {
        if (popConfig == null || resId == null) {
            return ""
        }
        return when (resId) {
            theme.iconResId -> DEFAULT_ICON
            theme.rewardReadyIconResId -> REWARD_ICON
            theme.removePreviewIconResId -> REMOVE_PREVIEW_ICON
            else -> CUSTOMIZED_ICON
        }
    }

    /**
     * Only the lockscreen purpose is reported; any other purpose, or null, maps to an empty
     * string.
     */
    private fun getPurposeScreenValue(screen: ExtraShowPopParam.PurposeScreen?) = when (screen) {
        ExtraShowPopParam.PurposeScreen.LOCKSCREEN -> LOCKSCREEN
        else -> ""
    }

    private fun uuidToString(uuid: UUID?): String {
        return uuid?.toString() ?: ""
    }

    /**
     * True only for REWARD_READY; a null state counts as not ready.
     */
    private fun isRewardReady(popState: HoverViewInteractor.PopState?): Boolean {
        return popState == HoverViewInteractor.PopState.REWARD_READY
    }

    /**
     * These are the attribute values sent to analytics, so renaming one changes the recorded data.
     */
    companion object {
        const val LOCKSCREEN = "lockscreen"
        const val DEFAULT_ICON = "default"
        const val REMOVE_PREVIEW_ICON = "remove_preview"
        const val CUSTOMIZED_ICON = "customized"
        const val REWARD_ICON = "reward"
        const val VISIBILITY_CHANGE_TRANSLUCENT = "change_translucent"
        const val VISIBILITY_CHANGE_INVISIBLE = "change_invisible"
    }
}
