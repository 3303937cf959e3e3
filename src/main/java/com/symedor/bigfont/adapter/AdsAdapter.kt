package com.symedor.bigfont.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.symedor.bigfont.R
import com.symedor.bigfont.datalayers.model.AdsOfThisCategory

/**
 * Lists server ads; a tap hands the ad to showAdDialog.
 */
abstract class AdsAdapter(
    private val context: Context,
    private var ads: List<AdsOfThisCategory>
) : RecyclerView.Adapter<AdsAdapter.AdViewHolder>() {

    class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById<ImageView>(R.id.ivAppLogo)
        val name: TextView = view.findViewById<TextView>(R.id.tvAppName)
    }

    abstract fun showAdDialog(position: Int, ads: AdsOfThisCategory)

    fun updateAds(ads: List<AdsOfThisCategory>) {
        this.ads = ads
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewHolder =
        AdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ad, parent, false))

    override fun onBindViewHolder(holder: AdViewHolder, position: Int) {
        val ad = ads[position]
        holder.name.text = ad.appName
        Glide.with(context).load(ad.appLogo).into(holder.logo)
        holder.itemView.setOnClickListener { showAdDialog(holder.bindingAdapterPosition, ad) }
    }

    override fun getItemCount(): Int = ads.size
}
