/*
 * Sets or clears the light status bar flag on a view or on a window's decor view. It keeps the
 * other visibility bits and always adds layout-fullscreen. Both methods always return true.
 */
package statusbar.vendor;

import android.view.View;
import android.view.Window;

public class StockStatusBarHelper {

	public static boolean setViewLightStatusBar(View view, boolean lightStatusBar) {
		view.setSystemUiVisibility(lightStatusBar ? (view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) : ((view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
		return true;
	}

	public static boolean setWindowLightStatusBar(Window window, boolean lightStatusBar) {
		int flags = lightStatusBar ? (window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) : ((window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

		window.getDecorView().setSystemUiVisibility(flags);

		return true;
	}
}
