/*
 * Sets up a base screen that inflates a view binding and runs an ad-free purchase check, ad
 * consent gathering and ad loading for its subclasses. A billing query looks for an "ad_free"
 * purchase. If one is found, preferences are set to remove ads and ad requests are disabled.
 * Otherwise the consent info update and form run. Once a billing connection succeeds, each path
 * ends in onConsentFlowFinished, which calls the subclass's adCompletionCallback on the UI thread.
 * A receiver registered between onStart and onStop restarts this check on network broadcasts, and
 * a shared flag lets onResume reload ads once.
 */
package app.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.symedor.bigfont.R
import com.symedor.bigfont.application.BaseApplication
import com.symedor.bigfont.datalayers.model.AdDataResponse
import com.symedor.bigfont.datalayers.retrofit.ApiInterface
import com.symedor.bigfont.datalayers.retrofit.RetrofitProvider
import com.symedor.bigfont.datalayers.serverad.OnAdLoaded
import com.symedor.bigfont.datalayers.storage.AppPref
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.GsonBuilder
import billing.AcknowledgeCallback
import billing.AcknowledgeParams
import billing.BillingSetupListener
import billing.PurchaseEventsListener
import billing.PurchasesListener
import billing.QueryPurchasesParams
import androidx.viewbinding.ViewBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.dialogs.AdCache
import app.dialogs.AdConfigManager
import app.dialogs.AdConsentUtils
import app.dialogs.NotificationHelper
import app.ads.AdLoadCompletion

/**
 * bindingFactory is called only in onCreate, so binding can be read only after super.onCreate has
 * run in a subclass.
 */
