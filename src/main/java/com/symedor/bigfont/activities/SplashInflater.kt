package com.symedor.bigfont.activities

import android.view.LayoutInflater

import app.binding.ActivitySplashBinding

/**
 * Passed to BaseActivity to inflate the splash binding.
 */
internal object SplashInflater : Function1<LayoutInflater, ActivitySplashBinding> {
    override fun invoke(inflater: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(inflater)
    }


}
