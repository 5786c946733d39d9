// Stand-in for the Pangle (TT international) SDK: what one ad request asks for.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;
    final float expressWidth;
    final float expressHeight;
    final int adCount;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
        adCount = b.adCount;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;
        private float expressWidth;
        private float expressHeight;
        private int adCount = 1;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) { this.adCount = adCount; return this; }

        /**
         * These setters drop their argument; the real SDK uses them, such as the bid payload from
         * withBid, which decides the ad served.
         */
        public Builder setSupportDeepLink(boolean support) { return this; }

        public Builder setUserID(String userId) { return this; }

        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public Builder withBid(String adm) { return this; }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
