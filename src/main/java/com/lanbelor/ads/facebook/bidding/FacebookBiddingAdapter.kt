/*
 * Runs a Facebook bidding load for one ad slot: it fetches a bidder token from the platform
 * adapter, builds a FacebookBidder for the configured format, requests a bid and handles the
 * response on the main looper. A valid response sets the eCPM from the bid price and is stored in
 * bidResponse and pendingNotification. It is then reported to every BidCallback, and the
 * format-specific ad is loaded with the bid payload, unless isReady holds it back until show().
 * preload() and show() share skipRequest, so only the first of them acts. notifyWin() and
 * notifyLoss() share one flag, and reportBid() supplies the prices that getPrice() combines.
 */
package com.lanbelor.ads.facebook.bidding

import android.text.TextUtils
import com.facebook.biddingkit.bidders.BidResponseCallback
import com.facebook.biddingkit.bidders.BidderWithNotifier
import com.facebook.biddingkit.facebook.bidder.FacebookBidder
import com.facebook.biddingkit.gen.BidWithNotification
import com.facebook.biddingkit.gen.FacebookAdBidFormat
import com.facebook.biddingkit.utils.MultiAsyncTaskExecutor
import com.lanbelor.ads.AmberAdSdk
import com.lanbelor.ads.core2.AnalyticsOwner
import com.lanbelor.ads.ad.adapter.parallel.bidding.FBBiddingWinRateOptimizationDelegate
import com.lanbelor.ads.core.config.VariantAdConfig
import com.lanbelor.ads.core.config.BaseAdConfig
import com.lanbelor.ads.controller.AdControllerBase
import com.lanbelor.ads.ad.AdInfo
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.bidding.AdLifecycle
import com.lanbelor.ads.bidding.BidCallback
import com.lanbelor.ads.bidding.BiddingController
import com.lanbelor.ads.errors.AdException
import com.lanbelor.ads.facebook.FacebookAdapter
import com.lanbelor.ads.facebook.banner.FBNativeBannerAd
import com.lanbelor.ads.facebook.interstitial.FacebookInterstitialAd
import com.lanbelor.ads.facebook.nativead.FacebookNativeAd
import com.lanbelor.ads.facebook.reward.FacebookRewardedVideoAd
import com.lanbelor.ads.names.AdPlatformNames
import com.lanbelor.ads.names.AdTypeNames
import com.lanbelor.ads.track.AdTrackerHolder
import com.lanbelor.ads.utils.AdLog

/**
 * FB 竞价和普通获取广告流程的区别有3点：
 *1. 多了一次BidToken的获取
 *2. 用 BidToken 创建 FacebookBidder 发起竞价，
 *3.加载广告时传入竞价返回的 payload
 */
