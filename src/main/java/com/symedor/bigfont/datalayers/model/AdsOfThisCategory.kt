package com.symedor.bigfont.datalayers.model

/**
 * One server ad: an app with its name, logo, description and store page.
 */
class AdsOfThisCategory(
    val appName: String? = null,
    val appLogo: String? = null,
    val description: String? = null,
    val playStoreUrl: String? = null
)
