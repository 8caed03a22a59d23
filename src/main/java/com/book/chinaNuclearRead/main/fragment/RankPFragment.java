/*
 * Shows a ranking list plus the current user's own ranking row, loaded through Rank1Presenter for
 * a stored type string. The type can change through setType or a sticky CommEvent. Each path
 * stores the type first and sends a request only once both isPre and isVisible are true. Results
 * come back to onGetSuccess or onGetError, which switch between the list, the user row and the
 * empty view. The EventBus registration made in initData is released in onDestroyView.
 */
package com.book.chinaNuclearRead.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGADivider;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.RankPAdapter;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.LazyFragment;
import com.book.chinaNuclearRead.bean.WorksBean;
import com.book.chinaNuclearRead.bean.WorksData;
import com.book.chinaNuclearRead.bean.event.CommEvent;
import com.book.chinaNuclearRead.presenter.Rank1Presenter;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.view.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 排行榜
 * */
public class RankPFragment extends LazyFragment<Rank1Presenter> implements Rank1Presenter.RankView{

    private RankPAdapter adapter;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.rl_my)
    RelativeLayout rl_my;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private List<WorksBean> worksList;

    /**
     * Type sent to the presenter. It starts as "day" and is replaced by setType or a RANKUPDATE
     * event.
     */
    private String type="day";

    @Override
    protected Rank1Presenter createPresenter() {
        return new Rank1Presenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // A sticky RANKUPDATE event already posted is delivered as soon as this registers. isPre
        // is still false at that point, so it only stores type, and the lazyLoad below then
        // requests that type.
        EventBus.getDefault().register(this);
        adapter = new RankPAdapter(lv_content);
        lv_content.addItemDecoration(BGADivider.newBitmapDivider().setSizeDp(1).setMarginLeftDp(15).setColorResource(R.color.color_EAEAEA,false));
        lv_content.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        lv_content.setAdapter(adapter);
        // isPre is set only after the adapter is attached, so no result can arrive before the list
        // can show it. lazyLoad still waits for visibility.
        isPre = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isPre || !isVisible) {
            return;
        }
        // Each lazy load asks for the type stored last by setType or an event ("day" at first).
        mPresenter.getReadCountDay(type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_rank_p;
    }


    /**
     * The type is stored even when the request is skipped, and the next lazyLoad asks for it.
     */
    public void setType(String type) {
        this.type=type;
        if (!isPre || !isVisible) {
            return;
        }
        mPresenter.getReadCountDay(type);
    }

    @Override
    public void onGetSuccess(WorksData o) {
        // A null result is handled like an error: the user row and list are hidden and the empty
        // view is shown.
        if (o!=null){
            if (o.getMyRanking()!=null){
                WorksBean myRanking = o.getMyRanking();
                rl_my.setVisibility(View.VISIBLE);
                ImageUtil.loadImageUser(myRanking.getUserImg(),iv_head);
                tv_name.setText(myRanking.getUserName());
                // Ranking and longSec are joined with a bar; for example, 3 and 120 give "3 |
                // 120".
                tv_time.setText(myRanking.getRanking()+" | "+myRanking.getLongSec());
                tv_score.setText(myRanking.getPercent());
            }else {
                rl_my.setVisibility(View.GONE);
            }
            // The list stays visible whatever rankingList holds. The empty view appears only for a
            // null result or an error.
            lv_content.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            worksList=o.getRankingList();
            adapter.setData(worksList);
        }else {
            rl_my.setVisibility(View.GONE);
            lv_content.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetError(String o) {
        rl_my.setVisibility(View.GONE);
        lv_content.setVisibility(View.GONE);
        view_empty.setVisibility(View.VISIBLE);
    }

    /*
     * 头部切换时间
     * */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CommEvent event) {
        // Events of any other type are ignored. For RANKUPDATE the new type is stored before the
        // visibility check, so a hidden fragment requests it on its next lazyLoad.
        if (event.type.equals(Contents.RANKUPDATE)){
            type=event.res;
            if (!isPre||!isVisible){
                return;
            }
            mPresenter.getReadCountDay(type);
        }
    }

    @Override
    public void onDestroyView() {
        // This pairs with the register call in initData. The check skips unregistering when this
        // fragment is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
