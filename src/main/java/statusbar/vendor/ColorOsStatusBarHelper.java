/*
 * Sets light or dark status bar icons on ColorOS, for a view or for a window's decor view. It
 * returns false with no changes when com.color.os.ColorBuild cannot be loaded. Both methods toggle
 * COLOROS_LIGHT_FLAG and add layout-fullscreen. On API 23 and up they also apply the stock light
 * flag through StockStatusBarHelper.
 */
package statusbar.vendor;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class ColorOsStatusBarHelper {
	public static final int COLOROS_LIGHT_FLAG = 0x00000010;

	public static boolean setColorOsLightStatusBarView(final View view,
													   final boolean lightStatusBar) {
		try {
			Class.forName("com.color.os.ColorBuild");
		} catch (ClassNotFoundException e) {
			return false;
		}
		if (lightStatusBar) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | COLOROS_LIGHT_FLAG);
			}
		} else {
			// Clearing keeps every other visibility bit and still sets layout-fullscreen.
			view.setSystemUiVisibility((view.getSystemUiVisibility() & ~COLOROS_LIGHT_FLAG) | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			StockStatusBarHelper.setViewLightStatusBar(view, lightStatusBar);
		}
		return true;
	}

	public static boolean setColorOsLightStatusBarWindow(final Window window,
														 final boolean lightStatusBar) {
		try {
			Class.forName("com.color.os.ColorBuild");
		} catch (ClassNotFoundException e) {
			return false;
		}
		if (lightStatusBar) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | COLOROS_LIGHT_FLAG);
			}
		} else {
			window.getDecorView().setSystemUiVisibility((window.getDecorView().getSystemUiVisibility() & ~COLOROS_LIGHT_FLAG) | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			StockStatusBarHelper.setWindowLightStatusBar(window, lightStatusBar);
		}

		// True only means ColorOS was detected, and updateStatusBarMode takes that as the signal
		// to choose MODE_COLOROS.
		return true;
	}
}
