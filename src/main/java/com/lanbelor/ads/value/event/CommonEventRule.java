/*
 * Holds one rule parsed from a JSON object. It has a value window and a report window, both in
 * hours after the SDK's first open time, plus a value threshold, a rate applied to the reported
 * value and a repeat count. CommonEventManager checks isValid before using a rule, sums impression
 * values that pass isValueInRange, and reports only while isReportTime holds. getFullEventName
 * gives the key under which the rule's progress is stored.
 */
package com.lanbelor.ads.value.event;

import android.text.TextUtils;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.value.report.AdValueReporter;

import org.json.JSONObject;

public class CommonEventRule {

    /** 事件名称 */
    private final String eventName;
    /** 触发事件开始时间 */
    private final double valueBegin;
    /** 触发事件结束时间 */
    private final double valueEnd;
    /** 上传开始时间 */
    private final double reportBegin;
    /** 上传结束时间 */
    private final double reportEnd;
    /** 累积价值阈值 */
    private final double valueThreshold;
    /** 实际上传价值系数 */
    private final double valueRate;
    /** 多次触发 上传次数倍率 */
    private final double multiShotsRate;
    /** 是否是单次事件 */
    private final boolean singleEvent;
    /** 事件后缀 */
    private String part;

    /**
     * Every key except part is required; a missing or non-numeric one makes the org.json getter
     * throw out of the constructor.
     */
    public CommonEventRule(JSONObject object) throws Exception {
        this.eventName = object.getString("event_name");
        this.valueBegin = object.getDouble("value_begin");
        this.valueEnd = object.getDouble("value_end");
        this.reportBegin = object.getDouble("report_begin");
        this.reportEnd = object.getDouble("report_end");
        this.valueThreshold = object.getDouble("value_threshold");
        this.valueRate = object.getDouble("value_rate");
        this.multiShotsRate = object.getDouble("multi_shots_rate");
        // Only the text true, in any letter case, marks the rule as single; any other value makes
        // it repeating.
        this.singleEvent = "true".equalsIgnoreCase(object.getString("single_event"));
        if (object.has("part")) {
            this.part = object.getString("part");
        }
    }

    public boolean isValueInRange(long eventTime) {
        // Hours become milliseconds via 3,600,000: value_begin 0.5 and value_end 24 give the
        // inclusive window firstOpen + 1,800,000 to firstOpen + 86,400,000, and value_end -1
        // leaves the window open-ended.
        long usedTime = (long) (valueBegin * (3600 * 1000)) + AmberAdSdk.getInstance()
                .getFirstOpenTime();
        return eventTime >= usedTime && (valueEnd == -1 || eventTime <= (long) (valueEnd * (3600
                * 1000)) + AmberAdSdk.getInstance().getFirstOpenTime());
    }

    public String getEventName() {
        return eventName;
    }

    public String getFullEventName() {
        // The optional part suffix lets rules that share an event name keep separate sent flags
        // and start indexes.
        return part == null ? eventName : eventName + part;
    }

    public double getMultiShotsRate() {
        return multiShotsRate;
    }

    public double getReportBegin() {
        return reportBegin;
    }

    public double getReportEnd() {
        return reportEnd;
    }

    public double getValueRate() {
        return valueRate;
    }

    public double getValueThreshold() {
        return valueThreshold;
    }

    public boolean isReportTime() {
        long reportTime = (long) (reportBegin * (3600 * 1000)) + AmberAdSdk.getInstance()
                .getFirstOpenTime();
        // Uses the same hour-to-millisecond scheme as isValueInRange, but checks the current clock
        // instead of a record timestamp.
        return System.currentTimeMillis() >= reportTime && (reportEnd == -1
                || System.currentTimeMillis() <= (long) (reportEnd * (3600 * 1000)) + AmberAdSdk
                        .getInstance().getFirstOpenTime());
    }

    /** 是否是单次事件 */
    public boolean isSingleEvent() {
        return singleEvent;
    }

    public boolean isValid() {
        if (TextUtils.isEmpty(eventName)) {
            AdValueReporter.log("CommonEvent:打点配置无效 event_name is empty");
            return false;
        }

        if (valueThreshold <= 0) {
            AdValueReporter.log("CommonEvent:打点配置无效 value_threshold <= 0");
            return false;
        }

        // An end of -1 means no end, so it is exempt from the end-after-begin check.
        if (valueEnd <= valueBegin && valueEnd != -1) {
            AdValueReporter.log("CommonEvent:打点配置无效 value_end <= value_begin && value_end != -1");
            return false;
        }

        if (reportEnd <= reportBegin && reportEnd != -1) {
            AdValueReporter.log("CommonEvent:打点配置无效 report_end <= report_begin && report_end != -1");
            return false;
        }

        // Negative starts are rejected; zero means the window opens at first open.
        if (valueBegin < 0 || reportBegin < 0) {
            AdValueReporter.log("CommonEvent:打点配置无效 valueBegin < 0 || reportBegin < 0");
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The part suffix is not printed.
        return "CommentEventBean{" +
                "event_name='" + eventName + '\'' +
                ", value_begin=" + valueBegin +
                ", value_end=" + valueEnd +
                ", report_begin=" + reportBegin +
                ", report_end=" + reportEnd +
                ", value_threshold=" + valueThreshold +
                ", value_rate=" + valueRate +
                ", multi_shots_rate=" + multiShotsRate +
                ", single_event=" + singleEvent +
                '}';
    }

}
