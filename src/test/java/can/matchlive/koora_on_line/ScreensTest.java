/*
 * Starts the screens under Robolectric as Android would, from the launcher intent or from the
 * intent another screen sends, and checks what a user meets: the address loaded, title and action
 * bar, menu items, back handling, history after recreation, screen-view logs and the lifecycle.
 * launch and web are shared with ClientsTest.
 */
package can.matchlive.koora_on_line;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The screens as Android starts them: from the launcher entry, then from the running app.
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	static final String PAGE_EXTRA = "can.matchlive.koora_on_line.NAVIGATION_PAGE";
	/**
	 * Same order as the extra menu items and their address strings in
	 * extraItemsStartEachScreenOnItsOwnAddress.
	 */
	static final Class<?>[] SCREENS = { Website338002.class, Website338003.class, Website338004.class, Website338005.class };

	// The launcher activity, found and started as a launcher does.
	static ActivityController<Website338002> launch() {
		// setPackage limits the query to this app's own activities.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// Exactly one launcher entry, and it must be Website338002; either assert fails fast if
		// the manifest changes.
		assertEquals(1, found.size());
		assertEquals(Website338002.class.getName(), found.get(0).activityInfo.name);
		return Robolectric.buildActivity(Website338002.class, main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name));
	}

	/**
	 * Shadow of the screen's WebView, found by the webView1 id that every screen's layout is
	 * expected to use.
	 */
	static ShadowWebView web(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webView1));
	}

	@Test
	public void launcherOpensFirstScreenOnItsAddress() {
		Website338002 activity = launch().setup().get();
		assertEquals(activity.getString(R.string.Website338002_webview_content), web(activity).getLastLoadedUrl());
		assertEquals(activity.getString(R.string.Website338002_label), activity.getSupportActionBar().getTitle());
		assertTrue(activity.getSupportActionBar().isShowing());
	}

	@Test
	public void extraItemsStartEachScreenOnItsOwnAddress() {
		Website338002 first = launch().setup().get();
		int[] items = { R.id.open_website338002, R.id.open_website338003, R.id.open_website338004, R.id.open_website338005 };
		int[] pages = { R.string.Website338002_webview_content, R.string.Website338003_webview_content,
				R.string.Website338004_webview_content, R.string.Website338005_webview_content };
		for (int i = 0; i < items.length; i++) {
			// Each extra item must be handled and must start exactly the screen at the same index.
			assertTrue(shadowOf(first).clickMenuItem(items[i]));
			Intent started = shadowOf(first).getNextStartedActivity();
			assertEquals(SCREENS[i].getName(), started.getComponent().getClassName());
			// The started intent is replayed into a new controller, so the screen sees just what
			// the item sent.
			Activity screen = Robolectric.buildActivity(SCREENS[i].asSubclass(Activity.class), started).setup().get();
			assertEquals(first.getString(pages[i]), web(screen).getLastLoadedUrl());
		}
	}

	@Test
	public void pageExtraOpensBundledPageAndEmptyExtraTheDefault() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Website338003.class).putExtra(PAGE_EXTRA, "/index.html");
		Website338003 activity = Robolectric.buildActivity(Website338003.class, intent).setup().get();
		assertEquals("file:///android_asset/Website338003/index.html", web(activity).getLastLoadedUrl());

		intent.putExtra(PAGE_EXTRA, "");
		activity = Robolectric.buildActivity(Website338003.class, intent).setup().get();
		assertEquals(activity.getString(R.string.Website338003_webview_content), web(activity).getLastLoadedUrl());
	}

	@Test
	public void recreatedScreenRestoresHistoryInsteadOfLoadingItsAddress() {
		ActivityController<Website338002> controller = launch().setup();
		// The pushed entry gives the WebView history to save; after recreate the screen must
		// restore it rather than load its address again.
		web(controller.get()).pushEntryToHistory("https://example.com/visited");
		controller.recreate();
		assertEquals("https://example.com/visited", web(controller.get()).getLastLoadedUrl());
	}

	@Test
	public void refreshItemReloadsThePage() {
		Website338002 activity = launch().setup().get();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
		assertEquals(1, web(activity).getReloadInvocations());
	}

	@Test
	public void backWalksHistoryThenLeavesTheScreen() {
		Website338002 activity = launch().setup().get();
		// With history, back calls goBack and keeps the screen; without it, goBack is not called
		// again and the screen finishes.
		web(activity).setCanGoBack(true);
		pressBack(activity);
		assertEquals(1, web(activity).getGoBackInvocations());
		assertFalse(activity.isFinishing());

		web(activity).setCanGoBack(false);
		pressBack(activity);
		assertEquals(1, web(activity).getGoBackInvocations());
		assertTrue(activity.isFinishing());
	}

	private static void pressBack(Activity activity) {
		// Both down and up are sent, since back handling may act on either event.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void actionBarHasClassicThemeAndStyleAgainOnEachStart() {
		ActivityController<Website338002> controller = launch().setup();
		ActionBar actionBar = controller.get().getSupportActionBar();
		int style = controller.get().getResources().getInteger(R.integer.action_bar_style);
		assertEquals(style, actionBar.getDisplayOptions());
		int classic = controller.get().getResources().getColor(R.color.classic);
		View bar = controller.get().getWindow().getDecorView()
				.findViewById(controller.get().getResources().getIdentifier("action_bar_container", "id", "android"));
		// The action bar container's background is read by reflection and must carry the classic
		// colour.
		assertEquals(classic, ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor());

		// Clearing the options and cycling through restart shows the style is applied again on
		// each start, not only at create.
		actionBar.setDisplayOptions(0);
		controller.pause().stop().restart().start();
		assertEquals(style, actionBar.getDisplayOptions());
	}

	@Test
	public void eachOpenedScreenLogsAScreenView() {
		launch().setup();
		Robolectric.buildActivity(Website338005.class).setup();
		List<ShadowLog.LogItem> views = ShadowLog.getLogsForTag("AnalyticsHelper");
		// One log line per opened screen, in opening order, named by the activity's simple class
		// name.
		assertEquals(2, views.size());
		assertEquals("screen view: Website338002", views.get(0).msg);
		assertEquals("screen view: Website338005", views.get(1).msg);
	}

	@Test
	public void everyScreenRunsItsLifecycleWithoutBanner() {
		for (Class<?> screen : SCREENS) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
			Activity activity = controller.get();
			// With no banner, the content layout keeps its single child.
			assertEquals(1, ((LinearLayout) activity.findViewById(R.id.contentLayout)).getChildCount());
			// The screen must pass its resume and pause on to the WebView.
			assertTrue(web(activity).wasOnResumeCalled());
			controller.pause().stop();
			assertTrue(web(activity).wasOnPauseCalled());
			controller.destroy();
			assertTrue(activity.isDestroyed());
		}
	}
}
