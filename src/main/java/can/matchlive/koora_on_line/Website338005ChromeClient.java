package can.matchlive.koora_on_line;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

public class Website338005ChromeClient extends WebChromeClient {
	private final Website338005 activity;

	public Website338005ChromeClient(Website338005 activity) {
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Answered with the screen's setting each time; the answer is not remembered.
		callback.invoke(origin, activity.geolocationEnabled, false);
	}
}
