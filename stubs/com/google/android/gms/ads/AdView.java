// Stand-in for Google Mobile Ads' AdView (an ad service, not rebuilt here): a plain view that takes its size, unit id
// and requests, and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize mAdSize;
	private String mAdUnitId;
	private AdRequest mAdRequest;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdSize(final AdSize pAdSize) {
		this.mAdSize = pAdSize;
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void loadAd(final AdRequest pAdRequest) {
		this.mAdRequest = pAdRequest;
	}

	/**
	 * Drops the request; no ad is loaded after it.
	 */
	public void destroy() {
		this.mAdRequest = null;
	}

	/**
	 * A banner as wide as it may be and 50 dp high.
	 */
	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		this.setMeasuredDimension(getDefaultSize(this.getSuggestedMinimumWidth(), pWidthMeasureSpec), Math.round(50 * this.getResources().getDisplayMetrics().density));
	}
}
