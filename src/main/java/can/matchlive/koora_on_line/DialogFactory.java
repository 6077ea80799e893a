package can.matchlive.koora_on_line;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class DialogFactory {
	// Dialog 0: the page could not be loaded. Its button closes it.
	public static Dialog createDialog(Activity activity) {
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.load_error_title)
				.setMessage(R.string.load_error_message)
				.setPositiveButton(R.string.load_error_close, null)
				.create();
	}
}
