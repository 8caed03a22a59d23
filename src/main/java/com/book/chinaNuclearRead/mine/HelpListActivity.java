/*
 * Shows a list of help entries, titled as score rules when the launching intent's "type" extra is
 * "scoreDesc" and as the help center otherwise. initData sets the title, wires the adapter, and
 * asks HelpPresenter for the list for that type. The presenter answers through onHelpListSuccess
 * or showError, which switch between the list and the empty view. The stored list and the type are
 * shared with the item click handler, which forwards both to the details screen.
 */
package com.book.chinaNuclearRead.mine;

import android.os.Bundle;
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
import com.book.chinaNuclearRead.adapter.HelpAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.HelpData;
import com.book.chinaNuclearRead.presenter.HelpPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.List;

//帮助-列表
public class HelpListActivity extends BaseActivity<HelpPresenter> implements HelpPresenter.HelpView {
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

    private HelpAdapter helpAdapter;
    private String type;//type，scoreDesc：积分规则；其他：帮助中心
    /**
     * Set only by a non-empty success result, so it stays null until such a result arrives, and
     * the click handler depends on that.
     */
    private List<HelpData> list;

    @Override
    protected HelpPresenter createPresenter() {
        return new HelpPresenter(this);
    }

    @Override
    protected void initData() {
        type = getIntent().getExtras().getString("type");
        if("scoreDesc".equals(type)){
            tv_top_title.setText("积分规则");
        }else{
            tv_top_title.setText("帮助中心");
        }

        // Both pull gestures are off, so the list is fetched once per screen, with no
        // pull-to-refresh and no paging.
        ll_refresh.setEnableLoadMore(false);
        ll_refresh.setEnableRefresh(false);

        helpAdapter = new HelpAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.addItemDecoration(BGADivider.newBitmapDivider().setSizeDp(1)
                .setColorResource(R.color.color_FAFAFA, false));
        lv_content.setAdapter(helpAdapter);

        // The request is sent after the adapter is attached, so the success callback can hand its
        // data straight to it.
        mPresenter.helpList(type);

        helpAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Navigation happens only once a non-empty list has been stored.
                if(list != null && list.size() >= position){
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    // Forwards the screen's type together with the tapped HelpData, which is put
                    // in as a Serializable.
                    bundle.putSerializable("data", list.get(position));
                    startActivity(HelpDetailsActivity.class,bundle);
                }
            }
        });
    }

    @OnClick({R.id.iv_back})
    void onClick() {
        finish();
    }

    @Override
    public void onHelpListSuccess(List<HelpData> list) {
        // A null or empty result is shown like a failure: the refresh container is hidden, the
        // empty view appears, and the earlier list field is left as it was.
        if(list != null && list.size() > 0){
            this.list = list;

            helpAdapter.setData(list);
            ll_refresh.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
        }else{
            ll_refresh.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String msg) {
        // After the base class handles the error, the message is shown as a long toast and the
        // empty view replaces the list.
        super.showError(msg);
        ToastUtils.showLong(msg);
        ll_refresh.setVisibility(View.GONE);
        view_empty.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_list;
    }
}
