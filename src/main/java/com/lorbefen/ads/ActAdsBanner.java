/*
 * Base activity that shows banner and interstitial ads from the Google or StartApp network, chosen
 * per activity by the entries UKAdsManager holds. A subclass calls showAdsBanner with its simple
 * name and a container view id, and setupAdsInters with a show probability. setupAdsInters stores
 * the looked-up entry in mIntersAdsInfo, which onResume, onBackPressed and requestShowInterstial
 * then read. An INTERS_START entry tries to show an interstitial on each resume, and an
 * INTERS_STOP entry tries on back press. The static mIsAdsEnable switch turns all of this off for
 * every instance at once.
 */
package com.lorbefen.ads;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.BannerListener;

public class ActAdsBanner extends FragmentActivity {
	static final boolean TESTING = false;
	private static final String TAG = ActAdsBanner.class.getSimpleName(); 
	
	/**
	 * Filled by showAdsBanner; setAdsEnable(false) empties it and drops the reference.
	 */
	ViewGroup mVgBannerContainer;
	UKAdsManager.ActAdsInfo mIntersAdsInfo;
	/**
	 * Probability gate for requestShowInterstial; values of 1 or more let every call through.
	 */
	float mIntersPercentage;
	
	private InterstitialAd mGoogleInters;
	Banner mStartAppBanner;
	private StartAppAd mStartAppAd;
	/**
	 * Set only by StartApp load callbacks and never set back to false in this class.
	 */
	boolean mIsStartappIntersLoaded = false;
	
	/**
	 * Static, so disabling ads in one activity disables them in every ActAdsBanner, including ones
	 * created later in the process.
	 */
	static boolean mIsAdsEnable = true;
	/**
	 * Disabling releases the Google interstitial and its listener and empties the banner
	 * container. The StartApp ad object is kept, but every entry point returns early while the
	 * flag is false.
	 */
	public void setAdsEnable(boolean isEnable) {
		mIsAdsEnable = isEnable;
		if (!isEnable) {
			if (mGoogleInters != null) {
				mGoogleInters.setAdListener(null);
				mGoogleInters = null;
			}
			if (mVgBannerContainer != null) {
				mVgBannerContainer.removeAllViews();
				mVgBannerContainer = null;
			}
		}
	}
	
	/**
	 * Fills the container once: a container that already has a child is left as it is. A Google
	 * banner is added at once and loads in place, while a StartApp banner is added only when its
	 * first ad arrives.
	 */
	public void showAdsBanner(String actSimpleName, int bannerViewId) {
		if (!mIsAdsEnable) return;
		
		UKAdsManager.ActAdsInfo info = UKAdsManager.getActAdsInfoBanner(actSimpleName);
		if (info == null) {
			Log.w(TAG, "showAdsBanner() ActAdsInfo for " + actSimpleName + " is null");
			return;
		}

		mVgBannerContainer = (ViewGroup) findViewById(bannerViewId);
		if (mVgBannerContainer.getChildCount() > 0) return;
		
		mVgBannerContainer.removeAllViews();
		
		if (info.mAdNetwork.compareTo(UKAdsManager.ARG_ADNETWORK_GOOGLE) == 0) {
			Log.d(TAG , "Show Ads Banner - Google - id=" + info.mAdUnitId);
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(info.mAdUnitId);
			
	    	AdRequest adRequest = new AdRequest.Builder().build();
	    	adView.loadAd(adRequest);
	    	mVgBannerContainer.addView(adView);
		} else if (info.mAdNetwork.compareTo(UKAdsManager.ARG_ADNETWORK_STARTAPP) == 0) {
			Log.d(TAG , "Show Ads Banner - Startapp - id=" + info.mAdUnitId);
			// The SDK is initialised with this entry's publisher and ad unit id before the
			// StartApp banner is built.
			StartAppSDK.init(this, info.mPubId, info.mAdUnitId, true);
			if (mStartAppBanner == null) {
				final com.startapp.android.publish.banner.Banner av_startapp_banner = new com.startapp.android.publish.banner.Banner(this);
				av_startapp_banner.setBannerListener(new BannerListener() {
					@Override
					public void onReceiveAd(View v) {
						Log.d(TAG, "StartAppBanner onReceiveAd()");
						// mStartAppBanner is assigned only here, so it also guards against adding
						// the same banner twice when later ads arrive.
						if (mStartAppBanner == null) {
							mStartAppBanner = av_startapp_banner; 
							// The container is given at least the banner's current height.
							mVgBannerContainer.setMinimumHeight(mStartAppBanner.getHeight());
							mVgBannerContainer.addView(mStartAppBanner);
						}
					}
					@Override
					public void onFailedToReceiveAd(View v) {
						Log.e(TAG, "StartAppBanner onFailedToReceiveAd");
					}
					@Override
					public void onClick(View v) {}
				});
			}
		}
	}
	
