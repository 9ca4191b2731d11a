package air.com.adobe.appentry;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the AIR runtime's entry activity, a plain Activity; the runtime itself is not rebuilt.
 * It is the activity that FREContext.getActivity() hands to extensions.
 */
public class AppEntry extends Activity {
	public static AppEntry running;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		running = this;
	}
}
