/*
 * Gson model of the limit policy JSON: a status, an error code, an overwrite flag, and a data
 * object holding an impression strategy and a click strategy. The two wire strategy classes differ
 * only in the name of their window field. Each converts to the shared LimitStrategy, whose getters
 * parse its string fields into numbers. AdLimitManager calls needCheck before keeping a strategy,
 * since the numeric getters parse on every call and throw on bad text.
 */
package com.lanbelor.ads.config.limit;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
class AdLimitRequestData {
    private String status;
    private String errno;
    /**
     * needOverwrite compares this with "1"; any other value, including null, keeps the existing
     * rows.
     */
    @SerializedName("policy_overwrite")
    private String policyOverwrite;
    @SerializedName("data")
    private StrategyBeans strategyBeans;

    /**
     * Wire form of the impression_limit object; its time window is read from
     * impression_limit_time.
     */
    @Keep
    private static class ImpressionLimitStrategy {

        @SerializedName("limit_status")
        private String limitStatus;
        @SerializedName("impression_limit_time")
        private String impressionLimitTime;

        @SerializedName("limit_count")
        private String limitCount;
        @SerializedName("limit_time")
        private String limitDuration;
        @SerializedName("limit_platform")
        private ArrayList<String> limitPlatforms;

        public void setLimitStatus(String limitStatus) {
            this.limitStatus = limitStatus;
        }

        public void setImpressionLimitTime(String impressionLimitTime) {
            this.impressionLimitTime = impressionLimitTime;
        }

        public void setLimitCount(String limitCount) {
            this.limitCount = limitCount;
        }

        public void setLimitDuration(String limitDuration) {
            this.limitDuration = limitDuration;
        }

        public void setLimitPlatforms(ArrayList<String> limitPlatforms) {
            this.limitPlatforms = limitPlatforms;
        }

        /**
         * Maps impression_limit_time onto operatorLimitTime so impressions and clicks share one
         * strategy type.
         */
        public LimitStrategy toLimitStrategy() {
            return new LimitStrategy(limitStatus, impressionLimitTime, limitCount, limitDuration, limitPlatforms);
        }

        @Override
        public String toString() {
            return "ImpressionLimitStrategy{" +
                    "limitStatus='" + limitStatus + '\'' +
                    ", impressionLimitTime='" + impressionLimitTime + '\'' +
                    ", limitCount='" + limitCount + '\'' +
                    ", limitDuration='" + limitDuration + '\'' +
                    ", limitPlatforms=" + limitPlatforms +
                    '}';
        }
    }

    /**
     * Same shape as the impression form, except that the window is read from click_limit_time.
     */
    @Keep
    private static class ClickLimitStrategy {

        @SerializedName("limit_status")
        private String limitStatus;
        @SerializedName("click_limit_time")
        private String clickLimitTime;

        @SerializedName("limit_count")
        private String limitCount;
        @SerializedName("limit_time")
        private String limitDuration;
        @SerializedName("limit_platform")
        private ArrayList<String> limitPlatforms;

        public void setLimitStatus(String limitStatus) {
            this.limitStatus = limitStatus;
        }

        public void setClickLimitTime(String clickLimitTime) {
            this.clickLimitTime = clickLimitTime;
        }

        public void setLimitCount(String limitCount) {
            this.limitCount = limitCount;
        }

        public void setLimitDuration(String limitDuration) {
            this.limitDuration = limitDuration;
        }

        public void setLimitPlatforms(ArrayList<String> limitPlatforms) {
            this.limitPlatforms = limitPlatforms;
        }

        public LimitStrategy toLimitStrategy() {
            return new LimitStrategy(limitStatus, clickLimitTime, limitCount, limitDuration, limitPlatforms);
        }

        @Override
        public String toString() {
            return "ClickLimitStrategy{" +
                    "limitStatus='" + limitStatus + '\'' +
                    ", clickLimitTime='" + clickLimitTime + '\'' +
                    ", limitCount='" + limitCount + '\'' +
                    ", limitDuration='" + limitDuration + '\'' +
                    ", limitPlatforms=" + limitPlatforms +
                    '}';
        }
    }

    /**
     * The data object; either child may be absent, in which case the matching getter returns null.
     */
    @Keep
    private static class StrategyBeans {

        @SerializedName("impression_limit")
        private ImpressionLimitStrategy impressionLimitStrategy;
        @SerializedName("click_limit")
        private ClickLimitStrategy clickLimitStrategy;

        public void setImpressionLimitStrategy(ImpressionLimitStrategy impressionLimitStrategy) {
            this.impressionLimitStrategy = impressionLimitStrategy;
        }

        public void setClickLimitStrategy(ClickLimitStrategy clickLimitStrategy) {
            this.clickLimitStrategy = clickLimitStrategy;
        }

