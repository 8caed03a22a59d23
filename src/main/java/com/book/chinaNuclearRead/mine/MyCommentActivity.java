/*
 * Lists the user's comments page by page. initData requests page 1 through MyCommentPresenter,
 * which answers through onCommentSuccess or onCommentError. The page counter is shared state: it
 * is raised before each load-more request and read by the callbacks to decide between replacing
 * and appending. Load-more is switched on only while the server's total count differs from the
 * items held. Tapping an item navigates by its link id, or shows a toast when the item has none.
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
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.MyCommentAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.CommentBean;
import com.book.chinaNuclearRead.bean.CommentData;
import com.book.chinaNuclearRead.presenter.MyCommentPresenter;
import com.book.chinaNuclearRead.presenter.view.MyCommentView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class MyCommentActivity extends BaseActivity<MyCommentPresenter> implements MyCommentView {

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
    private MyCommentAdapter commentAdapter;
    private List<CommentBean> commentList;
    /**
     * The page number starts at 1. It is incremented before a load-more request and decremented
     * when that later page comes back empty or fails, so the next attempt asks for the same page.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }

    @Override
    protected MyCommentPresenter createPresenter() {
        return new MyCommentPresenter(this);
    }

    @Override
    protected void initData() {
        tv_top_title.setText(R.string.txt_my_comment);
        // Both gestures start disabled. Load-more is enabled only by onCommentSuccess, once a
        // response shows there are more items than are held.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        commentAdapter = new MyCommentAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        // Items are separated by 10dp dividers in the given colour.
        lv_content.addItemDecoration(BGADivider.newBitmapDivider().setSizeDp(10).setColorResource(R.color.color_FAFAFA, false));
        lv_content.setAdapter(commentAdapter);
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The increment must come before the request, because the callbacks read page to
                // tell a first load from an appended one.
                page++;
                mPresenter.getCommentPage(page);
            }
        });
        commentAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // The tapped position indexes into commentList, which is assigned from the first
                // page's response. Items with a null or empty link id show a toast instead of
                // opening anything.
                if (commentList != null && commentList.size() >= 0){
                    CommentBean bean = commentList.get(position);
                    if (bean.getLinkId() != null && !"".equals(bean.getLinkId())){
                        JumpUtils.goMyComment(mContext, bean.getLinkId(), bean.getType());
                    }else {
                        ToastUtils.showLong("资源已下架");
                    }
                }
            }
        });
        // The first load; page is still 1 here, so its result replaces the list.
        mPresenter.getCommentPage(page);
    }
    @OnClick({R.id.iv_back})
    void onClick() {
        finish();
    }

    @Override
    public void onCommentSuccess(CommentData commentData) {
        // On the first page, a null response, a missing list or an empty list all hide the list and
        // show the empty layout. On a later page they end further loads and keep the list shown.
        if (commentData != null && commentData.getList()!= null && commentData.getList().size() > 0){
            ll_refresh.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            List<CommentBean> newData = commentData.getList();
            if (page == 1){
                commentList = newData;
                commentAdapter.setData(newData);
            }else {
                commentAdapter.addMoreData(newData);
            }
            // Example: with a total of 25 and 25 items held, load-more is turned off; with 25 and
            // 10, it stays on.
            if (commentData.getTotalCount() == commentList.size()){
                ll_refresh.setEnableLoadMore(false);
            }else {
                ll_refresh.setEnableLoadMore(true);
            }
        }else if (page == 1){
            ll_refresh.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }else {
            page--;
            ll_refresh.setEnableLoadMore(false);
        }
        // Both finish calls are made because this one callback answers the initial load and
        // load-more alike.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onCommentError(String msg) {
//        首页无数据，显示空布局
        if (page == 1){
            ll_refresh.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }else {
            // A failed later page rolls the counter back but leaves load-more enabled, unlike the
            // empty-page case, so the user can retry.
            page--;
        }
        ToastUtils.showLong(msg);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }
}
