/*
 * Builds and shows the app's modal dialogs (info, ad, update check, delete confirmations, rating,
 * settings permission and ad-free purchase), each as a plain Dialog created from a Context or
 * Activity. Every function inflates its own layout, sizes the window and wires its buttons; no
 * dialog state outlives a single call. Most functions size the window to the screen width minus a
 * tenth of it, using DisplayUtils.getScreenWidth(). The buttons that take a caller's listener
 * dismiss the dialog before calling it, except the buy button, which calls it first.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.binding.CheckUpdateDialogBinding
import app.binding.ConfirmDialogBinding
import app.binding.DeleteAllDialogBinding
import app.binding.OkDialogBinding
import com.bumptech.glide.Glide
import com.symedor.bigfont.R
import com.symedor.bigfont.datalayers.model.AdsOfThisCategory

fun Context.showInfoDialog() {
    val dialog = Dialog(this)
    val binding = ConfirmDialogBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)
    dialog.window?.apply {
        // Inside this apply, setBackgroundDrawable and attributes have no match on LayoutParams,
        // so both resolve to the enclosing Window. copyFrom starts from the window's current
        // values, and only width and height are then overridden.
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(attributes)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // This later width assignment replaces MATCH_PARENT. With integer division, a 1080 px
            // screen gives 1080 - 108 = 972 px, and a 1085 px screen gives 1085 - 108 = 977 px.
            width = DisplayUtils.getScreenWidth() - (DisplayUtils.getScreenWidth() / 10)
        }
        // The window applies the new width and height only once the edited copy is assigned back
        // to it.
        attributes = layoutParams
    }
    // Back press and outside touches are ignored, so the OK button is the only way to close this
    // dialog.
    dialog.setCancelable(false)
    binding.btnOk.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

/**
 * The info dialog with a title and a message; OK closes it, then runs onOk.
 */
fun Context.showInfoDialog(onOk: View.OnClickListener, title: String, message: String) {
    val dialog = Dialog(this)
    val binding = ConfirmDialogBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)
    // setLayout must run after setContentView; setting the width to MATCH_PARENT first is
    // unnecessary here, because the 90% width is passed directly.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.window?.setLayout(
        DisplayUtils.getScreenWidth() - (DisplayUtils.getScreenWidth() / 10),
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    binding.tvTitle.text = title
    binding.tvMessage.text = message
    // Cancelable stays at the Dialog default, so back press or an outside touch closes the dialog
    // without calling onOk.
    binding.btnOk.setOnClickListener {
        dialog.dismiss()
        onOk.onClick(it)
    }
    dialog.show()
}

/**
 * Shows one server ad; its button closes the dialog, then runs onOpen.
 */
fun Context.showAdDialog(ad: AdsOfThisCategory, onOpen: View.OnClickListener) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_ad)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.window?.setLayout(
        DisplayUtils.getScreenWidth() - (DisplayUtils.getScreenWidth() / 10),
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // Glide loads appLogo asynchronously, so the image may appear after the dialog is already on
    // screen.
    Glide.with(this).load(ad.appLogo).into(dialog.findViewById(R.id.ivAppLogo))
    dialog.findViewById<TextView>(R.id.tvAppName).text = ad.appName
    dialog.findViewById<TextView>(R.id.tvAppDescription).text = ad.description
    // The views are looked up on the dialog after setContentView, because they exist only in the
    // dialog_ad layout.
    dialog.findViewById<View>(R.id.tvOpen).setOnClickListener {
        dialog.dismiss()
        onOpen.onClick(it)
    }
    dialog.show()
}

fun Context.showCheckUpdateDialog() {
    val dialog = Dialog(this)
    val binding = CheckUpdateDialogBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)
    dialog.window?.apply {
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(attributes)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = DisplayUtils.getScreenWidth() - (DisplayUtils.getScreenWidth() / 10)
        }
        attributes = layoutParams
    }
    // The update check is started with this Context before the dialog is cancelled, so the check
    // does not depend on the dialog staying open.
    binding.btnUpdate.setOnClickListener {
        NotificationHelper.checkForUpdate(this)
        dialog.cancel()
    }
    binding.btnCancel.setOnClickListener {
        dialog.cancel()
    }
    // Only outside touches are blocked; back press still cancels the dialog, with the same effect
    // as Cancel.
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

