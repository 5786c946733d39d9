/*
 * Reports whether a load method uses bidding by deferring entirely to
 * BiddingTypeChecker.isSupportedType.
 */
package com.lanbelor.ads.bidding2;

import androidx.annotation.Keep;

@Keep
public class BiddingSupportImpl extends BiddingSupport {

	private BiddingSupportImpl() {
	}

	@Override
	public boolean isBiddingLoadMethod(int loadMethod) {
		return BiddingTypeChecker.isSupportedType(loadMethod);
	}
}
