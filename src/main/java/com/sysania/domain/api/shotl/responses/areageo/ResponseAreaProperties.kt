package com.sysania.domain.api.shotl.responses.areageo

import com.google.gson.annotations.SerializedName

data class ResponseAreaProperties(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("center")
    val center: Array<Double>? = null,
    @SerializedName("show_stops")
    val showStops: Boolean? = null,
    @SerializedName("use_custom_color")
    val useCustomFillColor: Boolean? = null,
    @SerializedName("custom_color")
    val customFillColor: String? = null,
    @SerializedName("subareas")
    val subareas: List<SubArea>? = emptyList(),
    @SerializedName("transport_mode")
    val transportMode: String? = null
)
