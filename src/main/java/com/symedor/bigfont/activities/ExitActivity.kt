/*
 * Shows an exit confirmation that fills the window. Tapping tvYes closes every activity in the
 * task affinity through finishAffinity. Tapping tvNo or pressing back finishes only this screen.
 * onCreate requests a titleless window, builds the base activity, stretches the window to full
 * size, loads four zoom animations and then attaches the two click handlers.
 */
package com.symedor.bigfont.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.ads.AdLoadCompletion
import app.binding.ExitBinding
import app.ui.base.BaseActivity
import com.symedor.bigfont.R
import com.symedor.bigfont.datalayers.model.AdsOfThisCategory

class ExitActivity : BaseActivity<ExitBinding>(ExitActivityInflater::inflate) , AdLoadCompletion,
    View.OnClickListener {

    private val ads = mutableListOf<AdsOfThisCategory>()
    /**
     * Returns this activity as its own AdLoadCompletion, and its onComplete does nothing.
     */
    override val adCompletionCallback: AdLoadCompletion
        get() = this
    override fun onComplete() {}

    private fun setClickListeners() = with(binding) {
        tvYes.setOnClickListener(this@ExitActivity)
        tvNo.setOnClickListener(this@ExitActivity)

    }

    override fun onBackPressed() {
        finish()
    }

    override fun onClick(view: View?) {

        // A null view, or any id other than the two buttons, falls through without effect.
        when (view?.id) {
            R.id.tvYes -> {
                finishAffinity()
            }

            R.id.tvNo -> {
                finish()
            }
        }
    }

    private lateinit var zoomAnimation1: Animation
    private lateinit var zoomAnimation2: Animation
    private lateinit var zoomAnimation3: Animation
    private lateinit var zoomAnimation4: Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        zoomAnimation1 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom)
        zoomAnimation2 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom)
        zoomAnimation3 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom)
        zoomAnimation4 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom)

        setClickListeners()

    }

}