        @Override
        public String toString() {
            return "StrategyBeans{" +
                    "impressionLimitStrategy=" + impressionLimitStrategy +
                    ", clickLimitStrategy=" + clickLimitStrategy +
                    '}';
        }
    }

    /**
     * Keeps every value as the string it arrived as, and the getters parse on each call.
     * AdLimitManager compares operatorLimitTime with and adds limitDuration to
     * System.currentTimeMillis, so both are treated as milliseconds.
     */
    @Keep
    public static class LimitStrategy {
        private String limitStatus;
        private String operatorLimitTime;
        private String limitCount;
        private String limitDuration;
        private ArrayList<String> limitPlatforms;

        public LimitStrategy(String limitStatus, String operatorLimitTime,
                             String limitCount,
                             String limitDuration,
                             ArrayList<String> limitPlatforms) {
            this.limitStatus = limitStatus;
            this.operatorLimitTime = operatorLimitTime;
            this.limitCount = limitCount;
            this.limitDuration = limitDuration;
            this.limitPlatforms = limitPlatforms;
        }

        public void setLimitStatus(String limitStatus) {
            this.limitStatus = limitStatus;
        }

        public void setOperatorLimitTime(String operatorLimitTime) {
            this.operatorLimitTime = operatorLimitTime;
        }

        /**
         * Throws NumberFormatException on null or non-numeric text.
         */
        public long getOperatorLimitTime() {
            return Long.parseLong(operatorLimitTime);
        }

        public void setLimitCount(String limitCount) {
            this.limitCount = limitCount;
        }

        /**
         * For example, 80 becomes 50, while smaller values pass through unchanged.
         */
        public int getLimitCount() {
            // capped at 50
            return Math.min(Integer.parseInt(limitCount), 50);
        }

        public void setLimitDuration(String limitDuration) {
            this.limitDuration = limitDuration;
        }

        public long getLimitDuration() {
            return Long.parseLong(limitDuration);
        }

        public void setLimitPlatforms(ArrayList<String> limitPlatforms) {
            this.limitPlatforms = limitPlatforms;
        }

        public ArrayList<String> getLimitPlatforms() {
            return limitPlatforms;
        }

        /**
         * True only when limit_status is exactly "1" and all three numeric fields parse. A missing
         * or malformed number prints the exception and returns false, so AdLimitManager drops the
         * strategy instead of failing later inside a getter.
         */
        public boolean needCheck() {
            boolean result = false;
            if ("1".equals(limitStatus)) {
                try {
                    Long.parseLong(operatorLimitTime);
                    Integer.parseInt(limitCount);
                    Long.parseLong(limitDuration);
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        @Override
        public String toString() {
            return "LimitStrategy{" +
                    "limitStatus='" + limitStatus + '\'' +
                    ", operatorLimitTime='" + operatorLimitTime + '\'' +
                    ", limitCount='" + limitCount + '\'' +
                    ", limitDuration='" + limitDuration + '\'' +
                    ", limitPlatforms=" + limitPlatforms +
                    '}';
        }
    }

    /**
     * Builds a new LimitStrategy on every call; returns null when data or impression_limit is
     * missing.
     */
    public LimitStrategy getImpressionLimitStrategy() {
        LimitStrategy strategy = null;

        if (strategyBeans == null) {
            return strategy;
        }

        if (strategyBeans.impressionLimitStrategy != null) {
            strategy = this.strategyBeans.impressionLimitStrategy.toLimitStrategy();
        }

        return strategy;
    }

    /**
     * Same lookup as the impression getter, but for click_limit.
     */
    public LimitStrategy getClickLimitStrategy() {
        LimitStrategy strategy = null;

        if (strategyBeans == null) {
            return strategy;
        }

        if (strategyBeans.clickLimitStrategy != null) {
            strategy = this.strategyBeans.clickLimitStrategy.toLimitStrategy();
        }

        return strategy;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public void setPolicyOverwrite(String policyOverwrite) {
        this.policyOverwrite = policyOverwrite;
    }

    public void setStrategyBeans(StrategyBeans strategyBeans) {
        this.strategyBeans = strategyBeans;
    }

    /**
     * Case-insensitive, so "ok" and "Ok" both succeed; null or empty fails.
     */
    public boolean isSuccess() {
        return !TextUtils.isEmpty(status) && "OK".equals(status.toUpperCase());
    }

    /**
     * Only the exact string "1" asks AdLimitManager to clear stored rows before applying the new
     * strategies.
     */
    public boolean needOverwrite() {
        return "1".equals(policyOverwrite);
    }

    @Override
    public String toString() {
        return "AdLimitRequestData{" +
                "status='" + status + '\'' +
                ", errno='" + errno + '\'' +
                ", policyOverwrite='" + policyOverwrite + '\'' +
                ", strategyBeans=" + strategyBeans +
                '}';
    }
}