	/**
	 * Runs once per instance: after mIntersAdsInfo is set, later calls return early, even with a
	 * new percentage. If the lookup returns null, the field stays null and a later call tries
	 * again.
	 */
	public void setupAdsInters(String actSimpleName, float percentage) {
		if (!mIsAdsEnable) return;
		if (mIntersAdsInfo != null) return;
		
		mIntersAdsInfo = UKAdsManager.getActAdsInfoInters(actSimpleName);
		if (mIntersAdsInfo == null) {
			Log.w(TAG, "setupAdsInters() ActAdsInfo for " + actSimpleName + " is null");
			return;
		}
		
		// if percentage is 0.3 means the ads will show within 0.3 times of posibbility
		mIntersPercentage = percentage;
		
		if (mIntersAdsInfo.mAdNetwork.compareTo(UKAdsManager.ARG_ADNETWORK_GOOGLE) == 0) {
			Log.d(TAG , "setupAdsInters() - Google - id=" + mIntersAdsInfo.mAdUnitId);
			// Preloads the interstitial so that a later request can show it at once.
			mGoogleInters = new InterstitialAd(this);
			mGoogleInters.setAdUnitId(mIntersAdsInfo.mAdUnitId);
	    	AdRequest adRequest = new AdRequest.Builder().build();
	    	mGoogleInters.loadAd(adRequest);
		} else if (mIntersAdsInfo.mAdNetwork.compareTo(UKAdsManager.ARG_ADNETWORK_STARTAPP) == 0) {
			Log.d(TAG , "setupAdsInters() - Startapp - id=" + mIntersAdsInfo.mAdUnitId);
			StartAppSDK.init(ActAdsBanner.this, mIntersAdsInfo.mPubId, mIntersAdsInfo.mAdUnitId, true);
			mStartAppAd = new StartAppAd(this);
			// This first load only records that an ad is ready; nothing is shown here.
			mStartAppAd.loadAd(new AdEventListener() {
				@Override
				public void onReceiveAd(Ad ad) {
					mIsStartappIntersLoaded = true;
				}
				@Override
				public void onFailedToReceiveAd(Ad ad) {}
			});
		}
        Log.d(TAG, "setupAdsInters() END");
	}
	/**
	 * Only INTERS_START entries act on resume. For StartApp, the lifecycle call is passed to the
	 * ad object before a show is requested.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (!mIsAdsEnable) return;
		
		if (mIntersAdsInfo == null || mIntersAdsInfo.mIntersType != UKAdsManager.ActAdsInfo.INTERS_START) return;
		
		if (mIntersAdsInfo.mAdNetwork.compareTo(UKAdsManager.ARG_ADNETWORK_GOOGLE) == 0) {
			if (mGoogleInters != null) {
				requestShowInterstial();
			}
			Log.d(TAG , "onResume() - Google - id=" + mIntersAdsInfo.mAdUnitId);
		} else if (mIntersAdsInfo.mAdNetwork.compareTo(UKAdsManager.ARG_ADNETWORK_STARTAPP) == 0) {
			if (mStartAppAd != null) {
				mStartAppAd.onResume();
				
				requestShowInterstial();
			}
			Log.d(TAG , "onResume() - Startapp - id=" + mIntersAdsInfo.mAdUnitId);
		}
	}
	/**
	 * Passes the pause to the StartApp ad object when one exists.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (!mIsAdsEnable) return;
		
		if (mStartAppAd != null) {
			mStartAppAd.onPause();
		}
	}
	/**
	 * For INTERS_STOP entries, Google goes through requestShowInterstial, so it is gated by the
	 * percentage and is shown only if already loaded. StartApp hands the event to
	 * StartAppAd.onBackPressed without the percentage check. super.onBackPressed runs in every
	 * case.
	 */
	@Override
	public void onBackPressed() {
    	if (mIsAdsEnable) {
			if (mIntersAdsInfo != null && mIntersAdsInfo.mIntersType == UKAdsManager.ActAdsInfo.INTERS_STOP) {
				if (mIntersAdsInfo.mAdNetwork.compareTo(UKAdsManager.ARG_ADNETWORK_GOOGLE) == 0) {
					if (mGoogleInters != null) {
						requestShowInterstial();
					}
				} else if (mIntersAdsInfo.mAdNetwork.compareTo(UKAdsManager.ARG_ADNETWORK_STARTAPP) == 0) {
					if (mStartAppAd != null) {
						mStartAppAd.onBackPressed();
					}
				}
			}
    	}
    	
		super.onBackPressed();
	}

