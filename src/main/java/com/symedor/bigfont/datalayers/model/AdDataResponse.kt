package com.symedor.bigfont.datalayers.model

/**
 * The ad server's answer, read and written by Gson: ad categories, an error flag, the optional
 * status change that sends the app to its demo screen, and the privacy policy URL.
 */
class AdDataResponse(
    val data: List<AdCategory>? = null,
    val isError: Boolean = false,
    val changeStatus: ChangeStatus? = null,
    val privacyUrl: String? = null
) {
    class AdCategory(val adsOfThisCategory: List<AdsOfThisCategory>? = null)

    class ChangeStatus(
        val playStoreUrl: String? = null,
        val appLogo: String? = null,
        val description: String? = null,
        val buttonText: String? = null
    )
}
