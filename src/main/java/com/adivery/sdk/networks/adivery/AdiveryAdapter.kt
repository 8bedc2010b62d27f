/*
 * Connects this ad network's own ads to the SDK's mediation layer. initialize reads the network
 * config for impression caps, the VAST URL and an optional placement policy. requestAd fetches an
 * ad response and records the request's timing and result code in the SDK database. Each
 * create*Loader method turns the ad data from AdData.load into a native, interstitial, rewarded,
 * banner or app-open ad and hands it to the caller's callback. The placements list is replaced
 * whenever a policy arrives, and the placement queries read it; the database row id from requestAd
 * is later used to mark that request's ad as shown.
 */
package com.adivery.sdk.networks.adivery

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import com.adivery.sdk.AdFuture
import com.adivery.sdk.AdNetworkAdapter
import com.adivery.sdk.AdOverlay
import com.adivery.sdk.AdResponse
import com.adivery.sdk.AdiveryBannerCallback
import com.adivery.sdk.AdiveryCore
import com.adivery.sdk.AdiveryException
import com.adivery.sdk.AdiveryLogger
import com.adivery.sdk.AdiveryNativeCallback
import com.adivery.sdk.AppOpenAd
import com.adivery.sdk.AppOpenAdCallback
import com.adivery.sdk.AppOpenAdLoader
import com.adivery.sdk.AssetStore
import com.adivery.sdk.BannerAdLoader
import com.adivery.sdk.BannerSize
import com.adivery.sdk.FullscreenAd
import com.adivery.sdk.InterstitialAdCallback
import com.adivery.sdk.InterstitialAdLoader
import com.adivery.sdk.NativeAdLoader
import com.adivery.sdk.PlacementState
import com.adivery.sdk.RewardedAdCallback
import com.adivery.sdk.RewardedAdLoader
import com.adivery.sdk.SessionManager
import com.adivery.sdk.dpToPx
import com.adivery.sdk.fetchAd
import com.adivery.sdk.openAppIcon
import com.adivery.sdk.runOnMainThread
import org.json.JSONException
import org.json.JSONObject

