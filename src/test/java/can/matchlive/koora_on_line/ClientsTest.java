/*
 * Checks the clients that the launcher screen sets on its WebView by calling their callbacks
 * directly, as the WebView would, then reading the result off the window, the started intents, the
 * latest dialog or the permission callback. Each test gets its screen through ScreensTest.launch
 * and reaches the clients through the WebView's shadow.
 */
package can.matchlive.koora_on_line;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The clients that a screen itself sets on its WebView, driven as the WebView would drive them.
@RunWith(RobolectricTestRunner.class)
public class ClientsTest {
	/**
	 * Depth-first search of the view tree: true as soon as any ProgressBar is found at or below
	 * the view, whatever its visibility, so "shows progress" here means a ProgressBar is present.
	 */
	private static boolean showsProgress(View view) {
		if (view instanceof ProgressBar) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (showsProgress(((ViewGroup) view).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void refreshItemShowsProgressWhileAPageLoads() {
		Website338002 activity = ScreensTest.launch().setup().get();
		ShadowWebView web = ScreensTest.web(activity);
		View window = activity.getWindow().getDecorView();
		// Before any page event there must be no ProgressBar anywhere in the window.
		assertFalse(showsProgress(window));

		web.getWebViewClient().onPageStarted(activity.webView, "https://example.com/", null);
		assertTrue(showsProgress(window));
		web.getWebViewClient().onPageFinished(activity.webView, "https://example.com/");
		assertFalse(showsProgress(window));
		assertTrue(activity.pageLoaded);
	}

	@Test
	public void loadBeganBeforeTheMenuShowsOnceTheMenuIsMade() {
		// Only create has run, so the page starts before the options menu exists; the progress
		// must still appear once the rest of the lifecycle builds the menu.
		ActivityController<Website338002> controller = ScreensTest.launch().create();
		Website338002 activity = controller.get();
		ScreensTest.web(activity).getWebViewClient().onPageStarted(activity.webView, "https://example.com/", null);
		controller.start().postCreate(null).resume().visible();
		assertTrue(showsProgress(activity.getWindow().getDecorView()));
	}

	@Test
	public void failedLoadShowsDialogZeroThatItsButtonCloses() {
		Website338002 activity = ScreensTest.launch().setup().get();
		// The error code and description don't change what the client does; any error leads to
		// dialog 0.
		ScreensTest.web(activity).getWebViewClient().onReceivedError(activity.webView, -2, "lookup failed", "https://example.com/");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.load_error_message), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The button's dismissal goes through the main looper, so the looper is idled before
		// checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void downloadHandsTheUrlToTheSystem() {
		Website338002 activity = ScreensTest.launch().setup().get();
		ScreensTest.web(activity).getDownloadListener()
				.onDownloadStart("https://example.com/file.pdf", "agent", "attachment", "application/pdf", 10);
		// getNextStartedActivity returns the intent the download listener started.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://example.com/file.pdf"), started.getData());
	}

	@Test
	public void locationRequestIsRefusedAndNotRemembered() {
		Website338002 activity = ScreensTest.launch().setup().get();
		// Holds the callback's three arguments so they can be checked after the call returns.
		final Object[] answer = new Object[3];
		ScreensTest.web(activity).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com",
				new GeolocationPermissions.Callback() {
					public void invoke(String origin, boolean allow, boolean retain) {
						answer[0] = origin;
						answer[1] = allow;
						answer[2] = retain;
					}
				});
		assertEquals("https://example.com", answer[0]);
		// The launcher screen is expected to refuse location, and the answer is never to be
		// retained.
		assertEquals(false, answer[1]);
		assertEquals(false, answer[2]);
	}
}
