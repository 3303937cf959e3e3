/*
 * Fallback countdown for SplashActivity: it ignores ticks and calls checkPermissionsAndProceed
 * when time runs out.
 */
package com.symedor.bigfont.activities

import android.os.CountDownTimer

class SplashTimer(val activity: SplashActivity, millis: Long) :
    CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        activity.checkPermissionsAndProceed()
    }
}
