package com.symedor.bigfont.activities

import android.view.LayoutInflater
import databinding.ActivityChangeFontBinding

/**
 * This is passed to BaseActivity so it can inflate this screen's binding.
 */
internal object BindingInflater : (LayoutInflater) -> ActivityChangeFontBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityChangeFontBinding {
        return ActivityChangeFontBinding.inflate(
            layoutInflater
        )
    }
}
