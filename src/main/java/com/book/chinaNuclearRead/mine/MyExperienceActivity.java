/*
 * Shows the user's reading statistics for a chosen period. Four buttons set type to "day", "week",
 * "month" or "year". setType highlights the matching button and asks ReadCountPresenter for that
 * period's figures. onGetSuccess writes the totals and counts into text views and rebuilds the bar
 * chart from parallel x-label and y-value lists.
 */
package com.book.chinaNuclearRead.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.ActivityData;
import com.book.chinaNuclearRead.presenter.ReadCountPresenter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：我的阅历
 */
public class MyExperienceActivity extends BaseActivity<ReadCountPresenter> implements ReadCountPresenter.ReadCountView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.tv_all_time)
    TextView tv_all_time;
    @BindView(R.id.tv_read_time)
    TextView tv_read_time;
    @BindView(R.id.tv_listen_time)
    TextView tv_listen_time;
    @BindView(R.id.tv_class_time)
    TextView tv_class_time;
    @BindView(R.id.tv_read_num)
    TextView tv_read_num;
    @BindView(R.id.tv_listen_num)
    TextView tv_listen_num;
    @BindView(R.id.tv_class_num)
    TextView tv_class_num;
    @BindView(R.id.tv_other_time)
    TextView tv_other_time;
    @BindView(R.id.bar_chart)
    BarChart bar_chart;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_all)
    TextView tv_all;
    /**
     * The value is one of "day", "week", "month" or "year", and tv_all maps to "year". The string
     * is sent to the presenter as is.
     */
    private String type = "day";
    private List<BarEntry> mBarEntries;
    private BarDataSet mBarDataSet;
    private BarData mBarData;

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_experience;
    }

    @Override
    protected ReadCountPresenter createPresenter() {
        return new ReadCountPresenter(this);
    }

    @Override
    protected void initData() {
        tv_top_title.setText("我的阅历");
        // Opening the screen issues the first request, for the default "day" period.
        setType();
    }
    @OnClick({R.id.iv_back, R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.tv_all})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_day:
                type = "day";
                setType();
                break;
            case R.id.tv_week:
                type = "week";
                setType();
                break;
            case R.id.tv_month:
                type = "month";
                setType();
                break;
            case R.id.tv_all:
                type = "year";
                setType();
                break;
        }
    }
    /**
     * All four buttons are deselected first, so exactly one stays highlighted. Every call sends a
     * new request, even when the same period is tapped again.
     */
    private void setType() {
        tv_day.setSelected(false);
        tv_week.setSelected(false);
        tv_month.setSelected(false);
        tv_all.setSelected(false);
        switch (type) {
            case "day":
                tv_day.setSelected(true);
                break;
            case "week":
                tv_week.setSelected(true);
                break;
            case "month":
                tv_month.setSelected(true);
                break;
            case "year":
                tv_all.setSelected(true);
                break;
        }
        mPresenter.getReadCount(type);
    }

    /**
     * Each y value becomes a bar at x equal to its index, and xData supplies the label for that
     * index. Example: yData [5, 0, 12] with xData [a, b, c] gives bars of height 5, 0 and 12 at x
     * 0, 1 and 2, labelled a, b and c. The only caller passes bar_chart, so barChart and bar_chart
     * are the same chart.
     */
    private void initBarData(BarChart barChart, final List<String> xData, List<Integer> yData) {
        // New entry, dataset and data objects are built on each call, so the previous period's
        // bars are replaced rather than added to.
        mBarEntries = new ArrayList<>();
//        取消网格
        bar_chart.setDrawGridBackground(false);
//        初始化数据
        for (int i = 0; i < yData.size(); i++) {
            LogUtils.e(i+"---"+yData.get(i));
            BarEntry entry = new BarEntry(i, yData.get(i));//BarEntry的参数 x，y。表示的是x、y轴对应的坐标。x轴是根据数据的位置来的，Y轴的位置，是根据数据来的
            mBarEntries.add(entry);
        }

        mBarDataSet = new BarDataSet(mBarEntries, "分钟");
        mBarData = new BarData(mBarDataSet);

        mBarData.setBarWidth(0.3f); //设置柱状图的宽度
        // Every bar uses one fixed colour.
        mBarDataSet.setColors(new int[]{Color.parseColor("#9AB4D2")});

        XAxis xAxis = barChart.getXAxis();

        xAxis.setTextColor(getResources().getColor(R.color.color_666));//设置x轴上每个点对应的标签的颜色
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //下方的x轴上设置显示x轴坐标值
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is cut to an int and used as an index into xData. Example: 2.0
                // shows xData[2]. An index at or past xData's size gets an empty label.
                int i = (int) value;
                if (xData.size() > i) {
                    return xData.get(i);
                } else {
                    return "";
                }
            }
        });
        //是否显示左下角的标签
        barChart.getLegend().setEnabled(false);
        xAxis.setLabelRotationAngle(45);//设置x轴字体显示角度
        // There is one label per x value; passing false leaves the axis free to place them, not
        // forced to exactly that count.
        xAxis.setLabelCount(xData.size(),false);

//        初始化Y轴
        initY(bar_chart);

        // A description with empty text replaces the chart library's default description label, so
        // no caption is drawn.
        Description description = new Description();
        description.setText("");
        bar_chart.setDescription(description);//数据描述

        bar_chart.setData(mBarData);
        // invalidate forces a redraw with the new data.
        bar_chart.invalidate();
    }
    private void initY(BarChart barChart) {
        barChart.getAxisLeft().setDrawZeroLine(true);//绘制Y轴的0点基线
//        左Y轴最小值
        barChart.getAxisLeft().setAxisMinimum(0);

        //左Y轴文字颜色
        barChart.getAxisLeft().setTextColor(getResources().getColor(R.color.color_666));

        // The right axis keeps no labels, line or grid, so only the left axis shows values.
        barChart.getAxisRight().setDrawLabels(false);//设置右边Y轴是否显示数据。true是，false否。
        barChart.getAxisRight().setDrawAxisLine(false);
        barChart.getXAxis().setDrawGridLines(false);//不画网格线
        barChart.getAxisRight().setDrawGridLines(false);
    }

    @Override
    public void onGetSuccess(ActivityData data) {
        // A null response leaves the previous figures and chart on screen.
        if (data != null){
            tv_all_time.setText(data.getTimeTotal());
            tv_read_time.setText(data.getEbookTimeTotal());
            tv_listen_time.setText(data.getAbookTimeTotal());
            tv_class_time.setText(data.getVideoSourceTimeTotal());

            // Counts are turned into strings, because TextView.setText with an int would treat the
            // number as a resource id.
            tv_read_num.setText(String.valueOf(data.getEbookCount()));
            tv_listen_num.setText(String.valueOf(data.getAbookCount()));
            tv_class_num.setText(String.valueOf(data.getVideoSourceCount()));
            initBarData(bar_chart, data.getUserReportXList(), data.getUserReportYList());
        }
    }

    @Override
    public void onGetError(String msg) {

    }
}
