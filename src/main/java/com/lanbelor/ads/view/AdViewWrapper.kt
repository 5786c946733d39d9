/*
 * Wraps a single ad view in a FrameLayout, fixes its height for some layout ids, and measures how
 * long the wrapper stays visible. On attach it registers with the process lifecycle and starts an
 * ImpressionTracker. The tracker's show and hide callbacks set viewStartTime and keep the longest
 * single visible span in visibleDuration. When the app goes to the background, that span is sent
 * as an interim report (false), but only if it beats maxVisibleDuration. On detach the tracker is
 * stopped and the span is sent as a final report (true).
 */
package com.lanbelor.ads.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.renrafen.lib.tools.ToolUtils
import com.lanbelor.ads.AdConstants
import com.lanbelor.ads.analytics.AdImpressionDurationTracker
import com.lanbelor.ads.analytics.impression.ImpressionTracker
import com.lanbelor.ads.ad.AdInfo
import com.lanbelor.ads.ad.ViewAdInfo
import com.lanbelor.ads.version.AdSdkVersion
import kotlin.math.max

/**
 * [android.view.ViewGroup] 类型的广告需要统一处理的能力
 *
 *
 * 1. 统一进行曝光打点
 * 2. 统一管理广告生命周期
 * 3. 重新进行测量
 */
class AdViewWrapper : FrameLayout, LifecycleObserver {
    /**
     * Chooses the default layout params and the measured height, and is passed along with every
     * duration report.
     */
    private val adInfo: AdInfo
    private val view: View?
    private var impressionTracker: ImpressionTracker? = null

    /**
     * 广告开始可展示的时间, [SystemClock.elapsedRealtime] 时间
     */
    private var viewStartTime = 0L

    /**
     * 广告此次（单个生命周期内）展示的时长（毫秒）
     */
    private var visibleDuration = 0L

    /**
     * 广告上报过展示时长的最大值
     */
    private var maxVisibleDuration = 0L

    /**
     * 广告是否不再可见了
     */
    private var detached = false

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, view: View?, ad: AdInfo) :
            super(context, attrs, defStyleAttr) {

        this.view = view
        this.adInfo = ad
        id = AdConstants.requestCode

        // A null view leaves the wrapper empty. Otherwise the child's own params are kept, or it
        // gets centred params with full width and a height of MATCH_PARENT for ViewAdInfo or
        // WRAP_CONTENT for other ads.
        view?.let {
            var lp: ViewGroup.LayoutParams? = view.layoutParams
            if (null != lp) {
                // The wrapper takes the child's params object, so the parent lays out the wrapper
                // as it would have laid out the child.
                setLayoutParams(lp)
            } else {
                if (ad is ViewAdInfo) {
                    lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                } else {
                    lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                lp.gravity = Gravity.CENTER
                view.layoutParams = lp
            }

            addView(it)
        }
    }

    constructor(context: Context, view: View?, adInfo: AdInfo) : this(context, ad = adInfo, view = view)

    /**
     * Sends an interim report only. After detach it does nothing, because reportImpression has
     * already sent the final value.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackground() {
        if (detached) {
            return
        }

        if (viewStartTime != 0L) {
            // A span still open is closed against now without resetting viewStartTime, so a later
            // hide still measures from the same start. For example, a start at 10000 and now at
            // 13500 gives 3500, which replaces a stored 2000.
            visibleDuration = max(visibleDuration, SystemClock.elapsedRealtime() - viewStartTime)
        }

        // A report is sent only when the span exceeds the largest one already reported. With a max
        // of 3500 and a new value of 3000, nothing is sent.
        if (visibleDuration > 0L && visibleDuration > maxVisibleDuration) {
            maxVisibleDuration = visibleDuration
            AdImpressionDurationTracker.getInstance().trackImpression(adInfo, visibleDuration, false)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The observer lives only between attach and detach, so background reports are limited to
        // attached wrappers.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        detached = false

        // Clears any stale start, so timing resumes only after the tracker reports visible again.
        viewStartTime = 0L

        // reportImpression nulls the tracker on detach, so each attachment creates a fresh one.
        if (null == impressionTracker) {
            impressionTracker = ImpressionTracker(context)
            impressionTracker?.track(this, object : ImpressionTracker.ImpressionListener {
                override fun onVisibilityChanged(view: View, visible: Boolean) {

                    if (this@AdViewWrapper != view) {
                        return
                    }

                    if (visible) {
                        // elapsedRealtime is monotonic and keeps counting during deep sleep, so
                        // differences are valid across screen-off.
                        viewStartTime = SystemClock.elapsedRealtime()
                    } else {
                        val duration = SystemClock.elapsedRealtime() - viewStartTime
                        // A hide with no recorded show is ignored. Only the longest span is kept,
                        // so spans of 2000 then 1500 leave 2000.
                        if (viewStartTime > 0L && duration > visibleDuration) {
                            visibleDuration = duration
                        }

                        viewStartTime = 0L
                    }
                }

                // Thresholds handed to the tracker: at least 50 percent of the view, and a minimum
                // viewed time of 1000.
                override fun getImpressionMinPercentageViewed(): Int {
                    return 50
                }

                override fun getImpressionMinTimeViewed(): Int {
                    return 1000
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)

        // Must be set before reportImpression, which only acts when detached is true.
        detached = true
        reportImpression()
    }

    /**
     * For ViewAdInfo with viewLayoutId 1001 or 1003, the parent's height spec is replaced with an
     * EXACTLY spec. 1001 uses the adaptive height for platform 50002 and 52dp otherwise; 1003 uses
     * 252dp. The width spec is always passed through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var heightMeasureSpec = heightMeasureSpec
        if (adInfo is ViewAdInfo) {
            when (adInfo.viewLayoutId) {
                1001 -> {
                    val height: Int
                    if (adInfo.platformId == 50002) {
                        height = AdSdkVersion.getInstance().getAdaptiveHeight()
                    } else {
                        height = ToolUtils.dpToPx(context, 52f)
                    }

                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                }
                1003 -> {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(ToolUtils.dpToPx(context, 252f), MeasureSpec.EXACTLY)
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun reportImpression() {
        if (detached) {
            impressionTracker?.stop()
            impressionTracker = null

            if (viewStartTime != 0L) {
                // Closes a span still visible at detach, keeping whichever is longer: the stored
                // span or the current one.
                visibleDuration = max(visibleDuration, SystemClock.elapsedRealtime() - viewStartTime)
            }

            if (visibleDuration > 0L) {
                AdImpressionDurationTracker.getInstance().trackImpression(adInfo, visibleDuration, true)

                // Reset so a later detach without any new visibility does not resend the same
                // duration.
                visibleDuration = 0L
            }
        }
    }
}
