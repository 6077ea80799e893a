package can.matchlive.koora_on_line;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

public class Website338002ChromeClient extends WebChromeClient {
	private final Website338002 activity;

	public Website338002ChromeClient(Website338002 activity) {
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Answered with the screen's setting each time; the answer is not remembered.
		callback.invoke(origin, activity.geolocationEnabled, false);
	}
}
