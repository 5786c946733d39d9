/*
 * Keeps the highest positive eCPM seen for ads of type ids 1, 2 and 3, and hands out a discounted
 * share of it as a reference price. recordEcpm raises a per-unit entry and a per-type entry in one
 * map: the type key is ecpm_interstitial for type 3 and ecpm_other otherwise. It then schedules a
 * delayed write of the whole map to SharedPreferences. getBestEcpm reads the unit entry first and
 * falls back to the type entry at a lower rate. The singleton loads the map once at construction,
 * and retainUnits prunes it to the keys of the current controller map and writes at once.
 */
package com.lanbelor.ads.bidding2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.renrafen.lib.config.GlobalConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.core.chain.BaseAdChain;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.names.AdTypeNames;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.wrapper.ad.WrappedAd;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 记录广告的最高 ecpm，并持久化到 SharedPreferences
 */
public class EcpmRecorder {

	/**
	 * Built eagerly when the class loads, so GlobalConfig must already hold a global context
	 * before the first getInstance call.
	 */
	private static final EcpmRecorder
			sInstance = new EcpmRecorder();

	public static EcpmRecorder getInstance() {
		return sInstance;
	}


	/**
	 * Anything that is not a BaseAdChain yields -1, which recordEcpm drops through its
	 * non-positive check.
	 */
	private Double extractEcpm(AdInfo adInfo) {
		double ecpm = -1f;
		if (adInfo instanceof BaseAdChain) {
			ecpm = ((BaseAdChain) adInfo).getEcpm();
		}
		return ecpm;
	}


	private void log(String content) {
		AdLog.logConfig("BiddingForAdx -> " + content);
	}

	/**
	 * 针对 adx 的，同一个广告位中ecpm最高的那一个结果要做一次共享
	 * <p>
	 * 同样的数据结构，还有针对同一个adType做共享,只是权重不一样
	 * key 为 unitId -> value 最大的ecpm
	 */
	private Map<String, Double> bestEcpmMap;

	private final Gson gson = new Gson();

	private final SharedPreferences prefs;

	/**
	 * Serialises the whole in-memory map under the same key the constructor reads; apply() commits
	 * asynchronously.
	 */
	private void saveBestEcpms() {
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString("best_ad_for_same_unit", gson.toJson(bestEcpmMap));
		editor.apply();
	}

	private static final int WRITE_SHARE_MESSAGE = 1;
	private static final long WRITE_SHARE_MESSAGE_DELAY = 15 * 1000;

	/**
	 * Bound to the main looper, so the delayed save always runs on the main thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(final Message msg) {
			if (msg.what == WRITE_SHARE_MESSAGE) {
				log("handleMessage -> WRITE_SHARE_MESSAGE");
				saveBestEcpms();
			}
			return false;
		}
	});

	/**
	 * Debounce: each call cancels any pending save and restarts the 15 s delay. Records at 0 s, 5
	 * s and 12 s therefore produce one write at about 27 s.
	 */
	private void scheduleSave() {
		if (handler.hasMessages(WRITE_SHARE_MESSAGE)) {
			log("record ecpm , remove WRITE_SHARE_MESSAGE");
			handler.removeMessages(WRITE_SHARE_MESSAGE);
		}
		log("record ecpm , send WRITE_SHARE_MESSAGE");
		Message msg = handler.obtainMessage();
		msg.what = WRITE_SHARE_MESSAGE;
		handler.sendMessageDelayed(msg, WRITE_SHARE_MESSAGE_DELAY);
	}

	/**
	 * The unit rate is 0.5 and the type rate is 0.3. The OTHER_* values alias these, so type 3 and
	 * the other types are currently discounted the same way.
	 */
	private static final Double INTERSTITIAL_UNIT_RATE = 0.5;
	private static final Double INTERSTITIAL_TYPE_RATE = 0.3;

	private static final Double OTHER_UNIT_RATE = INTERSTITIAL_UNIT_RATE;
	private static final Double OTHER_TYPE_RATE = INTERSTITIAL_TYPE_RATE;

