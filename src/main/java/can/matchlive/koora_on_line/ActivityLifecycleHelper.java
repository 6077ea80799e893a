package can.matchlive.koora_on_line;

import android.app.Activity;
import android.widget.LinearLayout;

// Lays out a screen's contentLayout for its banner and follows the screen's lifecycle for that banner.
// Every screen asks for BannerPosition.NONE: no banner is placed, so the layout stays as it is and
// the lifecycle calls have nothing to do.
public class ActivityLifecycleHelper {
	public static void setupLayout(Activity activity, LinearLayout contentLayout, BannerPosition position) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onBackPressed(Activity activity) {
	}
}
