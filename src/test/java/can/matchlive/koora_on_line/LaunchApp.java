/*
 * Finds the launcher activity through the package manager, starts it with a launcher's intent,
 * prints its class, title and the last URL its WebView loaded, and draws its window into
 * target/launch.png. Native graphics mode and the fixed screen qualifiers make the drawing real
 * pixels at a known size.
 */
package can.matchlive.koora_on_line;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

// Starts the app as a launcher does, under Robolectric: not a test, it asserts nothing.
// Run with: mvn test -Dtest=LaunchApp
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
	@Test
	public void launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0).activityInfo;
		main.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The class is loaded by name, so this follows whichever activity the manifest marks as
		// the launcher.
		Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), main)
				.setup().get();

		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		System.out.println("screen: " + info.name);
		System.out.println("title: " + activity.getTitle());
		System.out.println("address: " + shadowOf(webView).getLastLoadedUrl());

		View window = activity.getWindow().getDecorView();
		// After setup the decor view is laid out at the qualifier size, w360dp by h640dp at xhdpi
		// (2x), so about 720 by 1280 pixels.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		File png = new File("target/launch.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + png.getAbsolutePath());
	}
}
