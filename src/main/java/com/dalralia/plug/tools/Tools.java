/*
 * Static helpers for size and percentage formatting, array and list conversion, status bar calls
 * passed to StatusBarUtils, thread and process checks, reading a stream to text, unit conversion
 * and toasts.
 */
package com.dalralia.plug.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.Toast;

import ireader.plugin.AppInfo;

import statusbar.StatusBarUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.List;

public class Tools {

    public static final DecimalFormat DECIMAL_POINT = new DecimalFormat("0.0");

    //******************************************// 格式转换
    /**
     * @param fileSize long
     * @return B,KB,MB,GB
     */
    public static String FormetFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        // The thresholds are 1024, 1024² and 1024³; "#.00" always shows two decimals, so 1536
        // gives "1.50KB" and 512 gives "512.00B". Negative sizes fall into the bytes branch.
        if (fileSize == 0) {
            fileSizeString = "0B";
        } else if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    public static String[] convertIntArr2StringArr(int[] intArr) {
        String[] result = new String[intArr.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = String.valueOf(intArr[i]);
        }
        return result;
    }

    public static int[] convertIntList2IntArr(List<Integer> intList) {
        int[] arr = new int[intList.size()];
        for (int i = 0; i < arr.length; i++) {
            // Unboxing a null element throws NullPointerException.
            arr[i] = intList.get(i);
        }
        return arr;
    }

    public static String[] convertStringList2StringArr(List<String> strList) {
        String[] result = new String[strList.size()];
        strList.toArray(result);
        return result;
    }

    //******************************************// 系统功能
    public static void setStatusBarImmersive(Activity activity, boolean immersive) {
        StatusBarUtils.setStatusBarImmersive(activity, immersive);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeightForImmersive(Context context) {
        return StatusBarUtils.getStatusBarOffset(context);
    }

    public static String getRate(long downLoadSize, long allFileSize) {
        // For example, 512 of 2048 gives "25.0%"; float division by zero does not throw, so a zero
        // total yields a non-numeric result.
        float temp = (float) downLoadSize * 1.0f / (float) allFileSize * 100.0f;
        return DECIMAL_POINT.format(temp) + "%";
    }

    //******************************************// 调试工具
    public static boolean isPlugProcess(Context context) {
        return AppInfo.isPlugProcess(context);
    }

    public static boolean isMainThread() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            return true;
        }
        return false;
    }

    //******************************************// 文件流的操作
    public static String getTextFromStream(InputStream in) {
        int len = -1;
        byte[] buf = new byte[1024];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String str = null;
        try {
            // Reads until end of stream without closing it, then decodes with the platform default
            // charset; returns null if reading throws.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            str = new String(out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static final int dipToPixel(Context context, int dip) {
        float tmp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
        // Adds 1 before truncating, so 10dip at density 2.0 gives 21 pixels.
        return (int) (tmp + 1);
    }

    /**
     * sp 转 px
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Rounds to the nearest pixel: 3sp at scale 1.5 is 4.5, plus 0.5 truncates to 5.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static void showToast(Context context, String words) {
        showToast(context, words, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String words, int duration) {
        // A null context returns silently and shows no toast.
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, words, duration);
        toast.setText(words);
        toast.show();
    }


}
