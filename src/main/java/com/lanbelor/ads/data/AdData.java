/*
 * Describes one ad source entry that Gson fills from JSON through the serialized names: a platform
 * number, placement and app IDs, a style, flow ad content and extra data. Values that arrive as
 * text are parsed on each read, and -1 means missing or unparsable. The class is Serializable so
 * that ControllerData's deep copy can include it.
 */
package com.lanbelor.ads.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class AdData implements Serializable {
	/**
	 * 平台
	 */
	@SerializedName("platform_id")
	private int platform = -1;
	
	/**
	 * 广告
	 */
	@SerializedName("placement_id")
	private String placementId;
	
	/**
	 * appid
	 */
	@SerializedName("placement_app_id")
	private String appId;

	/**
	 * Ad style
	 */
	@SerializedName("ad_style")
	private String adStyle;

	/**
	 * Flow ad data
	 */
	@SerializedName("data")
	private FlowAdData flowAdData;

	@SerializedName("extra_data")
	private ExtraData mExtraData;


	@SerializedName("test_force_config")
	private TestForceConfig mTestForceConfig;

	public AdData(int platform, String placementId, String appId) {
		this.platform = platform;
		this.placementId = placementId;
		this.appId = appId;
	}

	/**
	 * Parses adStyle on every call. For example, "2" gives 2, while null or "banner" throws inside
	 * the try and gives -1.
	 */
	public int getAdStyle() {
		int adStyleType = -1;
		try {
			adStyleType = Integer.valueOf(adStyle);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return adStyleType;
	}

	public String getAppId() {
		return appId;
	}

	/**
	 * Converts the extra data's ecpm to a double. The result is -1.0 when no extra data is set or
	 * the conversion throws, so a negative value means there is no usable ecpm.
	 */
	public double getEcpm() {
	    if (mExtraData != null) {
	        try {
                return Double.valueOf(mExtraData.getEcpm());
            } catch (Exception e) {
	            return -1.0;
            }
        }
		return -1.0000;
	}

	public FlowAdData getFlowData() {
		return flowAdData;
	}

	public String getPlacementId() {
		return placementId;
	}

	public int getPlatform() {
		return platform;
	}

	public TestForceConfig getTestForceConfig() {
		return mTestForceConfig;
	}
	
	public void setAdStyle(String adStyle) {
		this.adStyle = adStyle;
	}
	
	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setExtraData(ExtraData extraData) {
		mExtraData = extraData;
	}
	
	public void setPlacementId(String placementId) {
		this.placementId = placementId;
	}
	
	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public void setTestForceConfig(TestForceConfig testForceConfig) {
		mTestForceConfig = testForceConfig;
	}

	@Override
	public String toString() {
		return "AdData{"
			+ "platform=" + platform
			+ ", placementId='" + placementId + '\''
			+ ", appId='" + appId + '\''
			+ ", adStyle='" + adStyle + '\''
			+ ", mExtraData=" + mExtraData
			+ '}';
	}
}
