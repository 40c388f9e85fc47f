package com.zenvitec.buzzscreen.sdk.privacy.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the policy answer: {"result": {"isRequired": .., "translations": {..}}}.
 */
data class PrivacyPolicyResponseRaw(
    @SerializedName("result") val privacyPolicyEntity: PrivacyPolicyEntity
)
