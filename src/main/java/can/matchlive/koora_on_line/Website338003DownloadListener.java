package can.matchlive.koora_on_line;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public class Website338003DownloadListener implements DownloadListener {
	private final Website338003 activity;

	public Website338003DownloadListener(Website338003 activity) {
		this.activity = activity;
	}

	// A file that the WebView can't show is handed to the system by its URL.
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
