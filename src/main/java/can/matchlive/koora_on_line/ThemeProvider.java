package can.matchlive.koora_on_line;

import android.content.Context;
import android.content.res.Resources;

public class ThemeProvider {
	// A theme is the action bar colour that ships as the colour resource named after it.
	public int getTheme(Context context, String name) {
		Resources resources = context.getResources();
		return resources.getColor(resources.getIdentifier(name, "color", context.getPackageName()));
	}
}
