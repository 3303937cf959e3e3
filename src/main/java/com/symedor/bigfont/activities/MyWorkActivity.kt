/*
 * Lists the image files saved in the app's external files folder and lets the user preview,
 * multi-select, share or delete them. Setup builds the folder path, loads ads and scans the folder
 * on a background coroutine, then attaches the adapter on the main thread. Item events arrive
 * through onMyWorkItemClick with an action code, and toolbar taps arrive through onClick; together
 * they move the screen in and out of selection mode and show or hide the three toolbar icons. The
 * works list is shared with the adapter, so each change to it is followed by an adapter call, and
 * refreshWorks rebuilds it after deletes or a return from preview.
 */
package com.symedor.bigfont.activities

import app.adapter.MyWorksAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.ui.base.BaseActivity
import com.symedor.bigfont.R
import app.binding.ActivityMyWorkBinding
import com.symedor.bigfont.datalayers.model.UserWork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import app.ads.AdLoadCompletion
import app.listener.MyWorksClickListener
import app.dialogs.AdConsentUtils
import app.dialogs.showDeleteAllDialog
import app.dialogs.NotificationHelper

class MyWorkActivity : BaseActivity<ActivityMyWorkBinding>(ActivityMyWorkBinding::inflate),
    AdLoadCompletion, View.OnClickListener, MyWorksClickListener {
    /**
     * One UserWork per file name in the folder. The same list object is handed to the adapter, so
     * it is cleared and refilled in place rather than replaced.
     */
    private var works = ArrayList<UserWork>()
    private var selectionMode = false
    private var allSelected = false
    private var adapter: MyWorksAdapter? = null
    private var selectedPosition = 0
    private var selectedName = ""
    private var workFolder: File? = null
    private var folderName = ""
    /**
     * Starts true and is cleared once a preview returns; after that, back no longer shows the
     * interstitial ad.
     */
    private var backPressFlag = true
    private var fromMainActivity = false
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private var activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> handleActivityResult(result) }
    /**
     * Any return from the launched screen triggers a rescan, whatever its result code, because the
     * file set may have changed while it was open.
     */
    private fun handleActivityResult(result: ActivityResult) {
        BaseActivity.setRefreshOnResume(false)
        backPressFlag = false
        refreshWorks()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }
    override val adCompletionCallback: AdLoadCompletion
        get() = this
    private fun initViews() {
        // When the launching screen set this extra to true, back goes to MainActivity instead of
        // the normal back path.
        fromMainActivity = intent.getBooleanExtra("SendMainAcitivity", false)
        folderName = getString(R.string.save_photos)
        // getExternalFilesDir gives an app-specific directory, so reading and deleting files here
        // needs no storage permission.
        workFolder = File(this.getExternalFilesDir(null), folderName)
        AdConsentUtils.loadBannerAd(this, binding.adsContainer.adLayout)
        AdConsentUtils.loadInterstitialAd(this)
        setClickListeners()
        setupRecyclerView()
    }
    private fun setClickListeners() {
        binding.backIcon.setOnClickListener(this)
        binding.allDeleteIcon.setOnClickListener(this)
        binding.multipleSelectionIcon.setOnClickListener(this)
        binding.shareIcon.setOnClickListener(this)
    }
    private fun setupRecyclerView() {
        binding.loaderAnimation.visibility = View.VISIBLE
        // The folder scan runs off the main thread; the adapter creation and all view changes are
        // switched back to Dispatchers.Main.
        CoroutineScope(Dispatchers.Default).launch {
            scanWorkFolder()
            withContext(Dispatchers.Main) {
                adapter = MyWorksAdapter(this@MyWorkActivity, works, this@MyWorkActivity)
                binding.dataRecyclerView.adapter = adapter
                binding.loaderAnimation.visibility = View.GONE
                updateEmptyState()

            }
        }
        binding.dataRecyclerView.adapter = adapter
    }
    /**
     * Appends to works without clearing it, so callers must clear first or entries repeat. A
     * missing or empty folder leaves works unchanged. Runs on Dispatchers.Default before the
     * adapter exists, and on the main thread after.
     */
    private fun scanWorkFolder() {
        if (workFolder != null && workFolder!!.exists()) {
            val files = workFolder?.list()
            if (files != null && files.isNotEmpty()) {
                workFolder?.list()?.let {
                    for (file in it) {
                        works.add(UserWork(file, false))
                    }
                }
                // Reverses the whole list after appending; for example, names returned as a, b, c
                // are shown as c, b, a.
                works.reverse()
            }
        }
    }
    /**
     * Action 1 enters selection mode and shows the delete, select-all and share icons. Action 2
     * follows a selection change and re-derives the icon state from the isSelected flags. Action 3
     * opens the preview.
     */
    override fun onMyWorkItemClick(position: Int, action: Int, name: String) {
        selectedPosition = position
        selectedName = name
        when (action) {
            1 -> {
                selectionMode = true
                binding.allDeleteIcon.visibility = View.VISIBLE
                binding.multipleSelectionIcon.visibility = View.VISIBLE
                binding.shareIcon.visibility = View.VISIBLE
                // A one-item list counts as fully selected, so the icon switches to the select-all
                // drawable right away.
                if (works.size == 1) {
                    allSelected = true
                    binding.multipleSelectionIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_select_all
                        )
                    )
                }
                adapter?.notifyDataSetChanged()
            }
            2 -> {
                // Counts the flags as they stand now. With 5 works, 5 selected shows ic_select_all
                // and 3 selected shows ic_empty_selection; 0 selected leaves selection mode and
                // hides the icons.
                val selectedList = works.filter { it.isSelected }
                if (selectedList.isEmpty()) {
                    selectionMode = false
                    CoroutineScope(Dispatchers.Default).launch {
                        withContext(Dispatchers.Main) {
                            binding.allDeleteIcon.visibility = View.GONE
                            binding.multipleSelectionIcon.visibility = View.GONE
                            binding.shareIcon.visibility = View.GONE
                            adapter?.onItemActionDone(selectedPosition, 1)
                        }
                    }
                } else {
                    selectionMode = true
                    if (works[position].isSelected) {
                        works[position].isSelected = true
                    } else {
                        works[position].isSelected = false
                    }
                    if (selectedList.size == works.size) {
                        allSelected = true
                        binding.multipleSelectionIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_select_all
                            )
                        )
                        adapter?.onItemActionDone(selectedPosition, 2)
                    } else {
                        allSelected = false
                        binding.multipleSelectionIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_empty_selection
                            )
                        )
                        adapter?.onItemActionDone(selectedPosition, 2)
                    }
                }
            }
            3->{
                // Passes the bare file name under "SaveImageUri". Launching through
                // activityResultLauncher makes the list rescan when the preview closes.
                val intent = Intent(this, PreviewActivity::class.java)
                intent.putExtra("SaveImageUri",name)
                intent.putExtra("FromMyWork",true)
                activityResultLauncher.launch(intent)
            }
        }
    }
    /**
     * Each entry is replaced with a new UserWork carrying isSelected false rather than mutated.
     * This runs on the main thread, so the adapter never reads a half-cleared list.
     */
    private fun exitSelectionMode() {
        selectionMode = false
        binding.allDeleteIcon.visibility = View.GONE
        binding.multipleSelectionIcon.visibility = View.GONE
        binding.shareIcon.visibility = View.GONE
        CoroutineScope(Dispatchers.Main).launch {
            works.indices.forEach { i ->
                works[i] = UserWork(
                    imageName = works[i].imageName,
                    isSelected = false
                )
            }
            withContext(Dispatchers.Main) {
                adapter?.exitSelectionMode()
                updateEmptyState()
            }
        }
    }
    /**
     * Each selected file is turned into a content URI through getFileUri. If the folder is
     * missing, the list stays empty and shareImages still receives it.
     */
    private fun shareSelectedWorks() {
        val uris = ArrayList<Uri?>()
       val  selectedList = works.filter { it.isSelected }
        if (workFolder != null && workFolder!!.exists()) {
            for (work in selectedList){
                uris.add(getFileUri(this, File(workFolder?.absolutePath + File.separator + work.imageName)))
            }
        }
        NotificationHelper.shareImages(this, null, uris)
    }

    private fun refreshWorks() {
        binding.loaderAnimation.visibility = View.VISIBLE
        // The adapter reads works, so it is cleared and refilled on the main thread. It must be
        // cleared before the rescan because scanWorkFolder only appends.
        CoroutineScope(Dispatchers.Main).launch {
            works.clear()
            scanWorkFolder()
            withContext(Dispatchers.Main) {
                adapter?.exitSelectionMode()
                binding.loaderAnimation.visibility = View.GONE
                updateEmptyState()
           }
        }
    }
    /**
     * Shows either the empty animation with its text or the list, never both; it is called after
     * every load, refresh or selection reset.
     */
    private fun updateEmptyState() {
        if (works.isEmpty()) {
            binding.emptyAnimation.visibility = View.VISIBLE
            binding.noDataText.visibility = View.VISIBLE
            binding.dataRecyclerView.visibility = View.GONE
        } else {
            binding.emptyAnimation.visibility = View.GONE
            binding.noDataText.visibility = View.GONE
            binding.dataRecyclerView.visibility = View.VISIBLE
        }
    }
    /**
     * Back is handled in a fixed order. An active selection is cleared first, without leaving the
     * screen. Otherwise MainActivity is restarted when this screen came from it, and in every
     * other case the interstitial may show before default back handling.
     */
    override fun onBackPressed() {
        if (selectionMode) {
            exitSelectionMode()
        }else if (fromMainActivity) {
            startActivity(Intent(this@MyWorkActivity, MainActivity::class.java))
            finish()
        } else {
        if (backPressFlag) {
            AdConsentUtils.showInterstitialAd(this)
            }
            onBackPressedDispatcher.onBackPressed()
        }
    }
    /**
     * The authority string must match the FileProvider declared in the manifest.
     * FileProvider.getUriForFile throws IllegalArgumentException for a file outside the provider's
     * configured paths.
     */
    private fun getFileUri(context: Context, file: File?): Uri? {
        return if (file == null) null else FileProvider.getUriForFile(
            context, "com.symedor.bigfont.provider", file
        )
    }
    /**
     * Invoked through AdLoadCompletion, which adCompletionCallback exposes to the base class, and
     * reloads both the banner and the interstitial.
     */
    override fun onComplete() {
        AdConsentUtils.loadBannerAd(this, binding.adsContainer.adLayout)
        AdConsentUtils.loadInterstitialAd(this)
    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivShare -> {
                shareSelectedWorks()
            }
            R.id.ivBack -> this@MyWorkActivity.onBackPressed()
            // Selection mode stays on while the confirm dialog is open; the dialog receives this
            // activity as its click listener.
            R.id.ivAllDelete -> {
                selectionMode = true
                showDeleteAllDialog(this@MyWorkActivity, this)
            }
            // tvDelete is not among the views wired in setClickListeners. It is the confirm action
            // that reaches this listener through showDeleteAllDialog.
            R.id.tvDelete -> {
                allSelected = false
                // The return value of File.delete is not checked. The refreshWorks call below
                // rescans the folder, so the list reflects what actually remains on disk.
                var i = 0
                val selectedList = works.filter { it.isSelected }
                if (workFolder != null && workFolder!!.exists()) {
                    while (i < selectedList.size) {
                        File(workFolder?.absolutePath + File.separator + selectedList[i].imageName).delete()
                        i++
                    }
                }
                selectionMode = false
                binding.allDeleteIcon.visibility = View.GONE
                binding.multipleSelectionIcon.visibility = View.GONE
                binding.shareIcon.visibility = View.GONE
                refreshWorks()
            }
            // Toggles between the two selection states. If not every item is selected, every entry
            // is replaced with a selected copy; otherwise all selections are dropped and the
            // screen leaves selection mode entirely.
            R.id.ivMultipleSelection -> {
                selectionMode = true
                if (!allSelected) {
                    allSelected = true
                    binding.multipleSelectionIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_select_all
                        )
                    )
                    CoroutineScope(Dispatchers.Main).launch {
                        works.indices.forEach { i ->
                            works[i] = UserWork(
                                imageName = works[i].imageName,
                                isSelected = true
                            )
                        }
                        withContext(Dispatchers.Main) {
                            adapter?.notifyDataSetChanged()
                        }
                    }
                } else {
                    allSelected = false
                    exitSelectionMode()
                }
            }
        }
    }
}
