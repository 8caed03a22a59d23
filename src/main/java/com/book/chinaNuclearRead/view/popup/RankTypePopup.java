/*
 * Picker for a ranking period with day, week and month rows. onViewCreated builds mPopupWindow
 * itself at full width and screen height minus 45dp, and marks "day" as chosen. A tap maps the
 * view id to a type string and that row's label, marks the row, reports both to the
 * OnTypeClickListener and dismisses. setTxtColor leaves at most one row marked.
 */
package com.book.chinaNuclearRead.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.view.BasePopupWindow;
import com.book.chinaNuclearRead.view.PopupAnimUtil;

public class RankTypePopup extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private TextView tv_day, tv_month, tv_week;
    private OnTypeClickListener onClickListener;

    public RankTypePopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onViewCreated() {
        tv_day = (TextView) findViewById(R.id.tv_day);
        tv_week = (TextView) findViewById(R.id.tv_week);
        tv_month = (TextView) findViewById(R.id.tv_month);

        tv_day.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        tv_week.setOnClickListener(this);

        // The height is the display height in pixels minus 45dp. For example, on a 1920px-tall
        // screen at 3x density this gives 1920 - 135 = 1785px.
        mPopupWindow = new PopupWindow(
                mPopContentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                mPopContentView.getContext().getResources().getDisplayMetrics().heightPixels - SizeUtils.dp2px(45));
        // Day is the starting choice, matching the default used in onClick.
        setTxtColor("day");
    }


    /**
     * Clears the selected state and the right-hand drawable on all three rows, then sets both on
     * the row matching type. An unknown type leaves no row marked.
     */
    private void setTxtColor(String type) {
        tv_day.setSelected(false);
        tv_week.setSelected(false);
        tv_month.setSelected(false);
        tv_day.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tv_week.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tv_month.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if ("day".equals(type)) {
            tv_day.setSelected(true);
            tv_day.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.logo_choose, 0);
        } else if ("week".equals(type)) {
            tv_week.setSelected(true);
            tv_week.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.logo_choose, 0);
        } else if ("month".equals(type)) {
            tv_month.setSelected(true);
            tv_month.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.logo_choose, 0);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // These defaults cover any other view id, so such a click reports "day" with the day
        // label.
        String type = "day";
        String title = tv_day.getText().toString();
        switch (v.getId()) {
            case R.id.tv_day:
                title = tv_day.getText().toString();
                break;
            case R.id.tv_week:
                type = "week";
                title = tv_week.getText().toString();
                break;
            case R.id.tv_month:
                type = "month";
                title = tv_month.getText().toString();
                break;
        }
        // The mark moves only when a listener exists. Without one, the tap just dismisses.
        if (onClickListener != null) {
            setTxtColor(type);
            onClickListener.onTypeClick(type, title);
        }
        dismiss();
    }

    public void setOnTypeListener(OnTypeClickListener onTypeListener) {
        this.onClickListener = onTypeListener;
    }

    /**
     * 获取进入动画
     */
    @Override
    protected Animation getEnterAnimation() {
        return PopupAnimUtil.getDefScaleEnterAnim();
    }


    /**
     * 获取退出动画
     */
    @Override
    protected Animation getExitAnimation() {
        return PopupAnimUtil.getDefScaleExitAnim();
    }


    /**
     * 获取PopupWindow的布局ID
     */
    @Override
    protected int getContentView() {
        return R.layout.lay_rank_type;
    }

    /**
     * type is "day", "week" or "month", and title is the text shown on that row.
     */
    public interface OnTypeClickListener {
        void onTypeClick(String type, String title);
    }
}