fun showDeleteAllDialog(activity: Activity, clickListener: View.OnClickListener) {
    val dialog = Dialog(activity)
    val binding = DeleteAllDialogBinding.inflate(activity.layoutInflater)
    dialog.setContentView(binding.root)
    val layoutParams = WindowManager.LayoutParams()
    dialog.window?.apply {
        layoutParams.apply {
            copyFrom(attributes)
            // A color resource is loaded as a drawable through ContextCompat; this call and the
            // later attributes assignment both reach the enclosing Window, as in the other
            // builders.
            setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.transparent))
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = DisplayUtils.getScreenWidth() - (DisplayUtils.getScreenWidth() / 10)
            attributes = layoutParams
        }
    }
    // The zoom starts on the container before show(); the animation runs once the view is first
    // drawn.
    binding.dialogContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_in))
    // Both flags are cleared, so only Delete or Cancel can close the dialog.
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    binding.tvDescription.text = activity.resources.getString(R.string.delete_all_desc)
    // Delete dismisses the dialog first, so the caller's listener runs with the dialog already
    // closing.
    binding.btnDelete.setOnClickListener {
        dialog.dismiss()
        clickListener.onClick(it)
    }
    binding.btnCancel.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

/**
 * This builder has the same layout sizing as showInfoDialog, but keeps the default cancelable
 * behavior, so back press also closes it.
 */
fun Context.showOkDialog() {
    val dialog = Dialog(this)
    val binding = OkDialogBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)
    dialog.window?.apply {
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(attributes)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = DisplayUtils.getScreenWidth() - (DisplayUtils.getScreenWidth() / 10)
        }
        attributes = layoutParams
    }
    binding.btnOk.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

fun Context?.showRateUsDialog(rateNowClickListener: View.OnClickListener) {
    // With a null receiver no Dialog is created and nothing is loaded or shown.
    val dialog = this?.let { Dialog(it) } ?: return
    dialog.setContentView(R.layout.dialog_for_rate_us)

    dialog.setCancelable(false)
    // Only the background is changed here; the window keeps the size the layout and theme give it.
    val window: Window? = dialog.window
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    val laterView = dialog.findViewById<TextView>(R.id.tvLater)
    val noThanksView = dialog.findViewById<TextView>(R.id.tvNoThanx)
    val rateNowView = dialog.findViewById<TextView>(R.id.tvRateNow)
    val rate1 = dialog.findViewById<ImageView>(R.id.ivRate1)
    val rate2 = dialog.findViewById<ImageView>(R.id.ivRate2)
    val rate3 = dialog.findViewById<ImageView>(R.id.ivRate3)
    val rate4 = dialog.findViewById<ImageView>(R.id.ivRate4)
    val rate5 = dialog.findViewById<ImageView>(R.id.ivRate5)
    // Five star animations form a chain. Each star's animation end starts the zoom on that star
    // and the next star's entry, in the order 1, 2, 3, 4, 5, and star 5 ends with only the zoom.
    val enter1toRight = AnimationUtils.loadAnimation(this, R.anim.enter_from_left)
    val rate2Animation = AnimationUtils.loadAnimation(this, R.anim.object_rotate)
    val rate3Animation = AnimationUtils.loadAnimation(this, R.anim.object_rotate_reverse)
    val rate4Animation = AnimationUtils.loadAnimation(this, R.anim.object_rotate)
    val rate5Animation = AnimationUtils.loadAnimation(this, R.anim.enter_from_right)
    // This single Animation instance is restarted on each star in turn, so at any moment it runs
    // on the star most recently handed to playPairedAnimations.
    val rateZoomAnimation = AnimationUtils.loadAnimation(this, R.anim.ad_zoom)
    // rate1 starts animating before its listener is attached, but the animation runs only when the
    // dialog is drawn, after show(), so onAnimationEnd still fires.
    rate1?.apply {
        visibility = View.VISIBLE
        clearAnimation()
        startAnimation(enter1toRight)
    }
    enter1toRight.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            rate1?.apply {
                // Inside apply, this is rate1, so rate1 is zoomed while rate2 appears. If rate2 is
                // null, the chain stops here.
                rate2?.playPairedAnimations(this, rateZoomAnimation, rate2Animation)
            }
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })
    rate2Animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            rate2?.apply {
                // rate2 is zoomed and rate3 enters with the reverse rotation; a null rate3 ends
                // the chain.
                rate3?.playPairedAnimations(this, rateZoomAnimation, rate3Animation)
            }
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })
    rate3Animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            rate3?.apply {
                // rate3 is zoomed and rate4 enters with the forward rotation.
                rate4?.playPairedAnimations(this, rateZoomAnimation, rate4Animation)
            }
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })
    rate4Animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            rate4?.apply {
                // rate4 is zoomed and rate5 enters from the right, which mirrors rate1 entering
                // from the left.
                rate5?.playPairedAnimations(this, rateZoomAnimation, rate5Animation)
            }
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })
    rate5Animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            // The last step only zooms rate5 and attaches no further listener, so the chain ends
            // here.
            rate5?.startAnimation(rateZoomAnimation)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })
    laterView?.setOnClickListener {
        dialog.dismiss()
    }
    noThanksView?.setOnClickListener {
        dialog.dismiss()
    }
    // Later and No thanks only close the dialog. Rate now also calls the caller's listener, after
    // the dismiss.
    rateNowView?.setOnClickListener {
        dialog.dismiss()
        rateNowClickListener.onClick(it)
    }
    dialog.show()
}

