package can.matchlive.koora_on_line;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

public class Website338003ChromeClient extends WebChromeClient {
	private final Website338003 activity;

	public Website338003ChromeClient(Website338003 activity) {
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Answered with the screen's setting each time; the answer is not remembered.
		callback.invoke(origin, activity.geolocationEnabled, false);
	}
}
