/*
 * Error record for one ad. At construction it copies the step, type id and platform id from the ad
 * and keeps the code and message. From these it builds a compact key and a readable string. It can
 * only be built through the static factories, and a null ad gives step -1 and ids of 0.
 */
package com.lanbelor.ads.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.names.AdPlatformNames;
import com.lanbelor.ads.names.AdTypeNames;

public class AdError2<T extends AdInfo> {

    private final int adStep;
    private final int adTypeId;
    private final int adPlatformId;
    private final int errorCode;
    private final String errorMsg;

    @Nullable
    private final T ad;

    private AdError2(T ad, int errorCode, String errorMsg) {
        this.ad = ad;
        // The values are read from the ad once, so later changes to the ad do not alter this
        // error's ints.
        this.adStep = ad == null ? -1 : ad.getAdStep();
        this.adTypeId = ad == null ? 0 : this.ad.getAdTypeId();
        this.adPlatformId = ad == null ? 0 : this.ad.getPlatformId();

        this.errorCode = validateErrorCode(adTypeId, adPlatformId, errorCode);
        this.errorMsg = validateErrorMsg(adTypeId, adPlatformId, errorMsg);
    }

    //<editor-fold desc="Create">

    /**
     * 创建一个 {@link AdError2} 实例
     *
     * @param ad        {@link AdInfo}
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     * @return {@link AdError2}
     */
    public static <T extends AdInfo> AdError2 create(@NonNull T ad,
                                                     int errorCode,
                                                     String errorMsg) {
        return new AdError2(ad, errorCode, errorMsg);
    }

    /**
     * Uses -1 as the error code, so a key from this error starts with "-1__".
     */
    public static <T extends AdInfo> AdError2 createWithoutCode(@NonNull T ad,
                                                                String errorMsg) {
        return AdError2.create(ad, -1, errorMsg);
    }

    /**
     * Passes null as the ad, so the error has step -1, type and platform 0, and toString shows the
     * target as NULL.
     */
    public static AdError2 createMessageOnly(String errorMsg) {
        return AdError2.createWithoutCode(null, errorMsg);
    }

    //</editor-fold>

    public String getKey() {
        // Joins the code and message with two underscores, cuts the result to 99 characters, then
        // turns spaces into underscores; code 3 with the message "no fill" gives "3__no_fill". The
        // replacement keeps the length, so a key never exceeds 99 characters.
        String errorKey = getErrorCode() + "__" + getErrorMsg();
        if (errorKey.length() > 99) {
            errorKey = errorKey.substring(0, 99);
        }
        errorKey = errorKey.replace(" ", "_");
        return errorKey;
    }

    /**
     * 获取错误码
     *
     * @return 错误码
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 获取错误信息
     *
     * @return 错误信息
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        // Type and platform names are looked up from the stored ids, and the target shows only the
        // ad's class name.
        return "AdError{" +
                "mAdStep=" + adStep +
                ", mAdTypeId=" + adTypeId +
                ", mAdTypeName='" + AdTypeNames.getAdTypeName(adTypeId) + '\'' +
                ", mAdPlatformId=" + adPlatformId +
                ", mAdPlatformName='" + AdPlatformNames.getPlatformName(adPlatformId) + '\'' +
                ", mErrorCode=" + errorCode +
                ", mErrorMsg='" + errorMsg + '\'' +
                ", mTarget=" + (ad == null ? "NULL" : ad.getClass().getSimpleName()) +
                '}';
    }

    //<editor-fold desc="Error Help">

    private int validateErrorCode(int typeId,
                                  int platformId,
                                  int errorCode) {
        return errorCode;
    }

    /**
     * 校验 error msg
     *
     * @param typeId     type id
     * @param platformId platform id
     * @param errorMsg   error msg
     * @return 校验后的 error msg
     */
    private String validateErrorMsg(int typeId,
                                    int platformId,
                                    String errorMsg) {
        return errorMsg;
    }

    //</editor-fold>
}