abstract class BaseActivity<B : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> B
) : AppCompatActivity(), PurchaseEventsListener, PurchasesListener {


    companion object {
        /**
         * Lives in the companion object, so one value is shared by every BaseActivity subclass.
         * The first onResume that sees it true resets it, so ads reload once per set, not once per
         * screen.
         */
        private var shouldRefreshOnResume = false

        fun setRefreshOnResume(value: Boolean) {
            shouldRefreshOnResume = value
        }
    }

    /**
     * Created lazily by initBillingClient, restorePurchases or the connectivity receiver.
     * queryInAppPurchases reads it without checking, so it throws if none of those has run first.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Holds only the most recent toast, so cancelToast can dismiss it before a new one is shown.
     */
    private var toast: Toast? = null
    lateinit var binding: B

    /**
     * requestPermissions passes this array as it stands.
     */
    val permissions: Array<String> = arrayOf()

    /**
     * Request code to match in onRequestPermissionsResult for the request made by
     * requestPermissions.
     */
    val permissionRequestCode = 1210

    /**
     * Runs on each connectivity or Wi-Fi state broadcast. It does nothing when ads are already
     * removed or ads can already be requested. Otherwise it makes sure a billing client exists and
     * is connected, then checks owned purchases.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val removeAds = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
            if (removeAds || AdConsentUtils.canRequestAds()) return
            // The same lazy creation as in restorePurchases, so whichever runs first makes the
            // client and the other reuses it.
            if (!::billingClient.isInitialized) {
                billingClient = BillingClient.newBuilder(this@BaseActivity)
                    .setListener(this@BaseActivity)
                    .enablePendingPurchases()
                    .build()
            }
            // A client that is already connected gets no new query from this broadcast.
            if (!billingClient.isReady) {
                billingClient.startConnection(object : BillingSetupListener {
                    override fun onBillingConnected(billingResult: BillingResult) {
                        // 0 is the OK response code. Any other setup result ends here without
                        // reaching onConsentFlowFinished.
                        if (billingResult.responseCode == 0) {
                            queryOwnedPurchases()
                        }
                    }

                    override fun onBillingDisconnected() {}
                })
            }
        }
    }

    /**
     * One listener instance is reused for every acknowledgement sent by processPurchases.
     */
    private val acknowledgeListener = AcknowledgeCallback { billingResult ->
        onAcknowledgeResult(billingResult)
    }

    /**
     * Only an OK result applies the ad-free state and clears the pending flag. Any other result
     * changes nothing, so IS_PURCHASE_PENDING keeps its value.
     */
    private fun onAcknowledgeResult(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            AppPref.getInstance().setValue("EEA_USER", false)
            AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
            AdConsentUtils.setCanRequestAds(false)
            NotificationHelper.clearAll()
            AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
            onConsentFlowFinished()
        }
    }

    /**
     * Loads and shows the form without checking whether consent is required. After dismissal, the
     * current canRequestAds value is copied into AdConsentUtils. A load error skips straight to
     * onConsentFlowFinished.
     */
    open fun requestConsentForm() {
        UserMessagingPlatform.loadConsentForm(
            this,
            { consentForm ->
                consentForm.show(this) { _ ->
                    val info = UserMessagingPlatform.getConsentInformation(this)
                    AdConsentUtils.setCanRequestAds(info.canRequestAds())
                    onConsentFlowFinished()
                }
            },
            { onConsentFlowFinished() }
        )
    }

    /**
     * With isEnable left at its default of false, the call only cancels the previous toast and
     * shows nothing. Callers must pass true to display the message.
     */
    @JvmOverloads
    fun showToast(
        message: String,
        isEnable: Boolean = false,
        duration: Int = Toast.LENGTH_LONG,
        gravity: Int = Gravity.CENTER
    ) {
        cancelToast()
        if (isEnable) {
            toast = Toast.makeText(this, message, duration)
            toast?.setGravity(gravity, 0, 0)
            toast?.show()
        }
    }

    /**
     * Receives the result of a launched billing flow. The response code is not checked; the list
     * alone decides what processPurchases does.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: List<Purchase>
    ) {
        processPurchases(list)
    }

    /**
     * Caps the system font scale at 1.0 and leaves smaller scales untouched. For example, a scale
     * of 1.3 with a density of 2.75 becomes a scale of 1.0 and a scaledDensity of 2.75, so sp
     * sizes match dp sizes. The passed configuration object is changed in place.
     */
    open fun adjustFontScale(configuration: Configuration) {
        if (configuration.fontScale > 1.0f) {

            configuration.fontScale = 1.0f
            val metrics = resources.displayMetrics
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            baseContext.resources.updateConfiguration(configuration, metrics)

        }
    }

    /**
     * Every consent and purchase path ends here. runOnUiThread makes the completion callback run
     * on the main thread whichever thread calls this. An override that skips super also skips the
     * callback.
     */
    open fun onConsentFlowFinished() {
        runOnUiThread {
            notifyAdsCompleted()
        }
    }

    /**
     * Results for queryInAppPurchases. An OK result with a null list does nothing.
     * ITEM_ALREADY_OWNED queries again. Any other code ends the flow without applying a purchase.
     */
    override fun onPurchasesResult(
        billingResult: BillingResult,
        list: MutableList<Purchase>?
    ) {
        val rCode: Int = billingResult.responseCode
        when (rCode) {
            BillingClient.BillingResponseCode.OK -> {
                list?.let { processPurchases(it) }
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                queryInAppPurchases()
            }

            else -> {
                onConsentFlowFinished()
            }
        }
    }

    /**
     * Supplied by each subclass. When it is null, the end of the consent flow is simply dropped.
     */
    protected abstract val adCompletionCallback: AdLoadCompletion?

    fun initBillingClient() {
        // Builds a new client on every call, replacing any earlier one. After an OK connection,
        // owned in-app purchases arrive in this activity's onPurchasesResult.
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        billingClient.startConnection(object : BillingSetupListener {
            override fun onBillingConnected(billingResult: BillingResult) {
                if (billingResult.responseCode == 0) {
                    queryInAppPurchases()
                }
            }

            override fun onBillingDisconnected() {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingFactory(layoutInflater)
        // binding must be assigned before setContentView, which uses its root view.
        setContentView(binding.root)
    }

    private fun cancelToast() {
        toast?.cancel()
    }

    /**
     * Outside the Play Store case, as read from IS_FROM_PLAY_STORE, no consent request is made and
     * the flow finishes at once.
     */
    private fun requestConsentInfo() {
        val isFromPlayStore = AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
        if (!isFromPlayStore) {
            onConsentFlowFinished()
            return
        }

        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        val consentInfo = UserMessagingPlatform.getConsentInformation(this)
        // On success the form step runs next. On failure the flow finishes with the previous
        // canRequestAds value.
        consentInfo.requestConsentInfoUpdate(
            this,
            params,
            { loadConsentForm(consentInfo) },
            { error -> onConsentInfoFailed(error) }
        )
    }

    private fun loadConsentForm(consentInfo: ConsentInformation) {
        // The form is shown only when the SDK reports it is required. The callback runs either
        // way, and its error is not inspected.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { error ->
            onConsentFormResult(consentInfo, error)
        }
    }

    private fun onConsentFormResult(consentInfo: ConsentInformation, error: FormError?) {
        // EEA_USER becomes true for any status other than NOT_REQUIRED, including UNKNOWN.
        AppPref.getInstance().setValue("EEA_USER", consentInfo.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED)
        AdConsentUtils.setCanRequestAds(consentInfo.canRequestAds())
        onConsentFlowFinished()
    }

    private fun onConsentInfoFailed(error: FormError?) {
        onConsentFlowFinished()
    }

    /**
     * Only reached from the receiver after a connection succeeded. The readiness check still
     * finishes the flow if the client dropped in between.
     */
    private fun queryOwnedPurchases() {
        if (!billingClient.isReady) {
            onConsentFlowFinished()
            return
        }
        // Unlike processPurchases, this listener ignores the response code and purchase state. Any
        // purchase containing "ad_free" counts, and the loop stops at the first one.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
            object : PurchasesListener {
                override fun onPurchasesResult(
                    billingResult: BillingResult,
                    lstPurchase: List<Purchase>
                ) {
                    var isNoAds = false
                    for (purchase in lstPurchase) {
                        if (purchase.products.contains("ad_free")) {
                            AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
                            AdConsentUtils.setCanRequestAds(false)
                            NotificationHelper.clearAll()
                            isNoAds = true
                            break
                        }
                    }
                    if (isNoAds) {
                        onConsentFlowFinished()
                        return
                    }
                    // No ad-free purchase was found, so consent gathering runs instead.
                    requestConsentInfo()
                }
            }
        )
    }

    /**
     * Only "ad_free" purchases are handled, and other products are skipped. An unacknowledged
     * PURCHASED entry is acknowledged, and its effect is applied later in onAcknowledgeResult. An
     * acknowledged one is applied at once. The flow finishes only through these PURCHASED
     * branches, so a list with none of them never calls onConsentFlowFinished.
     */
    private fun processPurchases(list: List<Purchase>) {
        for (purchase in list) {
            if (purchase.products.contains("ad_free") && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged) {
                    val params = AcknowledgeParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    billingClient.acknowledgePurchase(params, acknowledgeListener)
                } else {
                    AppPref.getInstance().setValue("EEA_USER", false)
                    AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
                    AdConsentUtils.setCanRequestAds(false)
                    NotificationHelper.clearAll()
                    onConsentFlowFinished()
                }
                // continue keeps the later state checks from running for an entry already handled.
                continue
            }

            // An unspecified state clears both the ad-free and pending flags, undoing an earlier
            // grant.
            if (purchase.products.contains("ad_free") && purchase.purchaseState == Purchase.PurchaseState. UNSPECIFIED_STATE) {
                AppPref.getInstance().setValue("REMOVE_ADS_KEY", false)
                AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
                continue
            }

            // A PENDING purchase only marks the pending flag. Ads stay as they are until a later
            // update reports PURCHASED.
            if (purchase.products.contains("ad_free") && purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                AppPref.getInstance().setValue("IS_PURCHASE_PENDING", true)
            }
        }
    }

    private fun onProductDetailsResult(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        // A failed details query is dropped silently, and no purchase flow starts.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        for (details in productDetailsList) {
            if ("ad_free" == details.productId) {
                launchPurchaseFlow(details)
            }
        }
    }

    /**
     * Starts the purchase screen for a single product. The outcome comes back through
     * onPurchasesUpdated.
     */
    private fun launchPurchaseFlow(productDetails: ProductDetails) {
        val productList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productList)
            .build()

        billingClient.launchBillingFlow(this, flowParams)
    }

    private fun notifyAdsCompleted() {
        // A null callback means the completion is ignored.
        adCompletionCallback?.onComplete()
    }
    override fun onResume() {
        super.onResume()
        // The flag is reset before the manager lookup, so a null manager still uses up the
        // refresh.
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false

            val adConfigManager = AdConfigManager.getInstance(BaseApplication.getInstance())
            if (adConfigManager != null) {
                val isFromPlayStore = AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
                val removeAds = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
                // isConsentGiven is false whenever ads are removed, whatever the stored consent
                // state.
                val isConsentGiven = !removeAds && AdConsentUtils.canRequestAds()

                adConfigManager.loadAds(
                    isFromPlayStore, true, isConsentGiven
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered on every start and unregistered on every stop. The two calls must stay
        // paired, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        registerConnectivityReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(connectivityReceiver)
    }

    private fun registerConnectivityReceiver() {
        // Both actions can be delivered as sticky broadcasts, so the receiver may run right after
        // registration as well as on later changes.
        val filter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        }
        registerReceiver(connectivityReceiver, filter)
    }

    /**
     * Queries details for the "ad_free" product and launches its purchase flow. When the client is
     * not connected, it connects and calls itself again after an OK setup. A failed setup stops
     * without further calls.
     */
    fun restorePurchases() {
        if (!::billingClient.isInitialized) {
            billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        }
        if (billingClient.isReady) {
            val queryBuilder = QueryProductDetailsParams.newBuilder()
            queryBuilder.setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("ad_free")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            )
            billingClient.queryProductDetailsAsync(queryBuilder.build()) {
                    billingResult, productDetailsList ->
                onProductDetailsResult(billingResult, productDetailsList)
            }
            // Returning here keeps startConnection from being called on a client that is already
            // connected.
            return
        }
        billingClient.startConnection(object : BillingSetupListener {
            override fun onBillingConnected(billingResult: BillingResult) {
                if (billingResult.responseCode == 0) {
                    restorePurchases()
                }
            }

            override fun onBillingDisconnected() {}
        })
    }

    /**
     * With a shared element, the scene transition replaces the custom animation and isAdsShow is
     * ignored. Only finishing still applies. Any exception, such as having no activity to handle
     * the intent, is printed and swallowed.
     */
    @JvmOverloads
    fun navigateToDifferentScreen(
        nextScreenIntent: Intent,
        sharedElement: View? = null,
        sharedElementName: String = "",
        addEnterAndExitAnimation: Boolean = true,
        IsFinishRequire: Boolean = false,
        isAdsShow: Boolean = false,
        enterAnim: Int = R.anim.enter_from_right,
        exitAnim: Int = R.anim.exit_to_left
    ) {
        try {
            if (sharedElement != null) {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    sharedElement,
                    sharedElementName
                )

                val bundle = options.toBundle()
                startActivity(nextScreenIntent, bundle)

                if (IsFinishRequire) {
                    finish()
                }
            } else {
                startActivity(nextScreenIntent)

                if (addEnterAndExitAnimation) {
                    overridePendingTransition(enterAnim, exitAnim)
                }

                // The interstitial is requested right after the next screen starts, so it shows
                // over the new screen.
                if (isAdsShow) {
                    AdConsentUtils.showInterstitialAd(this)
                }

                if (IsFinishRequire) {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the class-wide array and request code, so results must be matched with
     * permissionRequestCode.
     */
    open fun requestPermissions() {
        ActivityCompat.requestPermissions(
            this,
            permissions,
            permissionRequestCode
        )
    }

    /**
     * Results go to this activity's onPurchasesResult. The billing client must already have been
     * created.
     */
    open fun queryInAppPurchases(){
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType("inapp").build(), this
        )
    }

    /**
     * Nothing is requested, and loaded is never called, unless
     * NotificationHelper.isNetworkAvailable returns true.
     */
    fun fetchAds(
        loaded: OnAdLoaded?,
    ) {
        if (NotificationHelper.isNetworkAvailable(this)) {
            val apiService = RetrofitProvider.createAdService(ApiInterface::class.java)
            // If createAdService returns null, no request is sent and loaded is never called.
            val call = apiService?.getServerAdsUsingAppKey("YOUR_APP_KEY")
            call?.enqueue(object : Callback<AdDataResponse> {
                override fun onResponse(
                    call: Call<AdDataResponse>,
                    response: Response<AdDataResponse>
                ) {
                    // Only one case reports true: a non-null body with non-null data, isError
                    // false and a non-null adsOfThisCategory on the first entry. Every other case
                    // reports false.
                    val adDataResponse = response.body()
                    if (adDataResponse != null) {
                        try {
                            adDataResponse.data?.run {
                                if (!adDataResponse.isError) {
                                    // An empty data list throws here, and the catch below turns
                                    // that into a false result.
                                    val adList = this[0].adsOfThisCategory
                                    // Stored before the ad list is checked, so it is updated even
                                    // when the load then reports false.
                                    val isStatusChanged = adDataResponse.changeStatus != null
                                    AppPref.getInstance().setValue("isStatusChanged", isStatusChanged)
                                    if (adList != null) {
                                        // The old cache is cleared only once a usable list is
                                        // present, so a failed fetch keeps the last cached ads.
                                        AdCache.clear(this@BaseActivity)
                                        // The whole response is cached as JSON, not just the ad
                                        // list.
                                        val gsonResponse = GsonBuilder().create().toJson(adDataResponse)
                                        AdCache.save(this@BaseActivity, gsonResponse)
                                        loaded?.adLoad(true)
                                    } else {
                                        loaded?.adLoad(false)
                                    }
                                } else {
                                    loaded?.adLoad(false)
                                }
                            } ?: loaded?.adLoad(false)
                        } catch (error: Exception) {
                            error.printStackTrace()
                            loaded?.adLoad(false)
                        }
                    } else {
                        loaded?.adLoad(false)
                    }
                }

                override fun onFailure(call: Call<AdDataResponse>, t: Throwable) {
                    // Network or parsing failures report false, the same as an empty response.
                    loaded?.adLoad(false)
                }
            })

        }
    }


}
