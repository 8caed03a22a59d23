/*
 * Shows a ranked list of items from RankPresenter.statisticsRead for one sourceType and a period
 * type, and opens a topic or video detail when an item is clicked. The period starts as "day" and
 * is replaced by sticky RANKUPDATE events from EventBus, which fetch again when the fragment is
 * prepared and visible. sourceType comes from the one-argument constructor and is carried across
 * recreation in the saved instance state. initData registers with EventBus and onDestroyView
 * unregisters.
 */
package com.book.chinaNuclearRead.video.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.VideoRankAllAdapter;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.LazyFragment;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.StatisticsReadBean;
import com.book.chinaNuclearRead.bean.StatisticsReadData;
import com.book.chinaNuclearRead.bean.event.CommEvent;
import com.book.chinaNuclearRead.presenter.RankPresenter;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoRankListFragment extends LazyFragment<RankPresenter> implements RankPresenter.RankView {

    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh ;
    @BindView(R.id.lv_content)
    RecyclerView lv_content ;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty ;
    private VideoRankAllAdapter videoAdapter ;
    private List<StatisticsReadBean> videoList ;
    private String type = "day";
    /**
     * Set by the one-argument constructor. When Android recreates the fragment through the
     * no-argument constructor, onCreate restores it from the saved bundle.
     */
    private String sourceType;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_refresh;
    }

    @Override
    protected void initToolbar(Bundle bundle) {

    }

    public VideoRankListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            sourceType = savedInstanceState.getString("sourceType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("sourceType", sourceType);
    }

    public VideoRankListFragment(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    protected RankPresenter createPresenter() {
        return new RankPresenter(this);
    }

    @Override
    protected void initData() {
        // Registering first lets a sticky RANKUPDATE that was already posted be delivered during
        // this call. type then holds the latest period before lazyLoad below makes its request.
        EventBus.getDefault().register(this) ;
        ll_refresh.setEnableRefresh(false);
        // The ranking arrives as one list, so refresh and load-more are both off. The finish calls
        // in the callbacks only end any indicator.
        ll_refresh.setEnableLoadMore(false);

        videoAdapter = new VideoRankAllAdapter(lv_content) ;
        // dp2px converts 10dp to pixels for the device density, which leaves a gap above the first
        // row.
        lv_content.setPadding(0, SizeUtils.dp2px(10), 0, 0);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false));
        lv_content.setAdapter(videoAdapter);

        initListener() ;

        isPre = true ;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // isPre is not cleared here. Every call that passes the check requests again, for the
        // period set last by RANKUPDATE ("day" at first).
        if (isPre && isVisible) {
            mPresenter.statisticsRead(type, sourceType);
        }
    }

    private void initListener() {
        videoAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                if(null != videoList && videoList.size() >= i){
                    // The TOPIC source type opens a topic detail with the item's id and name;
                    // every other type opens the video detail.
                    if(ParamContent.TOPIC.equals(sourceType)){
                        JumpUtils.goTopicDetail(mContext, videoList.get(i).getId(), videoList.get(i).getName());
                    }else{
                        JumpUtils.goVideoDetail(mContext, videoList.get(i).getId(), 1);
                    }
                }
            }
        });
    }

    @Override
    public void onGetSuccess(List<StatisticsReadBean> list) {
        // A non-empty list replaces the shown data and is kept in videoList for clicks. A null or
        // empty list shows the empty view instead.
        if (null != list && list.size() > 0) {
            lv_content.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            videoList = list ;
            videoAdapter.setData(list);
        } else {
            lv_content.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetError(String msg) {
        // An error hides any rows shown before and shows the empty view along with the message.
        lv_content.setVisibility(View.GONE);
        view_empty.setVisibility(View.VISIBLE);
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetSuccess(StatisticsReadData data) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CommEvent event) {
        // event.type must be non-null. The new period is stored even while the fragment is not
        // visible, so the next lazyLoad that passes its check uses it.
        if(event.type.equals(Contents.RANKUPDATE)){
            type = event.res ;
            if (isPre && isVisible) {
                mPresenter.statisticsRead(type, sourceType);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters only if registered, matching the registration in initData. After this,
        // events reach this instance again only once initData registers it anew.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
