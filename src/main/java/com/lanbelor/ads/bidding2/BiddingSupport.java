package com.lanbelor.ads.bidding2;

import com.renrafen.lib.protocol.impl.ImplUtil;

/**
 * Tells which load methods are bidding ones; the implementation is {@link BiddingSupportImpl}.
 */
public abstract class BiddingSupport {

    public static BiddingSupport getInstance() {
        return ImplUtil.getInstance(BiddingSupport.class);
    }

    public abstract boolean isBiddingLoadMethod(int loadMethod);
}
