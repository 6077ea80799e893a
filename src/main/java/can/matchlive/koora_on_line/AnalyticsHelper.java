package can.matchlive.koora_on_line;

import android.app.Activity;
import android.util.Log;

// A plain stand-in for an analytics service: each screen view is recorded as a log line.
public class AnalyticsHelper {
	private static final String TAG = "AnalyticsHelper";

	public static void trackScreen(Activity activity) {
		Log.i(TAG, "screen view: " + activity.getClass().getSimpleName());
	}
}
