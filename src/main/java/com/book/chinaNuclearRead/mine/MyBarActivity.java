/*
 * Shows the user's followed post bars (ParamContent.POSTBAR) in a paged list. Pull-to-refresh
 * stays off, and load-more turns on only while fewer items are held than the server reports. page,
 * pos and list are shared by the load, tap and callback paths. A failed or empty later page rolls
 * page back, and an empty or failed first page swaps the list for an empty view. An item's child
 * click asks the presenter to change its follow state. Its success, or a matching sticky event,
 * reloads from page 1.
 */
package com.book.chinaNuclearRead.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.MyBarAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.FollowBean;
import com.book.chinaNuclearRead.bean.FollowData;
import com.book.chinaNuclearRead.presenter.MyFollowPresenter;
import com.book.chinaNuclearRead.presenter.view.MyFollowView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBarActivity extends BaseActivity<MyFollowPresenter> implements MyFollowView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private MyBarAdapter barAdapter;
    /**
     * page is the last page requested, starting at 1; pos is -1 when no follow change is pending,
     * else the position that asked for one.
     */
    private int page=1,pos=-1;
    /**
     * Set only from a first-page result; later pages are given to the adapter with addMoreData.
     */
    private List<FollowBean> list;

    @Override
    protected MyFollowPresenter createPresenter() {
        return new MyFollowPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }

    @Override
    protected void initData() {
        tv_top_title.setText("我的贴吧");

        // Both gestures start off; onFollowSuccess turns load-more on when more items remain.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        lv_content.addItemDecoration(BGADivider.newBitmapDivider().setSizeDp(1).setColorResource(R.color.color_FAFAFA,false));
        // Padding is set in pixels from 15 dp on each side, so the rows inset from the screen
        // edges.
        lv_content.setPadding(SizeUtils.dp2px(15),0,SizeUtils.dp2px(15),0);
        barAdapter=new MyBarAdapter(lv_content);
        lv_content.setAdapter(barAdapter);
        initListener();
        // The first request always asks for page 1, which fills list and decides whether the empty
        // view shows.
        mPresenter.getMyFollowPage(ParamContent.POSTBAR,page);
    }

    private void initListener(){
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page goes up before the request; onFollowSuccess or onFollowError step it back
                // if that page brings nothing.
                page+=1;
                mPresenter.getMyFollowPage(ParamContent.POSTBAR,page);
            }
        });
        barAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if(list!=null && list.size()>=position){
                    String id = list.get(position).getTargetId();
                    // Status 1 shows the of_the_shelf toast; any other status opens that bar's
                    // post list by its target id.
                    if(list.get(position).getStatus()!=1){
                        JumpUtils.goBarPostList(mContext,id);
                    } else {
                        ToastUtils.showShort(R.string.of_the_shelf);
                    }
                }
            }
        });
        barAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if(list!=null && list.size()>=position){
                    // Remembering the position makes onActFollowSuccess reload the list; with pos
                    // still -1 that callback does nothing.
                    pos=position;
                    mPresenter.actFollow(list.get(position).getTargetId(), 1,ParamContent.POSTBAR);
                }
            }
        });
    }

    @OnClick({R.id.iv_back})
    void onClick(){
        finish();
    }

    @Override
    public void onFollowSuccess(FollowData o) {
        // A null response, null list or empty list shows the empty view and hides the list on the
        // first page; on a later page it undoes the increment and keeps the loaded list.
        if(o==null || o.getList()==null || o.getList().size()<=0){
            if(page==1){
                view_empty.setVisibility(View.VISIBLE);
                ll_refresh.setVisibility(View.GONE);
            } else {
                page--;
            }
        }else {
            view_empty.setVisibility(View.GONE);
            ll_refresh.setVisibility(View.VISIBLE);
            List<FollowBean> list = o.getList();
            if(page==1){
                this.list=list;
                barAdapter.setData(list);
            } else {
                barAdapter.addMoreData(list);
            }
            // Example: totalCount 25 and a first page of 10 gives 10 ≠ 25, so load-more is turned
            // on; when the two counts are equal it is turned off.
            if(o.getTotalCount()==this.list.size()){
                ll_refresh.setEnableLoadMore(false);
            } else {
                ll_refresh.setEnableLoadMore(true);
            }
        }
        // Both indicators are stopped on every result, whichever gesture started the request.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onFollowError(String msg) {
        // Same page handling as an empty result, and it also shows the error text as a toast.
        if(page==1){
            view_empty.setVisibility(View.VISIBLE);
            ll_refresh.setVisibility(View.GONE);
        } else {
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onActFollowSuccess(Object o) {
        // Only a change started from an item click reloads; page goes back to 1 so the list is
        // replaced, not appended to.
        if(-1!=pos){
            page=1;
            mPresenter.getMyFollowPage(ParamContent.POSTBAR,page);
            pos=-1;
        }
    }

    /**
     * Being sticky, the last posted String event is delivered when this subscriber is registered,
     * and it runs on the main thread; only Contents.UPDATEEXPERT reloads page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals(Contents.UPDATEEXPERT)){
            page=1;
            mPresenter.getMyFollowPage(ParamContent.POSTBAR,page);
        }
    }
    /**
     * Required by MyFollowView; this screen takes no action on file or like results.
     */
    @Override
    public void onFileSuccess(File file) {

    }

    @Override
    public void onFileError(String msg) {

    }

    @Override
    public void onLikeSuccess() {

    }
}
