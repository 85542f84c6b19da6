/*
 * Tracks a timed discount offer from the game server and an optional notice image.
 * updateDiscountRate first restores the last saved window, server time and rate from Save, then
 * queues a request on a single-thread executor. When the reply's errorCode is 0, the background
 * NetworkService overwrites those static fields and saves them again. It also downloads the notice
 * image when the URL changes or no image is loaded yet. Game threads read the shared volatile
 * fields through inDiscountTime and getDiscountRate, so those answers reflect the latest saved or
 * fetched values.
 */
package com.melverio.turbo;

import com.melverio.game.spirit.GLText;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CrystalDiscountManager {

	public static final int METHOD_DISCOUNT_SELL = 15;
	
	/** The game server's address, unless the system property turbo.reportUrl names another. */
	public static final String REPORT_URL = "https://stats.example/turbo/game/Main.php";

	private static final int SUCCESS = 0;

	// Written by the request thread and read by the game's threads.
	private static volatile long _start = 0;
	private static volatile long _end = 0;
	private static volatile long _now= 0;
	private static volatile long _nowLocal;
	private static volatile int _rate = 0;
	
	private static String _BitmapURL = null;
	public static volatile GLText pic = null;
	private static boolean _needReloadPic = true;
	public static volatile boolean loadPicSuccess = false;
	
	/**
	 * One worker thread, so queued requests run one at a time in the order they were submitted.
	 */
	private final transient ExecutorService pool = Executors.newSingleThreadExecutor();
	
	/**
	 * The holder class is initialized on the first getInstance call, and Java class initialization
	 * makes that creation thread-safe.
	 */
	private static class CrystalDiscountManagerHolder {

		public static final CrystalDiscountManager INSTANCE = new CrystalDiscountManager();
	}

	public static CrystalDiscountManager getInstance() {
		return CrystalDiscountManagerHolder.INSTANCE;
	}

	/**
	 * Treats server times as seconds. It estimates the current server time as the saved server
	 * time plus the seconds elapsed locally since it was recorded, then checks that this lies
	 * strictly between start and end. Example: _now 1000 and 30000 ms elapsed give 1030, which is
	 * inside a 1000 to 2000 window. A zero rate or an unknown server time means no discount.
	 */
	public boolean inDiscountTime(){
		boolean result = false;
		if(_rate == 0 || _now == 0){
			return false;
		}
		long time = (System.currentTimeMillis()-_nowLocal)/1000;
		if(_now+time > _start && _now+time < _end){
			result = true;
		}
		return result;
	}
	
	public int getDiscountRate(){
		return _rate;
	}
	
	/**
	 * Restoring the saved values first lets inDiscountTime answer from the last known window
	 * before the new reply arrives; the request runs asynchronously and this method returns at
	 * once.
	 */
	public void updateDiscountRate() {
		_start = Save.loadTime("Ostart");
		_end = Save.loadTime("Oend");
		_nowLocal = Save.loadTime("OnowLocal");
		_now = Save.loadTime("Onow");
		_rate = Save.loadData("Orate");

		String deviceID = Save.loadDeviceID();
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("function", "discountSell2");
		params.put("deviceid", deviceID);
		
		addRequest(params);
	}
	
	/**
	 * Produces '?' before the first pair and '&' before each later one, URL-encoding keys and
	 * values as UTF-8 in the map's iteration order; null params give an empty string.
	 */
	private static String toParamStr(Map<String, String> params) throws IOException {
    	StringBuffer sb = new StringBuffer();
        char head = '?';
        if(params != null){
        	Set<Map.Entry<String, String>> param = params.entrySet();
        	for (Map.Entry<String, String> p : param) {
        		sb.append(head);

            	sb.append(URLEncoder.encode(p.getKey(), "UTF-8"));
            	sb.append('=');
            	sb.append(URLEncoder.encode(p.getValue(), "UTF-8"));
            	
            	head = '&';
        	}
        }
        
        return sb.toString();
    }
	
	private void addRequest(Map<String, String> requestParams) {
		pool.execute(new NetworkService(requestParams));
	}
	
	/**
	 * An inner class, so it can be queued on this instance's pool; it carries the parameters for
	 * one request.
	 */
	class NetworkService implements Runnable{
		
		Map<String, String> _params;
		
		public NetworkService(Map<String, String> requestParams){
			_params = requestParams;
		}
		
		public void run(){
			
			
			// Both the connect and read timeouts are 8000 ms, so a stalled server blocks the
			// worker for a bounded time.
			HttpClient mHttpClient = new DefaultHttpClient();
			mHttpClient.getParams().setIntParameter(
					HttpConnectionParams.SO_TIMEOUT, 8000);
			mHttpClient.getParams().setIntParameter(
					HttpConnectionParams.CONNECTION_TIMEOUT, 8000);
			
			HttpResponse response;
			try{
				HttpGet getRequest = new HttpGet(System.getProperty("turbo.reportUrl", REPORT_URL)
						+ toParamStr(_params));
				response = mHttpClient.execute(getRequest);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
					HttpEntity entity = response.getEntity();
					if (entity != null) {
						byte[] readbyte = EntityUtils.toByteArray(entity);
						JSONObject objContent = new JSONObject(new String(readbyte));
						int errorCode = objContent.optInt("errorCode");
						if(errorCode == SUCCESS){
							_start = objContent.optLong("start");
							_end = objContent.optLong("end");
							_now = objContent.optLong("serverTime");
							_rate = objContent.optInt("rate");
							// The local clock is captured when serverTime arrives, so that
							// inDiscountTime can advance server time by local elapsed time.
							_nowLocal = System.currentTimeMillis();
							Save.saveTime("Ostart",_start);
							Save.saveTime("Oend",_end);
							Save.saveTime("OnowLocal",_nowLocal);
							Save.saveTime("Onow",_now);
							Save.saveData("Orate",_rate);
							
							String tempUrl = objContent.optString("noticeUrl");
							// A different noticeUrl marks the picture stale and clears the success
							// flag; the same URL keeps the current picture.
							if(!tempUrl.equals(_BitmapURL)){
								_BitmapURL = tempUrl;
								_needReloadPic = true;
								loadPicSuccess = false;
							}else{
								_needReloadPic = false;
							}
							
						}else{
							System.err.println("failed:" + objContent.optString("tips"));
						}
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// This runs even when the info request failed, so a known URL that has no picture yet
			// is retried; a null or empty URL skips the download.
			if(_needReloadPic || pic == null){
				if(_BitmapURL != null && _BitmapURL.length() > 0){
					try {
						HttpGet getRequest = new HttpGet(_BitmapURL);
						response = mHttpClient.execute(getRequest);
						if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
							HttpEntity entity = response.getEntity();
							if (entity != null) {
								byte[] readbyte = EntityUtils.toByteArray(entity);
								// loadPicSuccess becomes true only after the bytes are wrapped in
								// a GLText; any exception leaves pic and the flag as they were
								// before this download.
								pic = new GLText(readbyte);
								loadPicSuccess = true;
							}
						}
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
		}
	}	
}
