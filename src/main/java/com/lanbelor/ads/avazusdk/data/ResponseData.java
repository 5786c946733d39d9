/*
 * Models the JSON reply of the ad endpoint as read by Gson: a numeric code, a message and one ad
 * record whose nested creatives map image sizes to lists of image URLs. AdRequester parses the
 * whole reply into ResponseData and uses isSuccess to choose between success and failure. The ad
 * record is then reduced to a SimpleAdData by one of three methods, one per ad format. Each picks
 * random images from particular size lists and prefers the https click URL. @Keep stops shrinking
 * tools from removing or renaming these classes and fields, which Gson needs.
 */
package com.lanbelor.ads.avazusdk.data;

import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.RestrictTo;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Random;

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ResponseData {
    /**
     * A reply with no code field leaves this at 0, which isSuccess treats as failure.
     */
    private long code;
    /**
     * AdRequester passes this text to onFailure when the code is not 1, so a reply without a
     * message gives a null failure message.
     */
    private String message;
    /**
     * Read from the JSON key ad_data; it stays null when the reply has no such key.
     */
    @SerializedName("ad_data")
    private AdData adData;

    /**
     * Can be null even when isSuccess is true, because nothing in this class checks that both are
     * present.
     */
    public AdData getAdData() {
        return adData;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only the exact value 1 is success. Example: code 1 gives true, while code 0 or 2 gives
     * false.
     */
    public boolean isSuccess() {
        return 1 == code;
    }

    /**
     * These setters let code build a reply without JSON, while Gson fills the private fields
     * directly.
     */
    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Debug text for the reply; it nests AdData.toString, which in turn nests Creatives.toString.
     */
    @Override
    public String toString() {
        return "ResponseData{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", adData=" + adData +
                '}';
    }

    /**
     * One ad campaign as sent by the server. Most fields are kept as the strings received, and
     * only campaignid and canpreclick are ints. The three to-Simple methods read creatives, icon,
     * title, description, call_to_action, clkurl and clkurlhttps. The other fields are reachable
     * only through their getters and setters.
     */
    @Keep
    public static class AdData {
        private String appcategory;
        private String appinstalls;
        private String apprating;
        private String appreviewnum;
        private String appsize;
        private String call_to_action;
        private String campaigndesc;
        /**
         * Parsed as an int, so a non-numeric JSON value makes Gson throw, and AdRequester then
         * reports "data parse exception.".
         */
        private int campaignid;
        private int canpreclick;
        /**
         * The plain click URL, used by the to-Simple methods only when clkurlhttps is null or
         * empty.
         */
        private String clkurl;
        private String clkurlhttps;
        private String connectiontype;
        private String convflow;
        private String countries;
        /**
         * Lists of image URLs keyed by size. This can be null, and the to-Simple methods then
         * leave both pictures unset.
         */
        private Creatives creatives;
        private String description;
        private String devicetype;
        private String enforcedv;
        private String icon;
        private String incent;
        private String market;
        private String minosv;
        private String os;
        private String payout;
        private String pkgid;
        private String pkgname;
        private String title;

        /**
         * Reads the fields back from a parcel in this fixed order, with the two ints between
         * campaigndesc and clkurl and call_to_action last. Any writer must produce values in
         * exactly this order, or every later field shifts. creatives is not read here and stays
         * null.
         */
        protected AdData(Parcel in) {
            appcategory = in.readString();
            appinstalls = in.readString();
            apprating = in.readString();
            appreviewnum = in.readString();
            appsize = in.readString();
            campaigndesc = in.readString();
            campaignid = in.readInt();
            canpreclick = in.readInt();
            clkurl = in.readString();
            clkurlhttps = in.readString();
            connectiontype = in.readString();
            convflow = in.readString();
            countries = in.readString();
            description = in.readString();
            devicetype = in.readString();
            enforcedv = in.readString();
            icon = in.readString();
            incent = in.readString();
            market = in.readString();
            minosv = in.readString();
            os = in.readString();
            payout = in.readString();
            pkgid = in.readString();
            pkgname = in.readString();
            title = in.readString();
            call_to_action = in.readString();
        }

        public String getAppcategory() {
            return appcategory;
        }

        public String getAppinstalls() {
            return appinstalls;
        }

        public String getApprating() {
            return apprating;
        }

        public String getAppreviewnum() {
            return appreviewnum;
        }

        public String getAppsize() {
            return appsize;
        }

        public String getCall_to_action() {
            return call_to_action;
        }

        public String getCampaigndesc() {
            return campaigndesc;
        }

        public int getCampaignid() {
            return campaignid;
        }

        public int getCanpreclick() {
            return canpreclick;
        }

        public String getClkurl() {
            return clkurl;
        }

        public String getClkurlhttps() {
            return clkurlhttps;
        }

        public String getConnectiontype() {
            return connectiontype;
        }

        public String getConvflow() {
            return convflow;
        }

        public String getCountries() {
            return countries;
        }

        public Creatives getCreatives() {
            return creatives;
        }

        public String getDescription() {
            return description;
        }

        public String getDevicetype() {
            return devicetype;
        }

        public String getEnforcedv() {
            return enforcedv;
        }

        public String getIcon() {
            return icon;
        }

        public String getIncent() {
            return incent;
        }

        public String getMarket() {
            return market;
        }

        public String getMinosv() {
            return minosv;
        }

        public String getOs() {
            return os;
        }

        public String getPayout() {
            return payout;
        }

        public String getPkgid() {
            return pkgid;
        }

        public String getPkgname() {
            return pkgname;
        }

        public String getTitle() {
            return title;
        }

        public void setAppcategory(String appcategory) {
            this.appcategory = appcategory;
        }

        public void setAppinstalls(String appinstalls) {
            this.appinstalls = appinstalls;
        }

        public void setApprating(String apprating) {
            this.apprating = apprating;
        }

        public void setAppreviewnum(String appreviewnum) {
            this.appreviewnum = appreviewnum;
        }

        public void setAppsize(String appsize) {
            this.appsize = appsize;
        }

        public void setCall_to_action(String call_to_action) {
            this.call_to_action = call_to_action;
        }

        public void setCampaigndesc(String campaigndesc) {
            this.campaigndesc = campaigndesc;
        }

        public void setCampaignid(int campaignid) {
            this.campaignid = campaignid;
        }

        public void setCanpreclick(int canpreclick) {
            this.canpreclick = canpreclick;
        }

        public void setClkurl(String clkurl) {
            this.clkurl = clkurl;
        }

        public void setClkurlhttps(String clkurlhttps) {
            this.clkurlhttps = clkurlhttps;
        }

        public void setConnectiontype(String connectiontype) {
            this.connectiontype = connectiontype;
        }

        public void setConvflow(String convflow) {
            this.convflow = convflow;
        }

        public void setCountries(String countries) {
            this.countries = countries;
        }

        public void setCreatives(Creatives creatives) {
            this.creatives = creatives;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDevicetype(String devicetype) {
            this.devicetype = devicetype;
        }

        public void setEnforcedv(String enforcedv) {
            this.enforcedv = enforcedv;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIncent(String incent) {
            this.incent = incent;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public void setMinosv(String minosv) {
            this.minosv = minosv;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setPayout(String payout) {
            this.payout = payout;
        }

        public void setPkgid(String pkgid) {
            this.pkgid = pkgid;
        }

        public void setPkgname(String pkgname) {
            this.pkgname = pkgname;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Builds banner display data. The large picture is a random entry of the 300x250 list and
         * the small picture a random entry of the 320x50 list. Each is set only when its list is
         * non-null and non-empty, so a missing size leaves that picture null. Example: with three
         * 300x250 URLs, rand.nextInt(3) returns 0, 1 or 2, so any one of them may be chosen.
         */
        public SimpleAdData toSimpleBannerAdData() {
            SimpleAdData data = new SimpleAdData();
            if (creatives != null) {
                // A new Random on each call means repeated calls on the same ad can return
                // different pictures.
                Random rand = new Random();
                List<String> pic1 = creatives.getPic_300x250();
                List<String> pic2 = creatives.getPic_320x50();
                if (pic1 != null && pic1.size() > 0) {
                    data.setAdLargePic(pic1.get(rand.nextInt(pic1.size())));
                }
                if (pic2 != null && pic2.size() > 0) {
                    data.setAdSmallPic(pic2.get(rand.nextInt(pic2.size())));
                }
            }
            // Icon, title, description and action text are copied as received; an empty action
            // text is replaced later by SimpleAdData.getActionText.
            data.setAdIcon(icon);
            data.setAdTitle(title);
            data.setAdDesc(description);
            data.setActionText(call_to_action);
            // The https click URL wins whenever it is non-empty. Otherwise clkurl is used even if
            // it is also null or empty, so the resulting click URL can be null.
            if (TextUtils.isEmpty(clkurlhttps)) {
                data.setClickUrl(clkurl);
            } else {
                data.setClickUrl(clkurlhttps);
            }
            return data;
        }

        /**
         * Builds interstitial display data: the large picture comes from the 320x480 list and the
         * small one from the 300x250 list. It uses the same random pick and empty-list checks as
         * the banner case, and the text fields and click URL choice are identical.
         */
        public SimpleAdData toSimpleInterstitialAdData() {
            SimpleAdData data = new SimpleAdData();
            if (creatives != null) {
                Random rand = new Random();
                List<String> pic1 = creatives.getPic_320x480();
                List<String> pic2 = creatives.getPic_300x250();
                if (pic1 != null && pic1.size() > 0) {
                    data.setAdLargePic(pic1.get(rand.nextInt(pic1.size())));
                }
                if (pic2 != null && pic2.size() > 0) {
                    data.setAdSmallPic(pic2.get(rand.nextInt(pic2.size())));
                }
            }
            data.setAdIcon(icon);
            data.setAdTitle(title);
            data.setAdDesc(description);
            data.setActionText(call_to_action);
            if (TextUtils.isEmpty(clkurlhttps)) {
                data.setClickUrl(clkurl);
            } else {
                data.setClickUrl(clkurlhttps);
            }
            return data;
        }

        /**
         * Builds native display data from the 300x250 list only. One random URL becomes both the
         * large and the small picture, so the two are equal when set and both null when the list
         * is null or empty.
         */
        public SimpleAdData toSimpleNativeAdData() {
            SimpleAdData data = new SimpleAdData();
            if (creatives != null) {
                Random rand = new Random();
                List<String> pic = creatives.getPic_300x250();
                if (pic != null && pic.size() > 0) {
                    data.setAdLargePic(pic.get(rand.nextInt(pic.size())));
                    // Copies the chosen large picture instead of drawing again, so both slots hold
                    // the same image.
                    data.setAdSmallPic(data.getAdLargePic());
                }
            }
            data.setAdIcon(icon);
            data.setAdTitle(title);
            data.setAdDesc(description);
            data.setActionText(call_to_action);
            if (TextUtils.isEmpty(clkurlhttps)) {
                data.setClickUrl(clkurl);
            } else {
                data.setClickUrl(clkurlhttps);
            }
            return data;
        }

        /**
         * Debug text listing every ad field, including the nested creatives.
         */
        @Override
        public String toString() {
            return "AdData{" +
                    "appcategory='" + appcategory + '\'' +
                    ", appinstalls='" + appinstalls + '\'' +
                    ", apprating='" + apprating + '\'' +
                    ", appreviewnum='" + appreviewnum + '\'' +
                    ", appsize='" + appsize + '\'' +
                    ", campaigndesc='" + campaigndesc + '\'' +
                    ", campaignid=" + campaignid +
                    ", canpreclick=" + canpreclick +
                    ", clkurl='" + clkurl + '\'' +
                    ", clkurlhttps='" + clkurlhttps + '\'' +
                    ", connectiontype='" + connectiontype + '\'' +
                    ", convflow='" + convflow + '\'' +
                    ", countries='" + countries + '\'' +
                    ", creatives=" + creatives +
                    ", description='" + description + '\'' +
                    ", devicetype='" + devicetype + '\'' +
                    ", enforcedv='" + enforcedv + '\'' +
                    ", icon='" + icon + '\'' +
                    ", incent='" + incent + '\'' +
                    ", market='" + market + '\'' +
                    ", minosv='" + minosv + '\'' +
                    ", os='" + os + '\'' +
                    ", payout='" + payout + '\'' +
                    ", pkgid='" + pkgid + '\'' +
                    ", pkgname='" + pkgname + '\'' +
                    ", title='" + title + '\'' +
                    ", call_to_action='" + call_to_action + '\'' +
                    '}';
        }

        @Keep
        public static class Creatives {
            @SerializedName("1024x768")
            private List<String> pic_1024x768;
            @SerializedName("1280x720")
            private List<String> pic_1280x720;
            @SerializedName("160x600")
            private List<String> pic_160x600;
            /**
             * Read by all three to-Simple methods: it is the large picture for banner and native
             * ads and the small picture for interstitial and native ads.
             */
            @SerializedName("300x250")
            private List<String> pic_300x250;
            /**
             * Source of the large picture for interstitial ads only.
             */
            @SerializedName("320x480")
            private List<String> pic_320x480;
            /**
             * Source of the small picture for banner ads only.
             */
            @SerializedName("320x50")
            private List<String> pic_320x50;
            @SerializedName("480x320")
            private List<String> pic_480x320;
            @SerializedName("728x90")
            private List<String> pic_728x90;
            @SerializedName("768x1024")
            private List<String> pic_768x1024;

            public List<String> getPic_1024x768() {
                return pic_1024x768;
            }

            public List<String> getPic_1280x720() {
                return pic_1280x720;
            }

            public List<String> getPic_160x600() {
                return pic_160x600;
            }

            public List<String> getPic_300x250() {
                return pic_300x250;
            }

            public List<String> getPic_320x480() {
                return pic_320x480;
            }

            public List<String> getPic_320x50() {
                return pic_320x50;
            }

            public List<String> getPic_480x320() {
                return pic_480x320;
            }

            public List<String> getPic_728x90() {
                return pic_728x90;
            }

            public List<String> getPic_768x1024() {
                return pic_768x1024;
            }

            public void setPic_1024x768(List<String> pic_1024x768) {
                this.pic_1024x768 = pic_1024x768;
            }

            public void setPic_1280x720(List<String> pic_1280x720) {
                this.pic_1280x720 = pic_1280x720;
            }

            public void setPic_160x600(List<String> pic_160x600) {
                this.pic_160x600 = pic_160x600;
            }

            public void setPic_300x250(List<String> pic_300x250) {
                this.pic_300x250 = pic_300x250;
            }

            public void setPic_320x480(List<String> pic_320x480) {
                this.pic_320x480 = pic_320x480;
            }

            public void setPic_320x50(List<String> pic_320x50) {
                this.pic_320x50 = pic_320x50;
            }

            public void setPic_480x320(List<String> pic_480x320) {
                this.pic_480x320 = pic_480x320;
            }

            public void setPic_728x90(List<String> pic_728x90) {
                this.pic_728x90 = pic_728x90;
            }

            public void setPic_768x1024(List<String> pic_768x1024) {
                this.pic_768x1024 = pic_768x1024;
            }

            /**
             * Debug text printing every size list, showing null for sizes absent from the reply.
             */
            @Override
            public String toString() {
                return "Creatives{" +
                        "pic_1024x768=" + pic_1024x768 +
                        ", pic_1280x720=" + pic_1280x720 +
                        ", pic_160x600=" + pic_160x600 +
                        ", pic_300x250=" + pic_300x250 +
                        ", pic_320x480=" + pic_320x480 +
                        ", pic_320x50=" + pic_320x50 +
                        ", pic_480x320=" + pic_480x320 +
                        ", pic_728x90=" + pic_728x90 +
                        ", pic_768x1024=" + pic_768x1024 +
                        '}';
            }
        }

    }

}
