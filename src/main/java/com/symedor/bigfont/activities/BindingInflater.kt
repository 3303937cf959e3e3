package com.symedor.bigfont.activities

import android.view.LayoutInflater
import app.binding.ActivitySelectSourceBinding

/**
 * Inflates ActivitySelectSourceBinding for BaseActivity from the given LayoutInflater.
 */
internal object BindingInflater : (LayoutInflater) -> ActivitySelectSourceBinding {
    override fun invoke(p1: LayoutInflater): ActivitySelectSourceBinding =
        ActivitySelectSourceBinding.inflate(p1)
}
