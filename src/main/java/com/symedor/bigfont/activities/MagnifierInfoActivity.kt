/*
 * Shows an information screen that closes when tapped. The listener is attached to mainView, and
 * onClick finishes only when the clicked view's id equals R.id.rlMainView. Ad-load completion does
 * nothing here.
 */
package com.symedor.bigfont.activities

import android.os.Bundle
import android.view.View
import app.ads.AdLoadCompletion
import app.binding.MagnifierInfoBinding
import app.ui.base.BaseActivity
import com.symedor.bigfont.R

class MagnifierInfoActivity :
    BaseActivity<MagnifierInfoBinding>(MagnifierInfoInflater::inflate), AdLoadCompletion,
    View.OnClickListener {
    override fun onComplete() {

    }

    override val adCompletionCallback: AdLoadCompletion
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupListeners()
    }

    fun setupListeners() {
        binding.mainView.setOnClickListener(this@MagnifierInfoActivity)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.rlMainView) {
            finish()
        }
    }
}
