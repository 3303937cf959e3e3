package com.symedor.bigfont.activities

import android.view.LayoutInflater
import app.binding.ActivitySelectSourceBinding

/**
 * Inflates ActivitySelectSourceBinding for BaseActivity from the given LayoutInflater.
 */
internal object SelectSourceInflater : (LayoutInflater) -> ActivitySelectSourceBinding {
    override fun invoke(inflater: LayoutInflater): ActivitySelectSourceBinding =
        ActivitySelectSourceBinding.inflate(inflater)
}