// Zooms the previous star and brings in this one with its own animation.
private fun ImageView.playPairedAnimations(
    first: ImageView,
    firstAnimation: Animation,
    secondAnimation: Animation
) {

    // Each view's animation is cleared before it is started again, so a view that still holds an
    // earlier animation restarts cleanly. The receiver is made visible before its own animation
    // runs.
    first.clearAnimation()
    first.startAnimation(firstAnimation)
    visibility = View.VISIBLE
    clearAnimation()
    startAnimation(secondAnimation)
}

fun Context?.showSettingsPermissionDialog(
    onClickOkClick: View.OnClickListener,
    showDescription: Boolean
) {
    // A null receiver leaves dialog null, and every later call is skipped through the safe calls,
    // so nothing is shown.
    val dialog = this?.let { Dialog(it) }
    dialog?.setContentView(R.layout.dialog_for_navigete_ask_device_setting_permission)

    var layoutParams = WindowManager.LayoutParams()
    dialog?.window?.apply {
        layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(attributes)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = DisplayUtils.getScreenWidth() - (DisplayUtils.getScreenWidth() / 10)
        }
        attributes = layoutParams
    }

    val yesView = dialog?.findViewById<AppCompatTextView>(R.id.tvYes)
    val noView = dialog?.findViewById<AppCompatTextView>(R.id.tvNo)
    // When showDescription is false, the description and the yes label keep the text from the
    // layout.
    if (showDescription) {
        dialog?.findViewById<AppCompatTextView>(R.id.tvDescription)?.setText(R.string.confirmation_for_zoom_setting)
        yesView?.setText(R.string.go_settings)
    }
    yesView?.setOnClickListener {
        // The listener is only attached when dialog was non-null, so the !! cannot fail here.
        dialog!!.dismiss()
        onClickOkClick.onClick(it)
    }
    noView?.setOnClickListener {
        dialog!!.dismiss()
    }
    dialog?.show()

}

fun Context?.showConfirmDeleteDialog(
    onClickDelete: View.OnClickListener,
) {
    val dialog = this?.let { Dialog(it) }
    dialog?.setContentView(R.layout.dialog_open_for_confirmation)

    var layoutParams = WindowManager.LayoutParams()
    // The button lookups and listeners sit inside this window block, so they are wired only when
    // the dialog has a window.
    dialog?.window?.apply {
        layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(attributes)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = DisplayUtils.getScreenWidth() - (DisplayUtils.getScreenWidth() / 10)
        }
        attributes = layoutParams

        val yesView = dialog?.findViewById<AppCompatTextView>(R.id.tvDelete)
        val noView = dialog?.findViewById<AppCompatTextView>(R.id.tvNo)
        // The dialog is dismissed before onClickDelete runs. Cancelable is turned off below, so
        // only these two buttons close the dialog.
        yesView?.setOnClickListener {
            dialog?.dismiss()
            onClickDelete.onClick(it)
        }
        noView?.setOnClickListener {
            dialog?.dismiss()
        }
    }

    dialog?.setCancelable(false)
    dialog?.show()

}

fun Context?.showBuyAdFreeDialog(
    onClickListener: View.OnClickListener,
) {
    val dialog = this?.let { Dialog(it) }
    dialog?.setContentView(R.layout.dialog_buy_adfree)

    var layoutParams = WindowManager.LayoutParams()
    dialog?.window?.apply {
        layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(attributes)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = DisplayUtils.getScreenWidth() - (DisplayUtils.getScreenWidth() / 10)
        }
        attributes = layoutParams
    }
    dialog?.setCancelable(false)
    val cancelView = dialog?.findViewById<AppCompatTextView>(R.id.tvCancel)
    val buyView = dialog?.findViewById<AppCompatTextView>(R.id.tvBuy)
    // Unlike the other dialogs, the caller's listener runs before the dismiss, so the dialog is
    // still showing while the listener runs.
    buyView?.setOnClickListener {
        onClickListener.onClick(it)
        dialog!!.dismiss()
    }
    cancelView?.setOnClickListener {
        dialog!!.dismiss()
    }
    dialog?.show()

}
