/*
 * Shows a list of advertised apps read from a cached JSON response and opens a store link or
 * privacy page from it. onCreate binds the views, sets up an adapter with an empty list and a
 * please-wait empty view, then calls fetchAds with this activity as the OnAdLoaded listener.
 * adLoad parses the cached JSON with Gson and passes the first category's ads to the adapter, or
 * switches the empty view to an empty or error state. Tapping an ad opens a dialog whose action
 * opens that ad's store URL. The ads-by banner opens the privacy URL, but only once a response has
 * been parsed.
 */
package com.symedor.bigfont.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ads.AdLoadCompletion;
import app.dialogs.AdCache;
import app.dialogs.AppDialogsKt;
import app.ui.base.BaseActivity;

import com.symedor.bigfont.R;
import com.symedor.bigfont.adapter.AdsAdapter;
import com.symedor.bigfont.datalayers.model.AdDataResponse;
import com.symedor.bigfont.datalayers.model.AdsOfThisCategory;
import com.symedor.bigfont.datalayers.serverad.OnAdLoaded;
import com.symedor.bigfont.utils.view.CustomRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementActivity extends BaseActivity<ViewBinding> implements
        OnAdLoaded {



    @BindView(R.id.rvAdvertise)
    CustomRecyclerView rvAdvertise;
    AdsAdapter adsAdapter;
    @BindView(R.id.rlAdsbyAdtorque)
    RelativeLayout rlAdsbyAdtorque;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;

    AdDataResponse adDataResponse;
    List<AdsOfThisCategory> adsOfCategory = new ArrayList<>();

    public AdvertisementActivity() {
        super(inflater -> {
            View root = inflater.inflate(R.layout.activity_advertisement, null);
            return () -> root;
        });
    }

    @Override
    protected AdLoadCompletion getAdCompletionCallback() {
        // Returns null, so this screen passes no ad-completion callback to the base class.
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupAdapter();
        initAdsLoader();

    }

    private void initAdsLoader() {
        fetchAds(this);
    }


    @OnClick(R.id.rlAdsbyAdtorque)
    public void onViewClicked() {
        openPrivacyPolicy();
    }


    /**
     * Ignores a null or empty URL. Any exception from starting the viewer, such as no app to open
     * the link, is caught and nothing happens.
     */
    private void openStoreUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent=new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    private void openPrivacyPolicy() {
        // Does nothing until adLoad has parsed a response, because the privacy URL comes from it.
        if (adDataResponse == null) return;


        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        intent.putExtra("url", adDataResponse.getPrivacyUrl());
        navigateToDifferentScreen(intent);

    }

    private void setupAdapter() {
        // Starts with an empty list; ads arrive later through updateAds in refreshAdapter.
        adsAdapter = new AdsAdapter(this, new ArrayList<>()) {
            @Override
            public void showAdDialog(int position, AdsOfThisCategory ads) {
                // The dialog's action opens the tapped ad's store URL.
                AppDialogsKt.showAdDialog(AdvertisementActivity.this, ads, view -> openStoreUrl(ads.getPlayStoreUrl()));
            }
        };
        rvAdvertise.setAdapter(adsAdapter);
        rvAdvertise.setEmptyView(llEmptyViewMain);
        rvAdvertise.setEmptyTitle(getString(R.string.please_wait),true);
    }


    private void refreshAdapter() {
        adsAdapter.updateAds(adsOfCategory);
    }

    @Override
    public void adLoad(boolean isSuccess) {
        if (isSuccess) {
            // Skips the update when the list view is no longer bound.
            if (rvAdvertise != null) {
                String adsJson = AdCache.load(this);
                adDataResponse = new Gson().fromJson(adsJson, AdDataResponse.class);
                // Only the first data entry's ads are shown.
                adsOfCategory = adDataResponse.getData().get(0).getAdsOfThisCategory();
                if (adsOfCategory.size() > 0) {
                    refreshAdapter();
                } else {
                    // An empty category replaces the please-wait state with the empty view.
                    rvAdvertise.setEmptyData(false);
                }
            }
        } else {
            if (rvAdvertise != null){
                rvAdvertise.setEmptyView(llEmptyViewMain);
                // On failure, shows an error title in place of the list.
                rvAdvertise.setEmptyTitle("Store Error", false);
            }
        }
    }
}
