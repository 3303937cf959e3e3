/*
 * Shows a list of font-scale values, each a decimal string, as cards with a percentage, an "x"
 * label and three sample texts sized by that scale. Binding compares each entry with the
 * "appliedFontSize" preference and with the system font scale, then picks the label, the buttons
 * and the background. Later checks in onBindViewHolder overwrite what earlier ones set. Apply and
 * delete taps are handed to the subclass through onApply and onDelete, and an apply tap is dropped
 * when the button already reads as applied.
 */
package app.adapter

import android.content.Context
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FontItemBinding
import com.symedor.bigfont.R
import com.symedor.bigfont.datalayers.storage.AppPref
import kotlin.math.roundToInt

/**
 * Every entry in fontSizes must parse with toFloat, or binding that row throws. Entries are
 * compared as exact strings, so "1.5" and "1.50" count as different sizes.
 */
abstract class FontSizeAdapter constructor(
    private val context: Context,
    private val fontSizes: ArrayList<String>
    ) : RecyclerView.Adapter<FontSizeAdapter.FontSizeViewHolder>() {

    class FontSizeViewHolder(val binding: FontItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Subclasses receive the adapter position that was captured when the row was bound.
     */
    protected abstract fun onApply(position: Int)
    protected abstract fun onDelete(position: Int)
    private fun getCurrentFontScale(): String {
        /**
         * Falls back to 1f when the setting is absent. Float.toString turns 1f into "1.0" and
         * 1.15f into "1.15", so only list entries written in that same form can match at the
         * highlight check.
         */
        val fontScale = Settings.System.getFloat(
            context.contentResolver,
            Settings.System.FONT_SCALE,
            1f
        )
        return fontScale.toString()
    }

    private fun convertToPercentage(size: String): Int {
        // Rounds to the nearest whole percent, so "1.5" becomes 150.
        return (size.toFloat() * 100).roundToInt()
    }


    override fun onBindViewHolder(holder: FontSizeViewHolder, position: Int) {
        val percentageValue = convertToPercentage(fontSizes[position])
        // The percentage label is the rounded percent followed by the suffix resource, for example
        // "1.15" gives 115.
        val percentageText = percentageValue.toString() + context.getString(R.string.persantage)
        holder.binding.tvPercentage.text = percentageText
        val text = fontSizes[position] + context.getString(R.string.x)
        holder.binding.tvScale.text = text
        holder.binding.btnApply.setOnClickListener {
            handleApplyClick(holder, this, position, it)
        }
        holder.binding.btnDelete.setOnClickListener {
           handleDeleteClick(this, position, it)
        }
        // The "1.0" entry is marked as the default and never shows a delete button here.
        if (fontSizes[position].equals("1.0", ignoreCase = true)) {
            holder.binding.tvDefault.visibility = View.VISIBLE
            holder.binding.btnDelete.visibility = View.GONE
            holder.binding.btnApply.visibility = View.VISIBLE
            holder.binding.btnApply.text = context.resources.getString(R.string.apply)

        } else {
            holder.binding.tvDefault.visibility = View.GONE
            holder.binding.btnDelete.visibility = View.VISIBLE
            holder.binding.btnApply.visibility = View.VISIBLE
            holder.binding.btnApply.text = context.resources.getString(R.string.apply)
        }
        // setTextSize with no unit uses sp, so the entry "1.3" gives sample sizes of 32.5, 26 and
        // 22.1 sp.
        holder.binding.tvLargeText.textSize = fontSizes[position].toFloat() * 25
        holder.binding.tvMediumText.textSize = fontSizes[position].toFloat() * 20
        holder.binding.tvSmallText.textSize = fontSizes[position].toFloat() * 17

        // These blocks run after the default check, so a saved or system-matching row hides delete
        // and shows the applied label even when it is not "1.0".
        val savedFontSize =
            AppPref.getInstance().sharedPreferences.getString("appliedFontSize", "") as String
        if (savedFontSize.equals(fontSizes[position], ignoreCase = true)) {
            holder.binding.ivApplied.visibility = View.VISIBLE
            holder.binding.btnDelete.visibility = View.GONE
            holder.binding.btnApply.visibility = View.VISIBLE
            holder.binding.btnApply.text = context.resources.getString(R.string.applied)
        } else {
            holder.binding.ivApplied.visibility = View.GONE
        }

        // Highlight the size that matches the current system font scale
        if (fontSizes[position] == getCurrentFontScale()) {
            holder.binding.clFontItem.setBackgroundResource(R.drawable.drawable_selecet_font_curve_with_stroke)
            holder.binding.ivApplied.visibility = View.VISIBLE
            holder.binding.btnApply.visibility = View.VISIBLE
            holder.binding.btnApply.text = context.resources.getString(R.string.applied)
            holder.binding.btnDelete.visibility = View.GONE

        } else {
            holder.binding.clFontItem.setBackgroundResource(R.drawable.bg_card)
        }

    }

    override fun getItemCount(): Int {
        return fontSizes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontSizeViewHolder {
        val view =
            FontItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FontSizeViewHolder(view)
    }
    companion object {
        private fun handleApplyClick(holder: FontSizeViewHolder, adapter: FontSizeAdapter, position: Int, view: View) {
            val applyText = adapter.context.resources.getString(R.string.applied)
            // The text comparison is what blocks a repeat apply: a row labelled applied ignores
            // taps.
            if (!holder.binding.btnApply.text.equals(applyText)) {
                adapter.onApply(position)
            }
        }

        private fun handleDeleteClick(adapter: FontSizeAdapter, position: Int, view: View) {
            adapter.onDelete(position)
        }
    }

}
