/*
 * Shows a single WebView screen inside an ActionBarSherlock action bar. onCreate styles the bar,
 * attaches this screen's chrome, web and download clients, and sets up the WebView settings.
 * Content then comes from one of three sources: a bundled asset named by an intent extra, restored
 * WebView state, or a URL string resource. Lifecycle callbacks forward to ActivityLifecycleHelper
 * and pause or resume the WebView and cookie syncing. The back key steps through WebView history
 * before leaving, and the refresh menu item both reloads the page and shows progress.
 */
package can.matchlive.koora_on_line;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Website338005 extends SherlockActivity {
	WebView webView;
	/**
	 * Static, so all instances of this activity share one ThemeProvider.
	 */
	private static ThemeProvider themeProvider = new ThemeProvider();
	/**
	 * -1 marks the style as unread; onCreate fills it once from ActionBarHelper.readStyle, and
	 * onStart reuses that value.
	 */
	int actionBarStyle = -1;

	private int lastState = -1;
	boolean pageLoaded = false;
	/**
	 * Package-private flags like this can be set from elsewhere in the package;
	 * onCreateOptionsMenu replays this one, since showProgress does nothing before the menu
	 * exists.
	 */
	boolean progressVisible = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Null until onCreateOptionsMenu finds the refresh item, so showProgress and hideProgress have
	 * no effect before then.
	 */
	private MenuItem refreshItem;
	
	// Calls a no-argument WebView method by reflection, ignoring it where the platform lacks it
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds only public methods; an exception raised inside the invoked
				// method comes wrapped in InvocationTargetException and is dropped too, so the
				// lifecycle callback carries on.
				WebView.class.getMethod(methodName).invoke(webView);

			} catch (NoSuchMethodException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}
		}
	}

	protected final void showProgress() {
		if (refreshItem != null) {
			// Swaps the refresh icon for an indeterminate spinner layout; hideProgress passes null
			// to restore the icon.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.website338005);

		if (this.actionBarStyle == -1) {
			this.actionBarStyle = ActionBarHelper.readStyle(this);
		}

		ActionBar actionbar = getSupportActionBar();
		if (actionbar != null) {
			ActionBarHelper.applyTheme(actionbar, false, themeProvider.getTheme(this, "classic"));
			ActionBarHelper.applyStyle(this, actionbar, this.actionBarStyle);
		}

		// Creates the singleton that onPause and onResume later get with getInstance.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new Website338005ChromeClient(this));

		// This is the flag's only read, so it must be true before this point to affect the
		// WebView.
		if (this.geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new Website338005WebClient(this));

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLightTouchEnabled(true);

		settings.setDatabaseEnabled(true);
		// The path is built from the package name, e.g. package "a.b" gives
		// "/data/data/a.b/databases/".
		settings.setDatabasePath("/data/data/" + getPackageName() + "/databases/");

		settings.setDomStorageEnabled(true);

		// PluginState is absent up to ECLAIR_MR1 (API 7), so those devices skip this call.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			settings.setPluginState(WebSettings.PluginState.ON);
		}

		// One zoomEnabled flag sets zoom controls, zoom support, overview mode and wide viewport
		// together.
		settings.setBuiltInZoomControls(this.zoomEnabled);
		settings.setSupportZoom(this.zoomEnabled);
		settings.setLoadWithOverviewMode(this.zoomEnabled);
		settings.setUseWideViewPort(this.zoomEnabled);

		webView.setDownloadListener(new Website338005DownloadListener(this));

		// getStringExtra returns null when the extra is missing, so the test below checks for both
		// null and empty.
		String page = "";
		Intent i = this.getIntent();
		if (i != null) {
			page = i.getStringExtra("can.matchlive.koora_on_line.NAVIGATION_PAGE");
		}

		if (page != null && !page.equals("")) {
			webView.loadUrl("file:///android_asset/Website338005" + page);
		} else if (savedInstanceState != null) {
			// Restores the history that onSaveInstanceState put into this bundle.
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Website338005_webview_content));
		}

		
		
		ActivityLifecycleHelper.setupLayout(this, (LinearLayout) findViewById(R.id.contentLayout), BannerPosition.NONE);
		
		AnalyticsHelper.trackScreen(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog;

		switch (id) {
		// Id 0 comes from DialogFactory; every other id falls back to the platform default.
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}

		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		
		// Both the base menu and the extras need to be inflated before findItem looks up the
		// refresh item.
		inflater.inflate(R.menu.webview_options_menu, menu);

		ActionBarHelper.inflateExtras(inflater, menu);
		
        refreshItem = menu.findItem(R.id.refresh);
		
        // Replays a progress state that was set before the menu existed.
        if (this.progressVisible) {
            showProgress();
        }
        
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed while the WebView has history. Only with empty history does the key
		// reach super, which then calls onBackPressed and so the helper.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Refresh always counts as handled, even when webView is null.
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			break;
		default:
			// ActionBarHelper handles other items first; super sees them only when the helper
			// returns false.
			return ActionBarHelper.handleItem(this, item) || super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onPause() {
		// The helper runs before super here, while onResume notifies it last.
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();

		
		ActivityLifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		ActivityLifecycleHelper.onStart(this);
		// Reapplies the style that onCreate read, each time the activity becomes visible.
		ActionBarHelper.refreshStyle(getSupportActionBar(), this.actionBarStyle);
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		// The helper is told of the stop after the platform, whereas onDestroy notifies it first.
		ActivityLifecycleHelper.onStop(this);
	}
}
