package can.matchlive.koora_on_line;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

// A screen's style is its action bar's display options (ActionBar.DISPLAY_* flags), shipped as the
// integer resource action_bar_style; a theme is the action bar's colour (ThemeProvider).
public class ActionBarHelper {
	public static int readStyle(Activity activity) {
		return activity.getResources().getInteger(R.integer.action_bar_style);
	}

	public static void applyTheme(ActionBar actionBar, boolean splitBar, int color) {
		ColorDrawable background = new ColorDrawable(color);
		actionBar.setBackgroundDrawable(background);
		if (splitBar) {
			actionBar.setSplitBackgroundDrawable(background);
		}
	}

	public static void applyStyle(Activity activity, ActionBar actionBar, int style) {
		refreshStyle(actionBar, style);
	}

	public static void refreshStyle(ActionBar actionBar, int style) {
		if (actionBar != null) {
			actionBar.setDisplayOptions(style);
		}
	}

	// The app-wide items that follow a screen's own: one for each screen.
	public static void inflateExtras(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.extra_items, menu);
	}

	// Starts the screen that an extra item names; any other item is left to the caller.
	public static boolean handleItem(Activity activity, MenuItem item) {
		Class<?> screen;
		switch (item.getItemId()) {
		case R.id.open_website338002:
			screen = Website338002.class;
			break;
		case R.id.open_website338003:
			screen = Website338003.class;
			break;
		case R.id.open_website338004:
			screen = Website338004.class;
			break;
		case R.id.open_website338005:
			screen = Website338005.class;
			break;
		default:
			return false;
		}
		activity.startActivity(new Intent(activity, screen));
		return true;
	}
}