    /**
     * With mIntersPercentage 0.3, a Math.random() value above 0.3 returns early, so about 3 calls
     * in 10 go on. A loaded ad is shown at once. An ad that is not loaded is fetched and then
     * shown only for INTERS_START entries; INTERS_STOP entries give up.
     */
    void requestShowInterstial() {
        if (!mIsAdsEnable) return;

        if (mIntersAdsInfo == null) return;
		// check if the ads can be shown now
		if (Math.random() > mIntersPercentage) {
			Log.d(TAG, "requestShowInterstial() percentage check fail");
			return;
		}

		if (mIntersAdsInfo.mAdNetwork.compareTo(UKAdsManager.ARG_ADNETWORK_GOOGLE) == 0) {
			Log.d(TAG , "requestShowInterstial() - Google - id=" + mIntersAdsInfo.mAdUnitId);
			if (mGoogleInters == null) return;
			
			if (mGoogleInters.isLoaded()) {
				Log.d(TAG, "requestShowInterstial() - Google ad loaded, showing...");
				mGoogleInters.show();
			} else if (mIntersAdsInfo.mIntersType == UKAdsManager.ActAdsInfo.INTERS_START) {
				Log.d(TAG, "requestShowInterstial() - Google not loaded, loading...");
	            AdRequest adRequest = new AdRequest.Builder().build();
	        	mGoogleInters.loadAd(adRequest);
	        	mGoogleInters.setAdListener(new AdListener() {
	        		@Override
	        		 public void onAdLoaded() {
	        			mGoogleInters.show();
	        		}
	        	});
			}
		} else if (mIntersAdsInfo.mAdNetwork.compareTo(UKAdsManager.ARG_ADNETWORK_STARTAPP) == 0) {
			Log.d(TAG , "requestShowInterstial() - Startapp - id=" + mIntersAdsInfo.mAdUnitId);
			if (mStartAppAd == null) return;
			
			// Shows the ready ad, then starts loading the next one.
			if (mIsStartappIntersLoaded) {
		        mStartAppAd.showAd();
		        mStartAppAd.loadAd(new AdEventListener() {
					@Override
					public void onReceiveAd(Ad ad) {
						mIsStartappIntersLoaded = true;
					}
					@Override
					public void onFailedToReceiveAd(Ad ad) {}
		        });
			} else if (mIntersAdsInfo.mIntersType == UKAdsManager.ActAdsInfo.INTERS_START) {
				mStartAppAd.loadAd(new AdEventListener() {
					@Override
					public void onReceiveAd(Ad ad) {
				        mStartAppAd.showAd();
				        mStartAppAd.loadAd(new AdEventListener() {
							@Override
							public void onReceiveAd(Ad ad) {
								mIsStartappIntersLoaded = true;
							}
							@Override
							public void onFailedToReceiveAd(Ad ad) {}
				        });
					}
					@Override 
					public void onFailedToReceiveAd(Ad ad) {}
				});
			}
		}
    }
    
	/**
	 * Every activity creation asks for a config refresh; the call returns at once if a refresh is
	 * done or already running.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		UKAdsManager.requestUpdateAdUnit();
	}
}
