/*
 * Holds per-activity ad config as ActAdsInfo entries, each naming the network, publisher id and ad
 * unit id an activity uses for a banner or a start or stop interstitial. requestUpdateAdUnit
 * fetches the config on a background thread and keeps the lines for this app's package.
 * onAdUnitResponse then writes those lines to the ACTADSINFO preferences file and rebuilds the
 * in-memory list from it. loadActAdsInfoFromSharedPrefs also restores the list from the last saved
 * copy. Lookups scan the list by activity simple name and entry type. Entries are built as inner
 * objects of mInstance, so initialize has to run before any load.
 */
package com.lorbefen.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lorbefen.android.b;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class UKAdsManager {
	private static final String TAG = UKAdsManager.class.getSimpleName(); 
	
	public static final String ARG_ADNETWORK_GOOGLE = "google";
	public static final String ARG_ADNETWORK_STARTAPP = "startapp";
	
	static UKAdsManager mInstance;
	
	// construction and singleton access
	public static UKAdsManager initialize() {
		if (mInstance == null) {
			mInstance = new UKAdsManager();
		}
		// The fetch runs in the background, so the load that follows uses the previously saved
		// entries; fresh entries replace them when the response arrives.
		requestUpdateAdUnit();
		loadActAdsInfoFromSharedPrefs();
		return mInstance;
	}
	
	/**
	 * mIsAdUnitUpdated stays true once a response is saved, so a successful fetch happens at most
	 * once per process. mIsAdUnitUpdating blocks a second fetch while one is running.
	 */
	static boolean mIsAdUnitUpdating = false;
	static boolean mIsAdUnitUpdated = false;
	
	private static final String ACTADSINFO_PREFSFILE = "ACTADSINFO"; 
	
	/**
	 * BANNER and INTERS are mType values, while INTERS_START and INTERS_STOP are mIntersType
	 * values. Their numbers overlap, so each field is compared only with its own constants.
	 */
	public class ActAdsInfo {
		public static final int BANNER = 1;
		public static final int INTERS = 2;
		public static final int INTERS_START = 1;
		public static final int INTERS_STOP = 2;
		
		public int mType;
		/**
		 * Stays 0 for banners and for interstitial keys whose suffix is neither "start" nor
		 * "stop"; such entries match neither show path.
		 */
		public int mIntersType; 
		public String mActSimpleName;
		public String mAdNetwork;
		public String mPubId;
		public String mAdUnitId;
	}
	static volatile ArrayList<ActAdsInfo> mActAdsInfos = new ArrayList<ActAdsInfo>();
	
	/**
	 * A key with a comma is an interstitial entry written "<name>,start" or "<name>,stop", and a
	 * plain key is a banner. Each value is "<network>,<pub id>,<ad unit id>". For example, key
	 * "MainAct,stop" with value "google,P,U" gives an INTERS entry with INTERS_STOP, network
	 * "google", publisher P and ad unit U.
	 */
	static void loadActAdsInfoFromSharedPrefs() {
		SharedPreferences prefs = b.a.getSharedPreferences(ACTADSINFO_PREFSFILE, Context.MODE_PRIVATE);

		Map<String, ?> map = prefs.getAll();
		if (map == null) 
			return;
		
		// Rebuilt from scratch, so entries missing from the cache are dropped. The new list is
		// swapped in whole, so a lookup on another thread never sees it half built.
		ArrayList<ActAdsInfo> infos = new ArrayList<ActAdsInfo>();
        ActAdsInfo info;
		for(Map.Entry<String, ?> o: map.entrySet()) {
    		info = mInstance.new ActAdsInfo(); 
    		infos.add(info);
    		String name = o.getKey();
    		// check if is INTERS type or not
    		if (name.contains(",")) {
        		info.mType = ActAdsInfo.INTERS;
        		String[] comp = name.split(",");
        		info.mActSimpleName = comp[0];    		
        		if (comp[1].compareTo("start") == 0) {
        			info.mIntersType = ActAdsInfo.INTERS_START;
        		} else if (comp[1].compareTo("stop") == 0) {
        			info.mIntersType = ActAdsInfo.INTERS_STOP;
        		}
    		} else {
        		info.mType = ActAdsInfo.BANNER;
        		info.mActSimpleName = name;
    		}
    		// onAdUnitResponse stores every value with putString, so the value is already a
    		// string.
    		String val = o.getValue().toString();
    		String[] comps = val.split(",");
    		info.mAdNetwork = comps[0];
    		info.mPubId = comps[1];
    		info.mAdUnitId = comps[2];
    	}
		mActAdsInfos = infos;
	}
	
	public static void requestUpdateAdUnit() {
		// each line of the response is "<package name>@<key>|<network>,<pub id>,<ad unit id>"
		if (mIsAdUnitUpdated || mIsAdUnitUpdating) return;
		
		mIsAdUnitUpdating = true;
		new Thread(new Runnable() {
			public void run() {
	            InputStream rawsrcStream = null;  
	            HttpURLConnection conn = null;
				try {
					URL src = new URL("https://adconfig.example/android/adid.txt");
					conn = (HttpURLConnection) src.openConnection();
					// Redirects are not followed automatically; if a Location header is present,
					// that address is opened as a new connection instead.
					conn.setInstanceFollowRedirects(false);
			        String strLocation = conn.getHeaderField("Location");
			        if (strLocation != null) {
			        	conn = (HttpURLConnection) new URL(strLocation).openConnection();
			        }
		            conn.connect();
		            if(conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
		                Log.d(TAG, "Error response " + conn.getResponseCode());
		            	return;
		            }
		            
		            rawsrcStream = conn.getInputStream();
	            	BufferedReader reader = new BufferedReader(new InputStreamReader(rawsrcStream));
	                String line;
	                ArrayList<String> list = new ArrayList<String>();
	                // Keeps only the lines whose part before the '@' equals this package name,
	                // storing the text after it.
	                String packageName = b.a.getPackageName(); 
	                while ((line = reader.readLine()) != null) {
	                	String[] comp = line.split("@");
	                	if (comp[0].compareTo(packageName) == 0) 
	                		list.add(comp[1]);
	                }
	            	// Runs on this background thread, so the preferences write and the list
	            	// rebuild also happen off the caller's thread.
	            	onAdUnitResponse(list);
				} catch (Exception e) {
	                Log.d(TAG, "Connection exception " + e.toString());
				} finally {
					// Cleared on every exit path, so after a failed fetch the next call tries
					// again.
					mIsAdUnitUpdating = false;
					if (rawsrcStream != null) {
						try {
							rawsrcStream.close();
						} catch (IOException e) {
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}
	/**
	 * Replaces the whole saved config: clear() removes keys missing from the new response, then
	 * each "<key>|<value>" line is split at '|'. An empty list still marks the config as updated
	 * and leaves no entries, so every lookup then returns null.
	 */
	public static void onAdUnitResponse(ArrayList<String> infos) {
		if (infos == null) {
			Log.e(TAG, "onAdUnitResponse() infos == null");
			return ;
		}
		
    	// save ad unit id to shared preference
		mIsAdUnitUpdated = true;
        mIsAdUnitUpdating = false;
        
    	SharedPreferences.Editor editor = b.a.getSharedPreferences(ACTADSINFO_PREFSFILE, Context.MODE_PRIVATE).edit();
        editor.clear();
        for(String info: infos) {
        	String[] comp = info.split("\\|");
        	editor.putString(comp[0], comp[1]);
        }
        // commit writes synchronously, so the reload below reads the new values.
        editor.commit();
        
        // update current memory actadsinfo
        loadActAdsInfoFromSharedPrefs();
	}
	
    /**
     * Returns the first BANNER entry whose name matches exactly, or null. info is reset after each
     * miss so that a loop which runs out returns null and not the last entry.
     */
    public static ActAdsInfo getActAdsInfoBanner(String actSimpleName) {
    	Iterator<ActAdsInfo> iter = mActAdsInfos.iterator();
    	ActAdsInfo info = null;
    	while (iter.hasNext()) {
    		info = iter.next();
    		if (info.mType == ActAdsInfo.BANNER && info.mActSimpleName.compareTo(actSimpleName) == 0) 
    			break;
    		info = null;
    	}
		return info;
    }
    /**
     * Same scan for INTERS entries. If one activity has both a start key and a stop key, the entry
     * the preferences map yields first wins.
     */
    public static ActAdsInfo getActAdsInfoInters(String actSimpleName) {
    	Iterator<ActAdsInfo> iter = mActAdsInfos.iterator();
    	ActAdsInfo info = null;
    	while (iter.hasNext()) {
    		info = iter.next();
    		if (info.mType == ActAdsInfo.INTERS && info.mActSimpleName.compareTo(actSimpleName) == 0) 
    			break;
    		info = null;
    	}
		return info;
    }
}
