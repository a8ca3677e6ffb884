/*
 * Shows a fixed remote page full screen with no title bar, in a WebView that has JavaScript and
 * zoom turned on. Links stay inside the view.
 */
package com.braroNia;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class good extends Activity {
	private WebView wv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good);
		init();
		WebData();
	}
	
	private void init(){
		wv = (WebView) findViewById(R.id.webView1);
	}
	private void WebData(){
		String myURL = "http://www.music-board.example/Music2018/member_Music2018.php";
		WebSettings websettings = wv.getSettings();
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setSupportZoom(true);
		websettings.setJavaScriptEnabled(true);
		// Setting a plain WebViewClient keeps link navigation inside this WebView instead of
		// handing it to an external browser.
		wv.setWebViewClient(new WebViewClient());
		wv.loadUrl(myURL);
	}
}
