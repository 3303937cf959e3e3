package com.symedor.bigfont.activities

import android.view.LayoutInflater
import app.binding.ChangeFontBinding

/**
 * This is passed to BaseActivity so it can inflate this screen's binding.
 */
internal object ChangeFontInflater : (LayoutInflater) -> ChangeFontBinding {
    override fun invoke(layoutInflater: LayoutInflater): ChangeFontBinding {
        return ChangeFontBinding.inflate(
            layoutInflater
        )
    }
}
