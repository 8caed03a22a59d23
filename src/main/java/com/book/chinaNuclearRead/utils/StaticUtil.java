package com.book.chinaNuclearRead.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.bean.LiveBean;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.live.LivePlayActivity;

/**
 * Live-stream helpers. Status 0 = starting soon, 1 = live now, anything else = replay.
 */
public class StaticUtil {

    /**
     * Opens a (non-course) live item by its status: a live or replay opens the live page on its
     * view url; one that has not started yet only says so.
     * from: 0 for list entries, 1 from the live course detail page.
     */
    public static void setLiveJump(Context c, int status, String viewUrl, String id, int from) {
        if (status == 0) {
            ToastUtils.showShort("直播尚未开始");
            return;
        }
        if (TextUtils.isEmpty(viewUrl)) {
            ToastUtils.showShort("暂无直播地址");
            return;
        }
        Intent intent = new Intent(c, LivePlayActivity.class);
        intent.putExtra("url", viewUrl);
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        c.startActivity(intent);
    }

    private static String statusText(int status) {
        if (status == 0) {
            return "即将开始";
        } else if (status == 1) {
            return "直播中";
        }
        return "直播回放";
    }

    /**
     * Live row: statusView shows the status; orderView offers booking for lives that have not
     * started, showing whether the user already booked (model hasApp).
     */
    public static void setStatus(Context c, int status, TextView statusView, TextView orderView, LiveBean model) {
        if (statusView != null) {
            statusView.setText(statusText(status));
            statusView.setSelected(status == 1);
        }
        if (orderView != null) {
            if (status == 0) {
                orderView.setVisibility(View.VISIBLE);
                boolean booked = model != null && model.isHasApp();
                orderView.setText(booked ? "已预约" : "预约");
                orderView.setSelected(booked);
            } else {
                orderView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Search result row: timeView shows the status. Search results carry no booking state, so
     * orderView is hidden.
     */
    public static void setStatus(Context c, int status, TextView orderView, TextView timeView, SearchBean model) {
        if (timeView != null) {
            timeView.setText(statusText(status));
            timeView.setSelected(status == 1);
        }
        if (orderView != null) {
            orderView.setVisibility(View.GONE);
        }
    }
}
