/*
 * Shows a topic's details together with its live sessions. The topic id comes from the launching
 * intent's extras. On start, one request fetches the details, which fill the banner image, the
 * HTML content shown in the web view and the live URL, and another fetches page 1 of the live
 * list. Two tabs switch between a "current live" panel, whose button opens the live URL in
 * CommUrlActivity, and a history list with pull-to-refresh and load-more paging. The type field
 * records the chosen tab, and setBtnStatus applies it to the views. It first runs once the details
 * arrive.
 */
package com.book.chinaNuclearRead.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.LiveActivityAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.bean.LiveBean;
import com.book.chinaNuclearRead.bean.LiveData;
import com.book.chinaNuclearRead.bean.VoteBean;
import com.book.chinaNuclearRead.bean.WorksData;
import com.book.chinaNuclearRead.main.CommUrlActivity;
import com.book.chinaNuclearRead.presenter.EssayPresenter;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.book.chinaNuclearRead.utils.StaticUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

/*
* 话题内直播列表
* 详情与直播列表一起
* */
public class LiveActivity extends BaseActivity<EssayPresenter> implements EssayPresenter.EssayView {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_top_title)
    TextView tv_top_title;

    @BindView(R.id.iv_img)
    ImageView iv_img;

    @BindView(R.id.web_view)
    WebView web_view;

    @BindView(R.id.tv_curr_live)
    TextView tv_curr_live;

    @BindView(R.id.tv_history_live)
    TextView tv_history_live;

    @BindView(R.id.ll_curr)
    LinearLayout ll_curr;

    @BindView(R.id.tv_go)
    TextView tv_go;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout ll_refresh;

    @BindView(R.id.lv_live)
    RecyclerView lv_live;

    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    /**
     * setBtnStatus treats 2 as history and any other value as current live.
     */
    private int type = 1;//1直播，2历史
    /**
     * The page counter starts at 1. Load-more raises it before the request, and a failed later
     * page steps it back.
     */
    private int page = 1;
    private String id;
    /**
     * Set from the details response. Until that response arrives it is null, and tapping the go
     * button then passes a null "url".
     */
    private String url;//直播地址
    /**
     * Taken from the response to page 1. The item click handler reads rows from it by position.
     */
    private List<LiveBean> liveList;
    private LiveActivityAdapter liveAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_live;
    }

    @Override
    protected EssayPresenter createPresenter() {
        return new EssayPresenter(this);
    }

    @Override
    protected void initData() {
        // The caller must pass a Bundle holding "id", as AllActivityListActivity does. getExtras()
        // returns null when the intent has no extras, and this line then throws.
        id = getIntent().getExtras().getString("id");
        initWebView();
        ll_refresh.setEnableRefresh(true);
        // Load-more is off until the first page shows that more sessions remain.
        ll_refresh.setEnableLoadMore(false);
        liveAdapter = new LiveActivityAdapter(lv_live);
        lv_live.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lv_live.setAdapter(liveAdapter);

        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter rises before the request. onGetLiveError steps it back if the
                // request fails.
                page++;
                mPresenter.getLiveSourcePage(page, id);
            }
        });
        ll_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads the list from page 1 with the same topic id, so the rows are
                // replaced.
                page = 1;
                mPresenter.getLiveSourcePage(page, id);
            }
        });

        liveAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (liveList != null && liveList.size() >= position) {
                    int status = liveList.get(position).getStatus();
                    // Items whose course type is "course" open the live detail by id. All others
                    // go to StaticUtil.setLiveJump with their status, view URL and id, plus 0.
                    if ("course".equals(liveList.get(position).getCourseType())) {
                        JumpUtils.goLiveDetail(mContext, liveList.get(position).getId());
                    } else {
                        StaticUtil.setLiveJump(mContext, status, liveList.get(position).getViewUrl(), liveList.get(position).getId(), 0);
                    }
                }
            }
        });

        // The two requests are independent, and their callbacks may arrive in either order.
        mPresenter.getVoteTheme(id);//获取详情
        mPresenter.getLiveSourcePage(page, id);//直播列表
    }

    private void initWebView() {
        // The settings come from the com.tencent.smtt WebView, not from android.webkit.
        WebSettings webSetting = web_view.getSettings();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // This mode lets an https page load http resources. The constant comes from
            // android.webkit.WebSettings, and it is applied only on API 21 and above.
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //支持通过JS打开新窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //编码
        webSetting.setDefaultTextEncodingName("utf-8");
        //将图片调整到适合WebView的大小
        webSetting.setLoadWithOverviewMode(true);
        //支持缩放
        webSetting.setSupportZoom(true);
        //支持通过JS打开新窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持JS
        webSetting.setJavaScriptEnabled(true);
        //加载缓存
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // JavaScript may open new windows, and multiple windows are allowed.
        webSetting.setSupportMultipleWindows(true);
        webSetting.setDisplayZoomControls(false);
        // A transparent background lets the layout behind show through around the HTML content.
        web_view.setBackgroundColor(Color.TRANSPARENT);
        web_view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        web_view.setVerticalScrollBarEnabled(false);
        web_view.setHorizontalScrollBarEnabled(false);
        webSetting.getUserAgentString();
        // With wide viewport off, the page lays out at the view's own width.
        webSetting.setUseWideViewPort(false);
    }

    private void setBtnStatus() {
        // History shows the paged list and hides the current-live panel. Every other type does the
        // reverse.
        if (2 == type) {
            tv_curr_live.setSelected(false);
            tv_history_live.setSelected(true);
            ll_curr.setVisibility(View.GONE);
            ll_refresh.setVisibility(View.VISIBLE);
        } else {
            tv_curr_live.setSelected(true);
            tv_history_live.setSelected(false);
            ll_curr.setVisibility(View.VISIBLE);
            ll_refresh.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_curr_live, R.id.tv_history_live, R.id.tv_go})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                this.finish();
                break;
            case R.id.tv_curr_live:
                type = 1;
                setBtnStatus();
                break;
            case R.id.tv_history_live:
                type = 2;
                setBtnStatus();
                break;
            case R.id.tv_go:
                // The go button hands the live URL from the details response to CommUrlActivity
                // under the key "url".
                Bundle bundle = new Bundle();
                bundle.putString("url", this.url);
                startActivity(CommUrlActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onGetDetailsSuccess(VoteBean bean) {
        // When the details are null, nothing here runs, so setBtnStatus is not called and the
        // panels keep their visibility from the layout.
        if (bean != null) {
            url = bean.getLiveViewUrl();
            ImageUtil.loadImage(bean.getThemeImg(), iv_img);
            //详情
            String html = "<html><header>" + Contents.css + "</header>" + bean.getThemeContent() + "</html>";
            web_view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

            // This applies the current type: 1 unless a tab was tapped before the details arrived.
            setBtnStatus();
        }

    }

    /**
     * A failed details request leaves the image, the web view and the panels as the layout defines
     * them.
     */
    @Override
    public void onGetError(String msg) {

    }

    /*
     * 直播
     * */
    @Override
    public void onGetLivePageSuccess(LiveData bean) {
        // There are three outcomes: rows came back; an empty first page shows the empty view; an
        // empty later page turns load-more off and leaves the page number as requested.
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            lv_live.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            List<LiveBean> list = bean.getList();
            // Page 1 replaces the adapter data and the liveList reference. Later pages are
            // appended to the adapter.
            if (page == 1) {//赋值
                liveList = list;
                liveAdapter.setData(list);
            } else {//添加
                liveAdapter.addMoreData(list);
            }
            // For example, a total of 12 with 12 sessions held turns load-more off, while 5 of 12
            // keeps it on.
            if (bean.getTotalCount() == liveList.size()) {//最后一页
                ll_refresh.setEnableLoadMore(false);
            } else {
                ll_refresh.setEnableLoadMore(true);
            }
        } else if (page == 1) {
            lv_live.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        } else {
            ll_refresh.setEnableLoadMore(false);
        }
        // Both spinners are stopped on every path, since the request may have come from either a
        // refresh or a load-more.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetLiveError(String msg) {
        // A failed page 1 leaves the counter at 1. A failed later page steps it back so the next
        // load-more asks for the same page.
        if (page != 1) {//加载更多失败，回退页码
            page = page - 1;
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }


    @Override
    public void onVoteItemSuccess(WorksData bean) {

    }

    @Override
    public void onVoteItemError(String msg) {

    }

    @Override
    public void onVoteSuccess(String msg) {

    }

    @Override
    public void onVoteRankSuccess(WorksData bean) {

    }

    @Override
    public void onVoteRankError(String msg) {

    }
}
