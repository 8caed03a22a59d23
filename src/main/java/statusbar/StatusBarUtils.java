/*
 * Picks a status bar handling mode once per process and applies window flags and light or dark
 * icon styling to suit it. On its first call updateStatusBarMode probes Flyme, MIUI, ColorOS and
 * then stock API 23, in that order, and stores the winner in currentMode; later calls reuse that
 * mode. applyStatusBarStyle, getTransparentColor and getStatusBarOffset all read currentMode. They
 * behave as MODE_NONE until updateStatusBarMode has run, directly or through applyLightStatusBar.
 */
package statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import statusbar.vendor.ColorOsStatusBarHelper;
import statusbar.vendor.FlymeStatusBarHelper;
import statusbar.vendor.MiuiStatusBarHelper;
import statusbar.vendor.StockStatusBarHelper;

public class StatusBarUtils {
	public static final int MODE_NONE = 0;
	public static final int MODE_PRE_KITKAT = 1;
	public static final int MODE_DEFAULT = 2;
	public static final int MODE_NUBIA = 3;
	public static final int MODE_OTHER_M = 4;
	public static final int MODE_MIUI_LEGACY = 5;
	public static final int MODE_MIUI_M = 6;
	public static final int MODE_FLYME = 7;
	public static final int MODE_XIAOMI_ANDROID = 8;
	public static final int MODE_TRANSPARENT_BAR = 9;
	public static final int MODE_COLOROS = 10;

	/**
	 * Shared public state. Its numeric order matters because getTransparentColor and
	 * getStatusBarOffset compare it with >=.
	 */
	public static int currentMode = MODE_NONE;

	public static int getTransparentColor() {
		// Modes from MODE_OTHER_M upward get a fully transparent colour, and lower modes get a
		// black tint with alpha 0x33.
		if (currentMode >= MODE_OTHER_M) {
			return Color.parseColor("#00000000");
		}
		return Color.parseColor("#33000000");
	}

	private static int cachedStatusBarHeight = 0;

	public static int getStatusBarHeight(Context context) {
		// Read once from the framework dimen and cached. If the resource is missing the result
		// stays 0, and the lookup runs again on the next call.
		if (cachedStatusBarHeight <= 0) {
			int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				cachedStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
			}
		}
		return cachedStatusBarHeight;
	}

	public static void applyStatusBarStyle(Activity activity, int statusBarColor, int translucentColor) {
		if (Build.VERSION.SDK_INT >= 19 && activity != null) {
			Window window = activity.getWindow();
			// MIUI legacy, Xiaomi and Flyme modes use the translucent status flag on any API from
			// 19. Other modes get a transparent drawn bar from API 21 up, or the translucent flag
			// on API 19–20.
			if (currentMode == StatusBarUtils.MODE_MIUI_LEGACY || currentMode == StatusBarUtils.MODE_XIAOMI_ANDROID || currentMode == StatusBarUtils.MODE_FLYME) {
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			} else if (Build.VERSION.SDK_INT >= 23) {
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				// Colour 0 is fully transparent, so the window content shows beneath the bar.
				window.setStatusBarColor(0);
			} else if (Build.VERSION.SDK_INT >= 21) {
				if (currentMode == MODE_TRANSPARENT_BAR && translucentColor != Color.TRANSPARENT) {
					window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				} else {
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				}
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
			} else if (Build.VERSION.SDK_INT >= 19) {
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		}
	}

	/**
	 * updateStatusBarMode must run first so that applyStatusBarStyle and getTransparentColor see
	 * the chosen mode and not MODE_NONE.
	 */
	public static void applyLightStatusBar(Activity activity, boolean lightStatusBar) {
		updateStatusBarMode(activity, lightStatusBar);
		applyStatusBarStyle(activity, 0, getTransparentColor());
	}

	public static int updateStatusBarMode(Activity activity, boolean lightMode) {
		Window window = activity.getWindow();

		// Each vendor helper both tests for its platform and applies lightMode, so the first probe
		// that succeeds also styles the window.
		if (currentMode == MODE_NONE) {
			if (Build.VERSION.SDK_INT < 19) {
				currentMode = MODE_PRE_KITKAT;
			} else if (FlymeStatusBarHelper.setFlymeLightStatusBar(window, lightMode)) {
				currentMode = StatusBarUtils.MODE_FLYME;
			} else if (MiuiStatusBarHelper.setMiuiLightStatusBarFlags(window, lightMode)) {
				if (Build.VERSION.SDK_INT >= 23) {
					currentMode = StatusBarUtils.MODE_MIUI_M;
				} else {
					currentMode = StatusBarUtils.MODE_MIUI_LEGACY;
				}
			} else if (ColorOsStatusBarHelper.setColorOsLightStatusBarWindow(window, lightMode)) {
				currentMode = StatusBarUtils.MODE_COLOROS;
			} else if (Build.VERSION.SDK_INT >= 23) {
				StockStatusBarHelper.setWindowLightStatusBar(window, lightMode);
				// On API 23+ with no vendor helper, Nubia devices get their own mode, apart from
				// other brands.
				if ("nubia".equalsIgnoreCase(android.os.Build.BRAND)) {
					currentMode = MODE_NUBIA;
				} else {
					currentMode = MODE_OTHER_M;
				}
			} else {
				currentMode = MODE_DEFAULT;
			}
		} else {
			// Later calls only reapply the icon style through the helper for the stored mode; any
			// other mode changes nothing.
			if (currentMode == MODE_FLYME) {
				FlymeStatusBarHelper.setFlymeLightStatusBar(window, lightMode);
			} else if (currentMode == MODE_MIUI_LEGACY || currentMode == MODE_MIUI_M) {
				MiuiStatusBarHelper.setMiuiLightStatusBarFlags(window, lightMode);
			} else if (currentMode == MODE_COLOROS) {
				ColorOsStatusBarHelper.setColorOsLightStatusBarWindow(window, lightMode);
			} else if (currentMode == MODE_TRANSPARENT_BAR || currentMode == MODE_NUBIA || currentMode == MODE_OTHER_M) {
				StockStatusBarHelper.setWindowLightStatusBar(window, lightMode);
			}
		}

		return currentMode;
	}

	/**
	 * Lets the content lay out behind a transparent status bar (immersive), or gives the status
	 * bar its own space back.
	 */
	public static void setStatusBarImmersive(Activity activity, boolean immersive) {
		if (activity == null || Build.VERSION.SDK_INT < 19) {
			return;
		}
		Window window = activity.getWindow();
		View decorView = window.getDecorView();
		int flags = decorView.getSystemUiVisibility();
		if (immersive) {
			applyStatusBarStyle(activity, 0, getTransparentColor());
			decorView.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Only the two layout flags are removed; any other visibility bits in flags are kept.
			decorView.setSystemUiVisibility(flags & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
		}
	}

	public static int getStatusBarOffset(Context context) {
		// MODE_NONE and MODE_PRE_KITKAT give 0, and every other mode gives the status bar height.
		return currentMode >= MODE_DEFAULT ? getStatusBarHeight(context) : 0;
	}
}
