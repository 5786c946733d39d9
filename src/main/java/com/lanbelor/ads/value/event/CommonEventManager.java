/*
 * Evaluates the remote "user_value_piecewise" rules against the impression records held by
 * AdValueManager. For each valid rule it sums the values of records whose timestamps fall in the
 * rule's window until the sum reaches the threshold. Within the report window it then reports
 * value_rate times the sum through AdValueReporter. CommonEventStore holds each rule's progress: a
 * sent flag for single events and, for repeating ones, the record index where the next sum starts.
 */
package com.lanbelor.ads.value.event;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lanbelor.ads.config.db.entity.AdImpressionInfo;
import com.lanbelor.ads.remote.RemoteConfigHelper;
import com.lanbelor.ads.value.report.AdValueManager;
import com.lanbelor.ads.value.report.AdValueReporter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonEventManager {

    private static final CommonEventManager instance = new CommonEventManager();

    private CommonEventManager() {
    }

    @NonNull
    private Bundle buildBundle(@NonNull String eventName, double eventTriggerAdd, double multipleShots) {
        return AdValueManager.getInstance().buildBundle(eventName, eventTriggerAdd, multipleShots);
    }

    private List<AdImpressionInfo> getEventConfigs() {
        return AdValueManager.getInstance().getRecords();
    }

    public static CommonEventManager getInstance() {
        return instance;
    }

    private void processEvent(CommonEventRule bean) {
        // A single event whose sent flag is set is skipped for good, since nothing here clears
        // that flag.
        if (bean.isSingleEvent() && CommonEventStore.getInstance().hasSent(bean.getFullEventName())) {
            // 已经发送了
            AdValueReporter.log(String
                    .format("CommonEvent:已经发送过 %s:%s", bean.getEventName(), bean.toString()));
            return;
        }

        // 获取从广告展示几条之后开始计算
        int startCalculateValueIndex = CommonEventStore.getInstance().getStartIndex(bean.getFullEventName());
        AdValueReporter.log(String.format("CommonEvent:event_name:%s StartCalculateValueIndex:%s", bean.getEventName(), startCalculateValueIndex));

        double left = 0d;
        // 单次事件每次都重新开始累计
        int index = bean.isSingleEvent() ? 0 : startCalculateValueIndex;
        // The list is fetched again on every step, so records added in the meantime extend the
        // scan.
        for (; index < getEventConfigs().size(); index++) {
            // 在对应时间段内,才计算这次的ad_value_micros
            if (bean.isValueInRange(getEventConfigs().get(index).getTimestamp())) {
                left += getEventConfigs().get(index).getValue();
                AdValueReporter.log(String.format("CommonEvent:canCalculate eventName:%s index:%s", bean.getEventName(), startCalculateValueIndex));
                // the next scan starts after this record
                startCalculateValueIndex = index + 1;
                // Example: with threshold 0.05 and in-range values 0.02, 0.02 and 0.03 from index
                // 0, the sum is 0.07 at index 2 and the start becomes 3; the overshoot stays in
                // the reported sum.
                if (left >= bean.getValueThreshold()) {
                    // 累计值达到配置的阈值,停止累计
                    break;
                }
            }
        }

        AdValueReporter.log(String.format("CommonEvent:%s-累积价值 %s", bean.getEventName(), left));

        if (left >= bean.getValueThreshold()) {
            AdValueReporter.log(String
                    .format("CommonEvent:sum >= bean.value_threshold %s:%s:%s", bean.getEventName(),
                            left, bean
                                    .getValueThreshold()));
            // If the report window is closed, nothing is saved, so the same records are summed
            // again on the next call.
            if (bean.isReportTime()) {
                AdValueReporter.log(String.format("CommonEvent:isReportTime %s:%s:%s", bean.getEventName(),
                        bean.getReportBegin(), bean.getReportEnd()));
                // 在可以上报时间段内上报累积事件和价值
                double value = bean.getValueRate() * left;
                AdValueReporter.reportAdValue(
                        bean.getEventName(),
                        value,
                        buildBundle(bean.getEventName(), value, bean.getMultiShotsRate()),
                        bean.getMultiShotsRate()
                );
                // For a single event this sets its sent flag; a repeating one saves its start
                // index only after a report.
                if (bean.isSingleEvent()) {
                    // 单次事件只上报一次,接下来不再上报
                    CommonEventStore.getInstance().clearSent(bean.getFullEventName());
                } else {
                    // 实际上传有了,startCalculateValueIndex 叠加
                    // 成功上传之后更新已发送广告展示数量
                    CommonEventStore.getInstance()
                            .setStartIndex(bean.getFullEventName(), startCalculateValueIndex);
                }
            }
        }
    }

    /**
     * Synchronized, so two passes cannot read and update the same start indexes at once.
     */
    public synchronized void processConfigs() {
        String configName = "user_value_piecewise";
        String config = RemoteConfigHelper.getString(configName);
        AdValueReporter
                .log(String.format("CommonEvent:远程配置 %s:%s", configName, config));
        try {
            // The config must be a JSON array; a parse error, or a rule missing a required key,
            // throws and skips every remaining rule in this pass.
            JSONArray eventArray = new JSONArray(config);
            for (int i = 0; i < eventArray.length(); i++) {
                JSONObject object = eventArray.getJSONObject(i);
                CommonEventRule rule = new CommonEventRule(object);
                if (!rule.isValid()) {
                    continue;
                }
                processEvent(rule);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
