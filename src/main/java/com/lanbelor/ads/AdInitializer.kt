package com.lanbelor.ads

import android.content.Context
import android.os.Bundle
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.core.config.BaseAdConfig
import com.lanbelor.ads.loader2.BaseAd2
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.init.InitError
import com.lanbelor.ads.init.SdkCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base for ad SDK initializers: tracks the SDK init state and notifies the
 * pending callbacks once initialization has finished.
 */
abstract class AdInitializer : AdPlatformCreator {
    enum class InitState {
        /** This initializer has not been initialized */
        NOT_INITIALIZED,

        /** This initializer has been initializing */
        INITIALIZING,

        /** This initializer has been initialized successfully */
        INITIALIZED_SUCCESS,

        /** This initializer has been initialized failed */
        INITIALIZED_FAILURE,
    }

    private val pendingCallbacks = CopyOnWriteArrayList<PendingInitCallback>()
    private var initState = InitState.NOT_INITIALIZED


    fun isInitialized(): Boolean {
        return initState == InitState.INITIALIZED_SUCCESS
    }

    /**
     * Synchronized so concurrent loadAd calls cannot both see NOT_INITIALIZED and start the SDK
     * twice.
     */
    @Synchronized
    final override fun loadAd(
        context: Context,
        placementIndex: Int,
        appId: String?,
        callback: SdkCallback?
    ) {
        // 不论什么状态都先把回调设置
        if (callback != null) {
            val pendingCallback = PendingInitCallback(
                placementIndex, callback
            )
            // onSuccess fires at registration, before the SDK finishes; onStateChanged or onFailed
            // comes later.
            pendingCallback.notifyInitSuccess()
            // Queued before the state check so the INITIALIZED_SUCCESS branch below notifies this
            // callback too.
            pendingCallbacks.add(pendingCallback)
        }
        // 检查状态
        when (initState) {
            // A previous failure is retried: startSdk runs again on the next loadAd.
            InitState.NOT_INITIALIZED, InitState.INITIALIZED_FAILURE -> {
                initState = InitState.INITIALIZING
                // 开始初始化
                startSdk(context, appId)
            }

            // Already initialized: queued callbacks are flushed at once. While INITIALIZING,
            // callbacks just wait.
            InitState.INITIALIZED_SUCCESS -> onInitSuccess()
            else -> {}
        }
    }

    /**
     * create a self AdLoader
     *
     */
    protected abstract fun createLoader(adManager: BaseAdLoader, config: BaseAdConfig): AdController?

    /**
     * @return the AdController created by [createLoader]
     */
    final override fun createAdAdapter(adManager: BaseAd2, config: BaseAdConfig): AdController? {
        // Throws ClassCastException unless adManager is a BaseAdLoader.
        return createLoader(adManager as BaseAdLoader, config)
    }

    protected fun onInitFailed(initInfo: InitError) {
        initState = InitState.INITIALIZED_FAILURE
        // 暂存回调
        for (callback in pendingCallbacks.toList()) {
            // Iterates a snapshot and removes before notifying, so each callback hears the outcome
            // at most once.
            pendingCallbacks.remove(callback)
            callback.notifyInitFailed(initInfo)
        }
    }

    protected fun onInitSuccess() {
        initState = InitState.INITIALIZED_SUCCESS
        //  暂存回调
        for (callback in pendingCallbacks.toList()) {
            // As in onInitFailed, callbacks added while this runs wait for the next notification.
            pendingCallbacks.remove(callback)
            callback.notifyFinished()
        }
    }

    /**
     * Do Real initialization, The initialization process is implemented by
     * SDK.
     */
    protected abstract fun startSdk(context: Context, appId: String?)
    override fun getSdkTypeId(): Int = platformId

    private var extras: Bundle? = null
    @Synchronized
    final override fun getExtras(): Bundle {
        // Created lazily; every call returns the same Bundle instance.
        if (extras == null) {
            extras = Bundle()
        }
        return extras!!
    }

    override fun getExtraConfig(): AdProvider? = null

    /**
     * Wraps a [SdkCallback]: `onSuccess()` is called when it is registered in
     * `loadAd`, `onStateChanged(placementIndex)` when init succeeds and
     * `onFailed(placementIndex, error)` when init fails.
     */
    private class PendingInitCallback(
        private val placementIndex: Int,
        private val callback: SdkCallback?
    ) {
        fun notifyInitFailed(initInfo: InitError) {
            callback?.onFailed(placementIndex, initInfo)
        }

        fun notifyInitSuccess() {
            callback?.onSuccess()
        }

        fun notifyFinished() {
            callback?.onStateChanged(placementIndex)
        }
    }
}
