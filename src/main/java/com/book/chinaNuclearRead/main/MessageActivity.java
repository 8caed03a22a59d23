/*
 * Shows a paged list of notices. initData asks the presenter for page 1, each load-more asks for
 * the next page, and the results come back through the NoticeView callbacks onMessageSuccess and
 * onMessageError. The fields page and count track the last requested page and the number of rows
 * shown, and together they decide when load-more switches off and when the empty view replaces the
 * list.
 */
package com.book.chinaNuclearRead.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.NoticeBean;
import com.book.chinaNuclearRead.bean.NoticeData;
import com.book.chinaNuclearRead.presenter.MessagePresenter;
import com.book.chinaNuclearRead.presenter.view.NoticeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * In-app messages (站内信), one page at a time.
 */
public class MessageActivity extends BaseActivity<MessagePresenter> implements NoticeView {

    /**
     * Filled by the generated binding from the layout returned by getLayoutId, so every id here
     * must exist in that layout.
     */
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

    private NoticeAdapter adapter;
    /**
     * The page number last requested. It starts at 1, goes up before each load-more request, and
     * goes back down when a later page fails.
     */
    private int page = 1;
    /**
     * Rows shown so far. It is compared with the server's total to decide whether more pages
     * remain.
     */
    private int count;

    @Override
    protected MessagePresenter createPresenter() {
        // Hands the activity to the presenter as its NoticeView, so results arrive at the
        // callbacks below.
        return new MessagePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }

    /**
     * The title of the list; SystemActivity shows the same list under its own title.
     */
    protected String getTitleText() {
        return "站内信";
    }

    @Override
    protected void initData() {
        tv_top_title.setText(getTitleText());
        // Pull-to-refresh stays off for good. Load-more also starts off and is switched on only by
        // a successful page that leaves rows unshown.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.addItemDecoration(BGADivider.newBitmapDivider().setSizeDp(1)
                .setColorResource(R.color.color_FAFAFA, false));
        adapter = new NoticeAdapter(lv_content);
        lv_content.setAdapter(adapter);
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.messageGetPage(page);
            }
        });
        // The first request; later requests come only from the load-more listener.
        mPresenter.messageGetPage(page);
    }

    @OnClick({R.id.iv_back})
    void onClick(View view) {
        // Only the back button is bound to this handler, so every other id falls through.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onMessageSuccess(NoticeData data) {
        // A null response, a null list or an empty list all count as no data.
        if (null != data && null != data.getList() && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            ll_refresh.setVisibility(View.VISIBLE);
            List<NoticeBean> list = data.getList();
            // Page 1 resets the running count and replaces the adapter's rows; later pages append.
            // Example: with a total of 25 and 10 rows per page, count goes 10, 20, 25, and
            // load-more turns off after the third page.
            if (page == 1) {
                count = 0;
                adapter.setData(list);
            } else {
                adapter.addMoreData(list);
            }
            count += list.size();
            // Load-more stays on while the rows shown differ from the server's total.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != count);
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            ll_refresh.setVisibility(View.GONE);
        }
        // Both indicators are stopped because the response may answer either the first load or a
        // load-more.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onMessageError(String info) {
        // A failed later page is asked for again on the next load-more.
        if (page != 1) {
            page--;
        }
        ToastUtils.showLong(info);
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onSaveSuccess(Object data) {

    }

    @Override
    public void showError(String msg) {
        // General presenter errors share the same rollback and toast as message errors.
        onMessageError(msg);
    }

    /**
     * Title, text and date of one message.
     */
    static class NoticeAdapter extends BGARecyclerViewAdapter<NoticeBean> {
        /**
         * Each row is inflated from item_notice, which must contain the three ids filled below.
         */
        NoticeAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.item_notice);
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, int position, NoticeBean model) {
            // Called by the adapter for each visible row, with the model at that position.
            helper.setText(R.id.tv_title, model.getTitle());
            helper.setText(R.id.tv_content, model.getContent());
            helper.setText(R.id.tv_date, model.getDateTime());
        }
    }
}
