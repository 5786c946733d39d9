/*
 * Top-level configuration read through Gson. It holds the app ID, the list of controller entries
 * that each carry their own ads, the country reported for the IP, and a config object kept as raw
 * JSON for callers to read by key.
 */
package com.lanbelor.ads.data;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ConfigureData {
	
	@SerializedName("app_id")
	private int appid;
	
	/**
	 * ControllerData集合
	 */
	@SerializedName("controller")
	private List<ControllerData> controller;

	/**
	 * 配置数据
	 */
	@SerializedName("config")
	private JsonObject config;
	
	/**
	 * Stored exactly as the server sends it, with no checks, and null when the JSON leaves it out.
	 */
	@SerializedName("ip_country")
	private String ipCountry;
	
	public int getAppid() {
		return appid;
	}

	public JsonObject getConfig() {
		return config;
	}
	
	public List<ControllerData> getController() {
		return controller;
	}
	
	public String getIpCountry() {
		return ipCountry;
	}
	
	public void setAppid(int appid) {
		this.appid = appid;
	}

	public void setConfig(JsonObject config) {
		this.config = config;
	}
	
	public void setController(List<ControllerData> controller) {
		this.controller = controller;
	}
	
	public void setIpCountry(String ipCountry) {
		this.ipCountry = ipCountry;
	}
	
	@Override
	public String toString() {
		return "ConfigureData{"
			+ "appid=" + appid
			+ ", controller=" + controller
			+ ", ipCountry='" + ipCountry + '\''
			+ '}';
	}
}
