/*
 * Shows the user's saved images, loaded from a folder under the app's external files directory,
 * and manages multi-select. Every gesture is reported to MyWorksClickListener with an action code
 * and the image name. The adapter itself only flips each UserWork's isSelected flag. A row redraws
 * only when the owner calls onItemActionDone or exitSelectionMode, so the listener is expected to
 * call back after it handles an action.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.WorkItemBinding
import app.listener.MyWorksClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.symedor.bigfont.R
import com.symedor.bigfont.datalayers.model.UserWork
import java.io.File

class MyWorksAdapter constructor(
    private val context: Context,
    private val userWorks: ArrayList<UserWork>,
    private val listener: MyWorksClickListener
    ) : RecyclerView.Adapter<MyWorksAdapter.MyWorksViewHolder>() {

    class MyWorksViewHolder(val binding: WorkItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Set by a long click and cleared by action 1 or exitSelectionMode. While it is true, a plain
     * tap toggles selection instead of reporting an open.
     */
    private var inSelectionMode = false

    override fun onBindViewHolder(holder: MyWorksViewHolder, position: Int) {

        val folderName = context.getString(R.string.save_photos)
        val directory = File(context.getExternalFilesDir(null), folderName)
        val file = File(directory.path + File.separator + userWorks[position].imageName)

        // Both caches are skipped so a file rewritten under the same name shows its new content.
        Glide.with(context).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.binding.ivWork)
        // The overlay shows whatever isSelected held at bind time.
        if (userWorks[position].isSelected) {
            holder.binding.ivSelect.visibility = View.VISIBLE
            holder.binding.viewSelected.visibility = View.VISIBLE
        } else {
            holder.binding.ivSelect.visibility = View.GONE
            holder.binding.viewSelected.visibility = View.GONE
        }
        holder.itemView.setOnLongClickListener {
            handleLongClick(holder, this, position)
        }

        holder.binding.ivSelect.setOnClickListener {
            toggleSelect(position, it)
        }

        holder.itemView.setOnClickListener {
            handleItemClick(holder, position, it)
        }
    }

    override fun getItemCount(): Int {
        return userWorks.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyWorksViewHolder {
        val view =
            WorkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyWorksViewHolder(view)
    }

    /**
     * Action 1 leaves selection mode and redraws every row, while action 2 redraws only the
     * toggled row. Any other code does nothing.
     */
    fun onItemActionDone(position: Int, actionType: Int) {

        when (actionType) {
            1 -> {
                inSelectionMode = false
                notifyDataSetChanged()
            }
            2 -> {
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Each item's isSelected flag is left as it was, so rows still marked selected keep their
     * overlay after the redraw.
     */
    fun exitSelectionMode() {
        inSelectionMode = false
        notifyDataSetChanged()
    }
    companion object {
        // Action types passed to the listener: 1 = long click, 2 = selection toggled, 3 = item click
        private fun MyWorksAdapter.handleLongClick(
            holder: MyWorksViewHolder,
            adapter: MyWorksAdapter,
            position: Int
        ): Boolean {
            adapter.inSelectionMode = true
            adapter.listener.onMyWorkItemClick(position, 1, adapter.userWorks[position].imageName)
            // The synthetic click runs toggleSelect, so one long click sends action 1 and then
            // action 2 for the same position.
            holder.binding.ivSelect.performClick()
            return true
        }

        private fun MyWorksAdapter.toggleSelect(position: Int, view: View) {
            // This only changes the model and reports it. The overlay updates once
            // onItemActionDone(position, 2) is called.
            if (userWorks[position].isSelected) {
                userWorks[position].isSelected = false
            } else {
                userWorks[position].isSelected = true
            }
            listener.onMyWorkItemClick(position, 2, userWorks[position].imageName)
        }

        private fun MyWorksAdapter.handleItemClick(
            holder: MyWorksViewHolder,
            position: Int,
            view: View
        ) {
            // In selection mode a tap is routed through ivSelect so that it follows the same
            // toggle path as a tap on the checkbox.
            if (inSelectionMode) {
                holder.binding.ivSelect.performClick()
            } else {
                listener.onMyWorkItemClick(position, 3, userWorks[position].imageName)
            }
        }
    }

}
