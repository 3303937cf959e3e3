package com.symedor.bigfont.datalayers.serverad

/**
 * Told whether BaseActivity.fetchAds got a usable server-ad response and cached it.
 */
interface OnAdLoaded {
    fun adLoad(isLoaded: Boolean)
}
