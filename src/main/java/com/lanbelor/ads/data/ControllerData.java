/*
 * Holds one ad unit's configuration, mapped from JSON by Gson: config and unit IDs, the ads to
 * load, a load method and a timeout. The last two arrive as text and are parsed on read, with
 * fallbacks. clone() makes a deep copy through Java serialization, so changes to the copy's ad
 * list leave the original alone. When that fails, it falls back to a shallow copy.
 */
package com.lanbelor.ads.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

@Keep
public class ControllerData implements Cloneable, Serializable {
	/**
	 * config id
	 */
	@SerializedName("conf_id")
	private String configId;
	/**
	 * unit id
	 */
	@SerializedName("app_placement_id")
	private String unitId;
	
	/**
	 * AdData集合
	 */
	@SerializedName("ad")
	private List<AdData> adList;
	
	/**
	 * 加载方式
	 */
	@SerializedName("concurrent")
	private String originLoadMethod;
	
	/**
	 * 转换后的加载方式
	 */
	private int transformedLoadMethod = Integer.MIN_VALUE;
	
	/**
	 * 超时时间
	 */
	@SerializedName("timeout")
	private String loadMaxTime;
	
	public List<AdData> getAdList() {
		return adList;
	}
	
	public String getConfigId() {
		return configId;
	}
	
	/**
	 * Parses the timeout text on every call. For example, "5000" gives 5000, while null or ""
	 * prints the stack trace and gives 1.
	 */
	public long getLoadMaxTime() {
		long maxTime = 1L;
		try {
			maxTime = Long.valueOf(loadMaxTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return maxTime;
	}
	
	/**
	 * Integer.MIN_VALUE marks "not yet parsed". The first call parses originLoadMethod and caches
	 * it: "0" gives 0, and null or "x" gives 1. It is synchronized together with setLoadMethod, so
	 * a value that was set is never overwritten by a parse already running.
	 */
	public synchronized int getLoadMethod() {
		if (transformedLoadMethod == Integer.MIN_VALUE) {
			try {
				transformedLoadMethod = Integer.valueOf(originLoadMethod);
			} catch (Exception e) {
				transformedLoadMethod = 1;
			}
		}
		return transformedLoadMethod;
	}

	/**
	 * String.valueOf turns a null load method into the text "null".
	 */
	public String getOriginLoadMethod() {
		return String.valueOf(originLoadMethod);
	}

	public String getUnitId() {
		return unitId;
	}
	
	public void setAdList(List<AdData> adList) {
		this.adList = adList;
	}
	
	public void setConfigId(String configId) {
		this.configId = configId;
	}

	public void setLoadMaxTime(String loadMaxTime) {
		this.loadMaxTime = loadMaxTime;
	}
	
	public synchronized void setLoadMethod(int loadMethod) {
		this.transformedLoadMethod = loadMethod;
	}
	
	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}
	
	@Override
	public String toString() {
		return "ControllerData{"
			+ "configId='" + configId + '\''
			+ "unitId='" + unitId + '\''
			+ ", adList=" + adList
			+ ", originLoadMethod=" + getOriginLoadMethod()
			+ ", transformedLoadMethod=" + getLoadMethod()
			+ ", loadMaxTime=" + loadMaxTime + "}";
	}

    @NonNull
    @Override
    public ControllerData clone() {
		// The deep copy works only if every reachable object, including each AdData and its nested
		// data, is Serializable. Any failure returns null here and falls through to the shallow
		// copy below, whose adList is the very same list object as the original's.
		ControllerData clone = deepClone(this);
		if (clone == null) {
			try {
				clone = (ControllerData) super.clone();
			} catch (CloneNotSupportedException err) {
				clone = new ControllerData();
				clone.setConfigId(configId);
				clone.setUnitId(unitId);
				clone.originLoadMethod = originLoadMethod;
				clone.setLoadMethod(getLoadMethod());
				clone.setLoadMaxTime(loadMaxTime);
				clone.setAdList(adList);
			}
		}
		return clone;
    }

	@Nullable
	private static <T> T deepClone(@Nullable T t) {
    	if (t == null) {
    		return null;
		}

		try (ByteArrayOutputStream bo = new ByteArrayOutputStream();
			 ObjectOutputStream ou = new ObjectOutputStream(bo)) {
			ou.writeObject(t);
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bo.toByteArray()))) {
				//noinspection unchecked
				return (T) in.readObject();
			}
		} catch (Exception err) {
			return null;
		}
	}
}