	/**
	 * Returns null when unitId is null or when neither key has an entry. With a unit entry of 2.0
	 * the result is 2.0 × 0.5 = 1.0. With no unit entry and a type entry of 4.0 it is 4.0 × 0.3 =
	 * 1.2.
	 */
	public Double getBestEcpm(String unitId, int adTypeId) {
		Double finalBestEcpm = null;
		if (unitId != null) {
			String adTypeName = AdTypeNames.getAdTypeName(adTypeId);
			Double maxEcpm = bestEcpmMap.get(unitId);
			String type = "";
			Double sameRate;
			// 类型 3 按插屏处理
			if (maxEcpm == null) {
				// 同一种类型之间共享
				maxEcpm = bestEcpmMap.get(adTypeId == 3 ? "ecpm_interstitial" : "ecpm_other");
				sameRate = adTypeId == 3 ? INTERSTITIAL_TYPE_RATE : OTHER_TYPE_RATE;
				type = "SameType";
			} else {
				// 同一个 unitId 之间共享
				sameRate = adTypeId == 3 ? INTERSTITIAL_UNIT_RATE : OTHER_UNIT_RATE;
				type = "SameUnit";
			}
			if (maxEcpm != null) {
				finalBestEcpm = maxEcpm * sameRate;
			}
			log(String.format("getBestEcpm4%s, %s ,originBestEcpm = %f,sameRate = %.1f,finalBestEcpm = %f",
					type, adTypeName, maxEcpm, sameRate, finalBestEcpm));
		}
		return finalBestEcpm;
	}

	/**
	 * A missing preference yields the empty string, which Gson parses to null, so the null check
	 * below substitutes an empty map.
	 */
	private EcpmRecorder() {
		prefs = GlobalConfig.getInstance().getGlobalContext().
				getSharedPreferences("_lib_ad_sp_ad_price_record", Context.MODE_PRIVATE);
		bestEcpmMap = gson.fromJson(
				prefs.getString("best_ad_for_same_unit", ""),
				new TypeToken<Map<String, Double>>() {
				}.getType());
		if(bestEcpmMap == null){
			bestEcpmMap = new HashMap<String, Double>();
		}
	}

	/**
	 * The per-unit key comes from getAdDescription of the object passed in. The type id and eCPM
	 * come from the unwrapped target. A null target records nothing.
	 */
	public void recordEcpm(@NonNull AdInfo adInfo) {
		AdInfo target;
		if (adInfo instanceof WrappedAd) {
			target = ((WrappedAd) adInfo).getAd();
		} else {
			target = adInfo;
		}
		if (target != null) {
			boolean needSave = false;
			// 只记录类型 1、2、3 的广告
			if (Arrays.asList(1, 2, 3).contains(target.getAdTypeId())) {
				Double newEcpm = extractEcpm(target);
				// Non-positive values, including the -1 from extractEcpm, are ignored before any
				// map access.
				if (newEcpm <= 0) {
					return;
				}
				// 针对 同一个 unitId
				Double unitEcpm = bestEcpmMap.get(adInfo.getAdDescription());
				// Only a strictly higher value replaces the entry. An equal value changes nothing
				// and does not trigger a save.
				if (unitEcpm == null || newEcpm > unitEcpm) {
					log("record ecpm , unitId = " + adInfo.getAdDescription()
							+ ", oldEcpm = " + unitEcpm + " , newEcpm = " + newEcpm);
					needSave = true;
					bestEcpmMap.put(adInfo.getAdDescription(), newEcpm);
				}

				// 针对 同一个 adType
				String typeKey = target.getAdTypeId() == 3
						? "ecpm_interstitial" : "ecpm_other";
				// Reuses the variable to hold the current maximum for the type key.
				unitEcpm = bestEcpmMap.get(typeKey);

				if (unitEcpm == null || newEcpm > unitEcpm) {
					log("record ecpm , " + AdTypeNames.getAdTypeName(target.getAdTypeId())
							+ " , oldEcpm = " + unitEcpm + " , newEcpm = " + newEcpm);
					needSave = true;
					bestEcpmMap.put(typeKey, newEcpm);
				}

				// A save is scheduled only when at least one entry was raised.
				if (needSave) {
					scheduleSave();
				}
			}

		}
	}

	/**
	 * Keeps only the entries whose key is also a key of controllers. The ecpm_interstitial and
	 * ecpm_other entries are therefore dropped unless controllers contains those keys. Null for
	 * either argument leaves everything untouched.
	 */
	public void retainUnits(Map<String, ControllerData> controllers) {
		//清楚不要的key
		if (controllers != null && bestEcpmMap != null) {
			Map<String, Double> retainBestEcpmMap = new HashMap<>();
			Map<String, ControllerData> copy = new HashMap<String, ControllerData>(controllers);
			for (Map.Entry<String, ControllerData> entryInNew : copy.entrySet()) {
				if (bestEcpmMap.get(entryInNew.getKey()) != null) {
					retainBestEcpmMap.put(entryInNew.getKey(), bestEcpmMap.get(entryInNew.getKey()));
				}
			}
			// Writes the pruned map immediately rather than through scheduleSave. A save still
			// pending later writes the same pruned contents, because clear and putAll mutate the
			// existing map object.
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putString("best_ad_for_same_unit", gson.toJson(retainBestEcpmMap));
			editor.apply();
			//清除
			bestEcpmMap.clear();
			//添加新的
			bestEcpmMap.putAll(retainBestEcpmMap);
		}
	}
}
