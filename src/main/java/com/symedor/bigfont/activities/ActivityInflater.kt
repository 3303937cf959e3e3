package com.symedor.bigfont.activities

import android.view.LayoutInflater

import app.binding.ActivitySplashBinding

/**
 * Passed to BaseActivity to inflate the splash binding.
 */
internal object ActivityInflater : Function1<LayoutInflater, ActivitySplashBinding> {
    override fun invoke(p1: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(p1)
    }


}
