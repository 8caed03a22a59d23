/*
 * Drives the MIUI dark-icon status bar flag through reflection, because the flag value and its
 * setter live in MIUI framework classes. The flag constant is read from
 * MiuiWindowManager$LayoutParams. It is then either passed to the window's setExtraFlags or
 * written into a LayoutParams extraFlags field before the view is laid out again. On API 23 and up
 * the stock light flag is set too. Any reflection failure makes the public methods return false.
 */
package statusbar.vendor;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MiuiStatusBarHelper {

	/**
	 * Searches the class and then each superclass for a declared field of that name, so inherited
	 * private fields are found and the first match wins.
	 */
	private static void setFieldValue(Object target, String name, Object value) {
		if (target == null || TextUtils.isEmpty(name)) {
			return;
		}

		Field field = null;
		Class<?> clazz = target.getClass();

		while (field == null && clazz != null) {
			try {
				field = clazz.getDeclaredField(name);
				if (field != null) {
					field.setAccessible(true);
				}
			} catch (Throwable e) {
				// not declared here, try the superclass
			}
			if (field == null) {
				clazz = clazz.getSuperclass();
			}
		}

		if (field != null) {
			try {
				field.set(target, value);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} else {
			System.err.print(name + " is not found in " + target.getClass().getName());
		}
	}

	/**
	 * setLightStatusBarFlags for MIUI
	 *
	 * @param window     : Activity window
	 * @param lightStatusBar : true-light status bar
	 * @return true if the MIUI flags were applied
	 */
	public static boolean setMiuiLightStatusBarFlags(final Window window,
													 final boolean lightStatusBar) {
		boolean isfValid = false;
		if (window != null) {
			Class<? extends Window> clazz = window.getClass();
			try {
				int darkModeFlag = 0;
				Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				if (layoutParams != null) {
					Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
					darkModeFlag = field.getInt(layoutParams);
				} else {
					return isfValid;
				}
				// Called with (flag, flag) to turn dark icons on, and with (0, flag) to turn them
				// off.
				Method extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
				if (lightStatusBar) {
					// Dark Status icon
					extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
				} else {
					// Light Status icon
					extraFlagField.invoke(window, 0, darkModeFlag);
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					int flags = lightStatusBar
						? (window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) : ((window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
					window.getDecorView().setSystemUiVisibility(flags);
				}
				// Reached only when the MIUI class, field and method all resolved, so true marks a
				// MIUI window for updateStatusBarMode.
				isfValid = true;
			} catch (Throwable e) {
				// not running on MIUI
			}
		}
		return isfValid;
	}

	public static boolean setMiuiLightStatusBarWithManager(WindowManager manager, WindowManager.LayoutParams params, View view, boolean darkStatusBar) {
		try {
			Class<?> clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			int darkModeFlag = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(clazz);
			// Replaces the whole extraFlags value, so 0 also clears any other extra flags.
			// setFieldValue handles its own errors, so a missing field does not make this method
			// return false.
			setFieldValue(params, "extraFlags", darkStatusBar ? darkModeFlag : 0);
			manager.updateViewLayout(view, params);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (darkStatusBar) {
					view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				} else {
					view.setSystemUiVisibility((view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
