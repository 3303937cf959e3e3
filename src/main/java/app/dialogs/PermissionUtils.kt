package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.symedor.bigfont.R

/**
 * Runtime permissions: the check, the request, and the rationale dialog.
 */
object PermissionUtils {
    private var dialog: Dialog? = null

    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /**
     * True when the system would still show its prompt with an explanation for any of them.
     */
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permissions: Array<String>): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    @JvmStatic
    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Explains why a permission is needed; each button closes the dialog, then runs its listener.
     */
    @JvmStatic
    fun showPermissionDialog(
        activity: Activity,
        title: String,
        message: String,
        onAllow: View.OnClickListener,
        onCancel: View.OnClickListener
    ) {
        val permissionDialog = Dialog(activity)
        permissionDialog.setContentView(R.layout.dialog_permission)
        permissionDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        permissionDialog.window?.setLayout(
            DisplayUtils.getScreenWidth() - DisplayUtils.getScreenWidth() / 10,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        permissionDialog.setCancelable(false)
        permissionDialog.findViewById<TextView>(R.id.tvTitle).text = title
        permissionDialog.findViewById<TextView>(R.id.tvMessage).text = message
        permissionDialog.findViewById<View>(R.id.tvAllow).setOnClickListener {
            dismissDialog()
            onAllow.onClick(it)
        }
        permissionDialog.findViewById<View>(R.id.tvCancel).setOnClickListener {
            dismissDialog()
            onCancel.onClick(it)
        }
        dialog = permissionDialog
        permissionDialog.show()
    }
}
