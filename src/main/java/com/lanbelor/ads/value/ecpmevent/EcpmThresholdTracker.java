/*
 * Turns a remote list of fractional value thresholds into Firebase events named after each
 * threshold's decimal digits. fetchThresholds reads the list and passes each entry to
 * processThreshold. For each threshold, processThreshold sums record values since that threshold's
 * stored index; once the sum reaches the threshold, it sends the event and moves the index to the
 * record count.
 */
package com.lanbelor.ads.value.ecpmevent;

import com.renrafen.lib.statistical.firebase.FirebaseEvent;
import com.lanbelor.ads.config.db.entity.AdImpressionInfo;
import com.lanbelor.ads.remote.RemoteConfigHelper;
import com.lanbelor.ads.utils.event.PatternEventController;
import com.lanbelor.ads.value.report.AdValueManager;
import com.lanbelor.ads.value.report.AdValueReporter;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** ECPM阈值事件触发器 */
public class EcpmThresholdTracker {

    private static final EcpmThresholdTracker instance = new EcpmThresholdTracker();

    private EcpmThresholdTracker() {
        // Registers a pattern controller for the generated event names, which happens once, when
        // the singleton is created.
        FirebaseEvent.getInstance().addEventController(new PatternEventController("ecpm_user_ad_value_ac30_\\d+$"));
    }

    public static EcpmThresholdTracker getInstance() {
        return instance;
    }

    private void processThreshold(final double threshold) {
        // Builds the digits used in the event name: 0.05 prints as 0.05, so the suffix is 05 and
        // the event is ecpm_user_ad_value_ac30_05.
        final String plain = threshold > 0 && threshold < 1
                ? BigDecimal.valueOf(threshold).stripTrailingZeros().toPlainString()
                : String.valueOf(threshold);
        final int index = plain.indexOf(".");
        // 只处理 0 < v < 1 的阈值
        if (!(threshold > 0 && threshold < 1 && index != -1)) {
            return;
        }

        final String value = plain.substring(index + 1);
        final String eventName = "ecpm_user_ad_value_ac30_" + value;

        int startIndex = EcpmIndexStore.getInstance().getIndex(value);
        double totalValue = 0.0D;
        for (int i = startIndex; i < getAdValues().size(); i++) {
            totalValue += getAdValues().get(i).getValue();
        }
        if (totalValue >= threshold) {
            AdValueReporter.sendFirebaseEvent(
                    eventName,
                    AdValueManager.getInstance().getBundle(eventName, totalValue)
            );
            // A duplicate threshold later in the same list then sums from the new index and gets
            // 0, so it does not fire again.
            EcpmIndexStore.getInstance().setIndex(value, getAdValues().size());
        }
    }

    public List<AdImpressionInfo> getAdValues() {
        return AdValueManager.getInstance().getRecords();
    }

    public synchronized void fetchThresholds() {
        final String eventName = "ecpm_user_ad_value_ac30_X";
        final String config = RemoteConfigHelper.getString(eventName);
        AdValueReporter.log(String.format("远程配置 %s:%s", eventName, config));
        try {
            // Any JSONException, from the config or from one array entry, ends the pass quietly,
            // and thresholds already processed keep their effects.
            final JSONObject object = new JSONObject(config);
            final JSONArray thresholds = object.getJSONArray("value_threshold");
            if (thresholds != null) {
                for (int i = 0; i < thresholds.length(); i++) {
                    processThreshold(thresholds.getDouble(i));
                }
            }
        } catch (JSONException ignored) {
        }
    }
}
