package statusbar.vendor;

import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class FlymeStatusBarHelper {

	/**
	 * setLightStatusBar for Flyme: sets or clears MEIZU_FLAG_DARK_STATUS_BAR_ICON in the window
	 * attributes' meizuFlags.
	 *
	 * @param window     : Activity window
	 * @param lightStatusBar : true-light status bar (dark icons)
	 * @return true if the Flyme flags were applied, false elsewhere
	 */
	public static boolean setFlymeLightStatusBar(final Window window, final boolean lightStatusBar) {
		boolean result = false;
		if (window != null) {
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if (lightStatusBar) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				window.setAttributes(lp);
				result = true;
			} catch (Throwable e) {
				// not running on Flyme
			}
		}
		return result;
	}
}
