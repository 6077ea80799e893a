/*
 * Drives a Website338004 screen from its WebView's page events: it sets the screen's load flags
 * and progress while a page loads, and asks for dialog 0 when a load fails.
 */
package can.matchlive.koora_on_line;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Website338004WebClient extends WebViewClient {
	private final Website338004 activity;

	public Website338004WebClient(Website338004 activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Before the menu exists showProgress does nothing; onCreateOptionsMenu replays progressVisible.
		activity.progressVisible = true;
		activity.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// pageLoaded stays true once any page has finished; nothing here sets it back.
		activity.pageLoaded = true;
		activity.progressVisible = false;
		activity.hideProgress();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Every error, whatever its code or failing URL, asks for the same dialog 0.
		activity.showDialog(0);
	}
}