class AdiveryAdapter : AdNetworkAdapter("ADIVERY", "com.adivery.sdk.Adivery") {
    /**
     * Rebuilt in full by updatePolicy. Lookups take the first entry with a matching placementId,
     * and a placement missing from the list counts as loaded and ready.
     */
    val placements = mutableListOf<PlacementState>()
    /**
     * Set only in initialize; as a lateinit property, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vastUrl: String

    // Smart banner height in dp, chosen from the screen height in dp.
    private fun smartBannerHeight(context: Context): Int {
        val metrics = context.resources.displayMetrics
        // Converts pixels to dp and truncates, e.g. 1920 px at density 2.0 gives 960 dp, which is
        // over 720 and selects 90.
        val height = (metrics.heightPixels / metrics.density).toInt()

        return if (height > 720) {
            90
        } else {
            50
        }
    }

    override fun initialize() {
        AdiveryLogger.debug("adivery initialize called")

        val impressionCapManager = adivery.impressionCapManager
        val impressionCaps = networkConfig.optJSONArray("impression_caps")
        if (impressionCaps != null) {
            // The non-null assertion throws if caps are configured while the core has no
            // impression cap manager.
            impressionCapManager!!.setCaps(impressionCaps)
        } else {
            AdiveryLogger.warning("No ImpressionCap found.")
        }

        // getString throws JSONException when vast_url is absent, which ends initialize before any
        // policy is applied.
        vastUrl = networkConfig.getString("vast_url")
        // A policy is optional here; when present it replaces the placement states straight away.
        networkConfig.optJSONObject("policy")?.let { updatePolicy(it) }
    }

    override fun createAppOpenAdLoader(): AppOpenAdLoader {
        return object : AppOpenAdLoader() {
            override fun load(
                context: Context,
                params: JSONObject,
                callback: AppOpenAdCallback,
                dbId: Long?
            ) {
                // The non-null assertion throws if the core has no application id yet.
                val applicationId = adivery.applicationId!!
                // On success the ad, which must not be null here, is built into an overlay by
                // prepareAppOpenAd.
                AdData.load(
                    params,
                    callback,
                    applicationId,
                    { ad ->
                        prepareAppOpenAd(context, ad!!, callback, dbId)
                    }
                )
            }
        }
    }

    override fun setDebugMode(isDebug: Boolean) {
        AdiveryLogger.setDebugMode(isDebug)
    }

    override fun resolvePlacementId(placementId: String, network: AdResponse.Network): String {
        // Placement ids are used unchanged for this network.
        return placementId
    }

    override fun requestAd(
        context: Context,
        adivery: AdiveryCore,
        placementId: String,
        placementType: String,
        response: AdResponse.Body?,
        i: Int
    ): AdFuture<AdResponse.Body?> {
        // A response supplied by the caller is returned as-is, so no database row is written and
        // no policy is read from it.
        if (response != null) {
            return AdFuture.supplyAsync { response }
        }
        val startTimestamp = System.currentTimeMillis()

        // dbId stays null when the core has no database, and every later update is then skipped.
        val dbId = adivery.database?.let {
            it.insertRequest(
                startTimestamp.toString(),
                SessionManager.getSessionId(),
                placementId,
                placementType
            )
        }

        return fetchAd(context, adivery, placementId, placementType, i)
            .thenApply { result ->
                val policy = result?.networks
                    ?.firstOrNull { it?.name == networkKey }
                    ?.params
                    ?.getJSONObject("policy")
                if (policy != null) {
                    updatePolicy(policy)
                }
                // Attaches the row id to the response so the request can be matched to its
                // database row later.
                result?.dbId = dbId
                if (dbId != null) {
                    adivery.database?.let {
                        it.updateRequest(
                            dbId,
                            responseCode = result?.code.toString(),
                            loadDuration = (System.currentTimeMillis() - startTimestamp).toString()
                        )
                    }
                }
                result
            }
            .exceptionally { e ->
                if (e.cause is AdiveryException && dbId != null) {
                    adivery.database?.let {
                        it.updateRequest(
                            dbId,
                            responseCode = (e.cause as AdiveryException).code.toString(),
                            loadDuration = (System.currentTimeMillis() - startTimestamp).toString()
                        )
                    }
                }
                throw e
            }
    }

    override fun isPlacementLoaded(placementId: String): Boolean =
            placements.firstOrNull { it.placementId == placementId }?.isLoaded ?: true

    override fun isPlacementReady(placementId: String): Boolean =
            placements.firstOrNull { it.placementId == placementId }?.let { placement ->
                placement.isLoaded && !placement.isOnBackoff
            } ?: true

    override fun consumePlacement(placementId: String) {
        // Does nothing for a placement the policy does not list.
        placements.firstOrNull { it.placementId == placementId }?.consume()
    }

    @Throws(JSONException::class)
    fun updatePolicy(obj: JSONObject) {
        // Clearing happens first, so if a later item fails to parse, the list keeps only the items
        // before it.
        placements.clear()
        val jsonArray = obj.getJSONArray("placements")
        val items = (0 until jsonArray.length()).map { jsonArray.getJSONObject(it) }
        for (item in items) {
            // Each item must have placement_id, backoff and active fields, or the get calls throw
            // JSONException.
            val id = item.getString("placement_id")
            val backoff = item.getInt("backoff")
            val active = item.getBoolean("active")
            placements.add(PlacementState(id, backoff, active))
        }
    }

    private fun screenWidth(context: Context): Int {
        // Returns raw pixels; unlike the other size values it is not converted from dp.
        return context.resources.displayMetrics.widthPixels
    }

    private fun smartBannerHeightPx(context: Context): Float = dpToPx(smartBannerHeight(context), context)

    // -2 stands for the smart banner height.
    private fun bannerHeightPx(i: Int, context: Context): Float = when (i) {
        -2 -> smartBannerHeightPx(context)
        else -> dpToPx(i, context)
    }

    // -1 stands for the full screen width.
    private fun bannerWidthPx(i: Int, context: Context): Float = when (i) {
        -1 -> screenWidth(context).toFloat()
        else -> dpToPx(i, context)
    }

    override fun createNativeAdLoader(onAdLoadedOrFailed: (Boolean) -> Unit): NativeAdLoader {
        return object : NativeAdLoader() {
            override fun load(
                context: Context,
                params: JSONObject,
                callback: AdiveryNativeCallback,
                dbId: Long?
            ) {
                val applicationId = adivery.applicationId!!
                // A null ad is dropped silently: neither the callback nor onAdLoadedOrFailed is
                // called.
                val clb = { loadedAd: AdData? ->
                    if (loadedAd != null) {
                        deliverNativeAd(context, loadedAd, dbId, onAdLoadedOrFailed)
                    }
                }
                AdData.load(params, callback, applicationId, clb)
            }
        }
    }

    private fun deliverNativeAd(
        context: Context,
        ad: AdData,
        dbId: Long?,
        onAdLoadedOrFailed: (Boolean) -> Unit
    ) {
        try {
            // The main ad and its extras share one dbId, so an impression on any of them updates
            // the same request row.
            val mainAd = createNativeAd(context, ad, dbId)

            // When extraAds is null, mainAd.extraAds stays null rather than becoming an empty
            // list.
            mainAd.extraAds = ad.extraAds?.map {
                createNativeAd(context, it, dbId)
            }

            (ad.callback as AdiveryNativeCallback).onAdLoaded(mainAd)
            onAdLoadedOrFailed(true)
        } catch (e: JSONException) {
            AdiveryLogger.error("Failed to parse ad object", e)
            (ad.callback as AdiveryNativeCallback).onAdLoadFailed("Internal error.")
            onAdLoadedOrFailed(false)
        }
    }

    @Throws(JSONException::class)
    private fun createNativeAd(context: Context, ad: AdData, dbId: Long?): AdiveryNativeAd {
        val obj = ad.json
        // headline and call_to_action are required and throw when missing; the other fields fall
        // back to an empty string through optString.
        val headline = obj.getString("headline")
        val callToAction = obj.getString("call_to_action")
        val description = obj.optString("description")
        val advertiser = obj.optString("advertiser")
        val image = ad.assets
        val iconUrl = image.optString("icon")
        val imageUrl = image.optString("image")

        return object : AdiveryNativeAd() {
            override fun recordImpression() {
                // Order is tracking event, then publisher callback, then database update; a null
                // dbId only logs an error.
                ad.eventTracker.track("impression")
                (ad.callback as AdiveryNativeCallback).onAdShown()
                if (dbId != null)
                    adivery.database?.let {
                        it.updateRequest(
                            dbId,
                            isShown = true,
                            showTimestamp = System.currentTimeMillis().toString()
                        )
                    }
                else AdiveryLogger.error("DB ID should not be null!")
            }

            override fun recordClick() {
                ad.eventTracker.track("click")
                // Uses the context captured at load time, not one supplied when the click happens.
                ad.clickHandler.handle(context)
                (ad.callback as AdiveryNativeCallback).onAdClicked()
            }

            override fun getHeadline(): String = headline

            override fun getCallToAction(): String = callToAction

            // The drawable is decoded from the asset store on every call and is not cached.
            override fun getIcon(): Drawable? = loadDrawable(iconUrl)

            override fun getImage(): Drawable? = loadDrawable(imageUrl)

            override fun getIconUrl(): String = iconUrl

            override fun getImageUrl(): String = imageUrl

            override fun getDescription(): String = description

            override fun getAdvertiser(): String = advertiser
        }
    }

    private fun loadDrawable(path: String): Drawable? {
        return try {
            // Any exception while opening or decoding the asset is logged and returns null.
            Drawable.createFromStream(AssetStore.open(path), null)
        } catch (t: Exception) {
            AdiveryLogger.error(String.format("Failed to load image asset from path %s", path), t)
            null
        }
    }

    override fun createInterstitialAdLoader(): InterstitialAdLoader {
        return object : InterstitialAdLoader() {
            override fun load(
                context: Context,
                params: JSONObject,
                callback: InterstitialAdCallback,
                dbId: Long?
            ) {
                val applicationId = adivery.applicationId!!
                AdData.load(
                        params,
                        callback,
                        applicationId,
                        { ad ->
                            callback.onAdLoaded(object : FullscreenAd() {
                                override fun show(onComplete: () -> Unit) {
                                    // The activity is started from the load-time context, and the
                                    // request is marked shown at that moment.
                                    AdActivity.start(context, ad)
                                    if (dbId != null)
                                        adivery.database?.let {
                                            it.updateRequest(
                                                dbId,
                                                isShown = true,
                                                showTimestamp = System.currentTimeMillis()
                                                    .toString()
                                            )
                                        }
                                    else AdiveryLogger.error("DB ID should not be null!")
                                }
                            })
                        }
                )
            }
        }
    }

    override fun createRewardedAdLoader(): RewardedAdLoader {
        return object : RewardedAdLoader() {
            override fun load(
                context: Context,
                params: JSONObject,
                callback: RewardedAdCallback,
                dbId: Long?
            ) {
                val applicationId = adivery.applicationId!!
                AdData.load(
                        params,
                        callback,
                        applicationId,
                        { ad ->
                            AdiveryLogger.debug("calling on ad loaded")
                            // Same flow as the interstitial loader: the ad is wrapped, and showing
                            // starts AdActivity and records the show time.
                            callback.onAdLoaded(object : FullscreenAd() {
                                override fun show(onComplete: () -> Unit) {
                                    AdActivity.start(context, ad)
                                    if (dbId != null)
                                        adivery.database?.let {
                                            it.updateRequest(
                                                dbId,
                                                isShown = true,
                                                showTimestamp = System.currentTimeMillis()
                                                    .toString()
                                            )
                                        }
                                    else AdiveryLogger.error("DB ID should not be null!")
                                }
                            })
                        }
                )
            }
        }
    }

    fun buildBannerAdLoader(size: BannerSize): BannerAdLoader {
        return object : BannerAdLoader() {
            override fun load(
                context: Context,
                params: JSONObject,
                callback: AdiveryBannerCallback,
                dbId: Long?
            ) {
                val applicationId = adivery.applicationId!!
                AdData.load(
                    params,
                    callback,
                    applicationId,
                    { ad ->
                        runOnMainThread {
                            // The view work runs through runOnMainThread because views are created
                            // and attached here.
                            val group: ViewGroup = FrameLayout(context)
                            // A width of -1 becomes the screen width in pixels, and other values
                            // are dp; e.g. 320 dp at density 2.0 gives 640.0, floored to 640.
                            val width = Math.floor(bannerWidthPx(size.width, context).toDouble()).toInt()
                            // A height of -2 becomes the smart banner height, 50 or 90 dp,
                            // converted to pixels; the result is floored to whole pixels.
                            val height = Math.floor(bannerHeightPx(size.height, context).toDouble()).toInt()
                            // The ad view gets the application context, while the wrapping
                            // FrameLayout uses the context passed to load.
                            val applicationContext = context.applicationContext
                            group.addView(
                                AdiveryAdView(applicationContext, ad!!),
                                FrameLayout.LayoutParams(width, height)
                            )
                            callback.onAdLoaded(group)
                            // A banner is marked shown as soon as it is handed to the callback,
                            // before it is attached anywhere.
                            if (dbId != null)
                                adivery.database?.let {
                                    it.updateRequest(
                                        dbId,
                                        isShown = true,
                                        showTimestamp = System.currentTimeMillis()
                                            .toString()
                                    )
                                }
                            else AdiveryLogger.error("DB ID should not be null!")
                        }
                    }
                )
            }
        }
    }

    override fun createBannerAdLoader(
        bannerSize: BannerSize,
        onAdLoadedOrFailed: (Boolean) -> Unit
    ): BannerAdLoader {
        // The banner is built from bannerSize alone.
        return buildBannerAdLoader(bannerSize)
    }

    private fun prepareAppOpenAd(
            context: Context,
            ad: AdData,
            callback: AppOpenAdCallback,
            dbId: Long?
    ) {
        // The cast throws ClassCastException unless the loader was given an Activity.
        val activity = context as Activity
        runOnMainThread {
            val group: ViewGroup = FrameLayout(context)
            // Resources.getString throws when labelRes does not resolve, e.g. when it is 0, so the
            // non-localized label is used instead.
            val appName: String = try {
                adivery.context.getString(adivery.context.applicationInfo.labelRes)
            } catch (e: Throwable) {
                adivery.context.applicationInfo.nonLocalizedLabel.toString()
            }
            val overlay = AdOverlay(activity, group)
            // The icon is read through the adapter's own context, not the activity.
            val appIcon = openAppIcon(this.context)
            // Writes the SDK version into the ad JSON before the view reads it; this changes the
            // shared AdData object.
            ad.json.put("sdk_version", "4.9.0")
            // The view's close action dismisses the overlay that hosts it.
            val adView = AdiveryAdView(context, ad, { overlay.dismiss() }, appName, appIcon)
            if (appIcon != null) {
                adView.setAppIconRes(appIcon)
            }
            // Both values are -1, the MATCH_PARENT constant, so the ad fills the overlay.
            group.addView(adView, ViewGroup.LayoutParams(-1, -1))
            // The overlay is prepared before the ad is offered, so show only has to attach it.
            overlay.prepare()
            callback.onAdLoaded(object : AppOpenAd() {
                override fun show(activity: Activity) {
                    // The overlay is attached to the activity given to show, which may differ from
                    // the one used at load.
                    overlay.show(activity)
                    callback.onAdShown()
                    if (dbId != null)
                        adivery.database?.let {
                            it.updateRequest(
                                dbId,
                                isShown = true,
                                showTimestamp = System.currentTimeMillis()
                                    .toString()
                            )
                        }
                    else AdiveryLogger.error("DB ID should not be null!")
                }
            })
        }
    }
}