class FacebookBiddingAdapter @Throws(AdException::class) constructor(adManager: BaseAdLoader, adConfig: BaseAdConfig) : AdControllerBase(adManager, adConfig),
        BiddingController, AdLifecycle {
    /**
     * Shared by notifyWin and notifyLoss, so whichever runs first sends the only notification for
     * this adapter.
     */
    @Volatile
    private var notifying = false    // 添加这个是的是防止重复调用
    /**
     * Set together with bidResponse on a valid bid; show() loads from it when isReady held the ad
     * back.
     */
    private var pendingNotification: BidWithNotification? = null
    /**
     * Set by whichever of preload() or show() runs first; both do nothing afterwards.
     */
    private var skipRequest = false
    private var bidResponse: BidWithNotification? = null
    /**
     * auctionId and sessionId stay null until reportBid() is called, and applyAuctionInfo then
     * passes them to the ads it creates.
     */
    private var auctionId: String? = null
    private var sessionId: String? = null
    /**
     * Filled by addListener; these callbacks are told of bid success in the response handler and
     * of every failure in notifyFailure.
     */
    private var bidListeners: MutableList<BidCallback> = ArrayList()
    private var winPrice = -1.0//胜利价格 -1表示没有胜利价格
    private var lossPrice = -1.0//失败价格
    /**
     * 被通知不请求广告素材时，按加载失败处理。
     */
    override fun preload() {
        // A second call, or a call after show(), reports nothing.
        if (!skipRequest) {
            skipRequest = true
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "Be notified do not request ad creative"))
        }
    }

    /**
     * 用竞价成功时保存的结果创建并加载广告。
     */
    override fun show() {
        // If no bid is held yet, nothing loads, but the flag is still consumed, so a later call
        // cannot retry.
        if (!skipRequest) {
            skipRequest = true
            //来源于竞价成功时保存的pendingNotification
            val notification = pendingNotification
            if (notification != null) {
                createAd(notification)
            }
        }
    }
    /**
     * 保存竞价结果信息，用于计算 getPrice。
     */
    override fun reportBid(auctionId: String?, winPrice: Double, sessionId: String?, lossPrice: Double) {
        this.auctionId = auctionId
        this.winPrice = winPrice
        this.sessionId = sessionId
        this.lossPrice = lossPrice
    }

    /**
     * 为true时，竞价成功后不立即创建广告（拦截）。
     */
    override val isReady: Boolean get() {
        //广告类型为插屏(3)且平台配置为"9"
        val isInsertAdType = getAdTypeId() == 3 && "9" == config.platformName
        //加载方式为7或8
        val isBiddingLoad = config.loadMethod == 7 || config.loadMethod == 8

        // True only for ad type 3 with platform name "9" and load method 7 or 8; in that case a
        // successful bid is not loaded at once but waits in pendingNotification.
        return isInsertAdType && (isBiddingLoad)
    }

    /**
     * 加载广告
     */
    override fun loadAd() {
        //appid不能为空
        if (TextUtils.isEmpty(sdkAppId)) {
            // The checks run in order (app id, placement id, variant); the first one that fails
            // reports through notifyFailure, and no token is fetched.
            AdLog.logWarning(
                "${AdTypeNames.getAdTypeName(adTypeId)} ${AdPlatformNames.getPlatformName(platformId)} appId is null.")
            notifyFailure("AppId is null")
            return
        }
        //placementid不能为空
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLog.logWarning(
                "${AdTypeNames.getAdTypeName(adTypeId)} ${AdPlatformNames.getPlatformName(platformId)} sdkPlacement is null.")
            notifyFailure("placementId is null")
            return
        }
        //BannerAdConfig 的 variant 不是 1001 时不支持
        if (config is VariantAdConfig) {
            val variantAdConfig = config as VariantAdConfig
            if (variantAdConfig.variant != 1001) {
                notifyFailure("Don't support AdTypeId:" + config.adTypeId + ".")
                return
            }
        }
        /**
         * 创建 Auction Bidder,BidderWithNotifier非空判断
         */
        createBidder { bidder ->
            if(bidder!=null){
                // Analytics and the request event are recorded only once a bidder exists, that is,
                // after a non-empty token and a supported ad type.
                getAnalytics().onBiddingRequest()
                BiddingAnalysis.reportBidRequest(this)
                //Retrieves the bid asynchronously with listener-like behavior.
                bidder.retrieveBidWithNotificationCompleted(object : BidResponseCallback {
                    override fun handleBidResponse(bidResponse: BidWithNotification?) {
                        // Now that the bid is retrieved, a load request can be created.
                        /**
                         * bidResponse、placementId、payload都是非空，那么将bidResponse赋值到当前实例中去，并设置ecpm。
                         * 并添加到pendingNotification，通知给所以监听者。
                         */
                        MainHandler.mainHandler.post(object:Runnable{
                            override fun run() {
                                // Runs on the main looper; a null response, or one with an empty
                                // placement id or payload, fails the load.
                                if (bidResponse == null) {
                                    notifyFailure("facebook bidResponse is null.")
                                } else if (TextUtils.isEmpty(bidResponse.placementId)
                                        || TextUtils.isEmpty(bidResponse.payload)) {
                                    notifyFailure("facebook bid is invalid.")
                                } else {
                                    this@FacebookBiddingAdapter.bidResponse = bidResponse
                                    // The bid price is divided by 100, so 250 becomes an eCPM of
                                    // 2.5; this must come before reportBidValue, which reads the
                                    // eCPM.
                                    setEcpm(bidResponse.price / 100.0)//单位是分
                                    pendingNotification = bidResponse
                                    BiddingAnalysis.reportBidValue(this@FacebookBiddingAdapter)//用于统计
                                    // Listeners hear of success before the ad itself loads, so
                                    // onBidSuccess does not mean the creative is ready.
                                    for (listener in bidListeners) {
                                        listener.onBidSuccess(this@FacebookBiddingAdapter)
                                    }
                                    // When the ad is held back, loading waits for show();
                                    // preload() reports a load failure instead.
                                    if (!isReady) {
                                        FBBiddingWinRateOptimizationDelegate.log("FBBiddingAdapter $adDescription,$adId 不拦截")
                                        createAd(bidResponse)//创建子Ad并传递payload加载
                                    }else{
                                        FBBiddingWinRateOptimizationDelegate.log("FBBiddingAdapter $adDescription,$adId 拦截")
                                    }
                                }
                            }

                        })
                    }
                    override fun handleBidResponseFailure(errorMessage: String?) {
                        // Failure is posted to the main looper like success, and the SDK message,
                        // possibly null, is passed on unchanged.
                        MainHandler.mainHandler.post(object:Runnable{
                            override fun run() {
                                notifyFailure(errorMessage)
                            }
                        })

                    }
                })
            }else{
                // Reached when the token was empty or the ad type has no bid format.
                notifyFailure("Auction bidder Create is null.")
            }
        }
    }

    override fun notifyLoss() {
        if (!notifying) {//防止重复调用
            notifying = true
            AdLog.logInfo("FBBidding notifyLoss")
            // The SDK call runs on the bidding kit executor; if no bid response exists, the flag
            // is still set and nothing is sent.
            MultiAsyncTaskExecutor.GENERAL_EXECUTOR.execute(object : Runnable {
                override fun run() {
                    bidResponse?.notifyLoss()
                }
            })
        }
    }

    /**
     * 通知赢
     */
    override fun notifyWin() {
        // Same guard as notifyLoss: after either call, this one does nothing.
        if (!notifying) {//防止重复调用
            notifying = true
            AdLog.logInfo("FBBidding notifyWin")
            MultiAsyncTaskExecutor.GENERAL_EXECUTOR.execute(object : Runnable {
                override fun run() {
                    bidResponse?.notifyWin()
                }
            })
        }
    }

    /**
     * 获取出价
     */
    override fun getPrice(): Double {
        // Both prices: (2 + 3*1/4)/2 = 1.375. Only win 2: 1.0. Only loss 1: 2.125. Otherwise -1,
        // including when the win price is exactly 0.
        var winPrice = -1.0
        // The local winPrice shadows the field, so this.winPrice is the stored auction price; the
        // branches test it against zero, and the -1 left when reportBid was never called falls
        // through to the loss-only or -1 cases.
        if (this.winPrice > 0 && lossPrice > 0) {
            winPrice = (this.winPrice + 3 * lossPrice / 4) / 2.0
        } else if (this.winPrice > 0 && this.lossPrice <= 0) {
            winPrice = this.winPrice * 0.5
        } else if (this.winPrice < 0 && lossPrice > 0) {
            winPrice = this.lossPrice * 2.125
        } else {
            winPrice = -1.0
        }
        AdLog.logInfo("TaiChi_Biding=>mWinPrice:" + this.winPrice + ",mLossPrice:" + lossPrice + ",virtualPrice:" + winPrice)
        return winPrice
    }

    /**
     * Null callbacks are ignored; a callback added twice is kept twice and notified twice.
     */
    override fun addListener(bidCallback: BidCallback?) {
        if (bidCallback != null) {
            bidListeners.add(bidCallback)
        }
    }
    /**
     * create Auction Bidder
     */
    private fun createBidder(callback: (BidderWithNotifier?) -> Unit) {
        /**
         * 从平台creator容器中获取 FacebookAdPlatformCreator。
         */
        (AmberAdSdk.getInstance().getAdPlatformCreators().get(50001) as FacebookAdapter).fetchBidderToken(object : FacebookAdapter.TokenCallback {
            override fun onToken(token: String?) {
                if (!TextUtils.isEmpty(token)) {//token非空
                    // Ad types 1 to 4 map to native, native banner, interstitial and rewarded
                    // video; any other type yields no bidder.
                    val adFormat = when (config.adTypeId) {
                        1 -> {
                            FacebookAdBidFormat.NATIVE
                        }
                        2 -> {
                            FacebookAdBidFormat.NATIVE_BANNER
                        }
                        3 -> {
                            FacebookAdBidFormat.INTERSTITIAL
                        }
                        4 -> {
                            FacebookAdBidFormat.REWARDED_VIDEO
                        }
                        else -> {
                            null
                        }

                    }
                    if(adFormat!=null){
                        // Build an Auction Bidder. FacebookBidder.Builder(appID, placementID, adType, token)
                        val bidderWithNotifier: BidderWithNotifier = FacebookBidder.Builder(getEffectiveSdkAppId(), getEffectiveSdkPlacementId(), adFormat, token)
                                .setTestMode(AmberAdSdk.getInstance().isTestAd())
                                .buildWithNotifier()
                        callback(bidderWithNotifier)
                    }else{
                        callback(null)
                    }
                } else {
                    callback(null)
                }
            }
        })
    }
    /**
     * 通知加载失败
     */
    private fun notifyFailure(msg: String?) {
        // Every listener is told first, then the status listener gets the load failure with the
        // same message.
        for (bidCallback in bidListeners) {
            bidCallback.onBidFailure(this, msg)
        }
        statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, msg))
    }

    /**
     * 将竞价信息传递给广告子类
     */
    private fun applyAuctionInfo(info: AdInfo) {
        (info as? AnalyticsOwner)?.analytics?.setPlacementIds(config.adName, auctionId, sessionId)
        (info as? AdTrackerHolder)?.getTracker()?.addBidParams(config.adName, auctionId, sessionId)
    }
    /**
     * 创建广告
     */
    private fun createAd(notification: BidWithNotification) {
        // Every branch builds the ad from the bid's own placement id, copies this adapter's
        // bid-derived eCPM and auction ids to it, then loads it with the payload; unsupported
        // types fail the load.
        when (config.adTypeId) {
            1 -> {
                val adId = notification.placementId
                val nativeAd = FacebookNativeAd(context, this, adId)
                nativeAd.setEcpm(ecpm)
                applyAuctionInfo(nativeAd)
                nativeAd.loadAdWithBid(notification.payload)
            }
            2 -> {
                val adId2 = notification.placementId
                val bannerAd = FBNativeBannerAd(context, this, adId2)
                bannerAd.setEcpm(ecpm)
                applyAuctionInfo(bannerAd)
                bannerAd.loadBidAd(notification.payload)
            }
            3 -> {
                val adId3=notification.placementId
                val fbInter = FacebookInterstitialAd(context,this,adId3)
                fbInter.setEcpm(ecpm)
                applyAuctionInfo(fbInter)
                fbInter.loadAdWithBid(notification.payload)
            }
            4 -> {
                val placementId =notification.placementId
                val fbReward = FacebookRewardedVideoAd(context,this,placementId)
                fbReward.setEcpm(ecpm)
                applyAuctionInfo(fbReward)
                fbReward.loadAdWithBidChecked(notification.payload)
            }
            else -> {
                notifyFailure("Don't support AdTypeId:" + config.adTypeId + ".")
            }
        }
    }
}
