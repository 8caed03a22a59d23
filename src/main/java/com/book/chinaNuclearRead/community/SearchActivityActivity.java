/*
 * Runs a keyword search over activities, ten results a page, and opens a tapped result by its
 * source type. The search button resets paging and sends the trimmed keyword with the current
 * type; load more repeats the request for the next page with the same keyword. Results return
 * through onSearchSuccess, and failures through showError, which also rolls the page back. The
 * keyWord, type and page fields carry the query between the button, the load-more listener and the
 * callbacks.
 */
package com.book.chinaNuclearRead.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.activity.LiveActivity;
import com.book.chinaNuclearRead.adapter.SearchActivityAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.bean.SearchData;
import com.book.chinaNuclearRead.bean.SearchData2;
import com.book.chinaNuclearRead.presenter.SearchAllPresenter;
import com.book.chinaNuclearRead.presenter.view.SearchAllView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * Activity keyword search, within the optional "type" extra (topic/vote/survey/questionnaire/
 * study), otherwise over all activities; a tap opens the activity by its type.
 */
public class SearchActivityActivity extends BaseActivity<SearchAllPresenter> implements SearchAllView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private int page = 1;
    private String keyWord;
    /**
     * Default scope when the launching intent carries no non-empty "type" extra.
     */
    private String type = ParamContent.ACTIVITY;
    private SearchActivityAdapter adapter;
    private List<SearchBean> list;

    @Override
    protected SearchAllPresenter createPresenter() {
        return new SearchAllPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_search;
    }

    @Override
    protected void initData() {
        // An empty string extra is ignored, so the default scope stays.
        if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("type"))) {
            type = getIntent().getExtras().getString("type");
        }
        // Pull-to-refresh is never enabled; load more is turned on only after a results page shows
        // that more remain.
        ll_refresh.setEnableRefresh(false);
        ll_refresh.setEnableLoadMore(false);
        adapter = new SearchActivityAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.setAdapter(adapter);
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reuses the keyword of the last accepted search, not whatever the field holds
                // now.
                page++;
                mPresenter.indexSearch(keyWord, type, page, 10);
            }
        });
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (list == null || list.size() <= position) {
                    return;
                }
                String id = list.get(position).getId();
                String sourceType = list.get(position).getSourceType();
                // Topic and study share the essay detail screen, and survey and questionnaire
                // share the survey screen, each passing its source type; a live item opens
                // LiveActivity with the id; any other type does nothing.
                if (ParamContent.TOPIC.equals(sourceType) || ParamContent.STUDY.equals(sourceType)) {
                    JumpUtils.goEssayDetails(mContext, id, sourceType);
                } else if (ParamContent.VOTE.equals(sourceType)) {
                    JumpUtils.goVoteDetail(mContext, id);
                } else if (ParamContent.SURVEY.equals(sourceType) || ParamContent.QUESTIONNAIRE.equals(sourceType)) {
                    JumpUtils.goSurveyDetail(mContext, id, sourceType);
                } else if (ParamContent.LIVE.equals(sourceType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    startActivity(LiveActivity.class, bundle);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_search:
                // The trimmed text is stored before the check, so a blank entry replaces keyWord
                // even though no request is sent.
                keyWord = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    showToast(getString(R.string.search_error));
                } else {
                    // A new search always starts from page 1 so its success replaces the list.
                    page = 1;
                    mPresenter.indexSearch(keyWord, type, page, 10);
                }
                break;
        }
    }

    @Override
    public void onSearchSuccess(SearchData data) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            view_empty.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            if (page == 1) {
                list = data.getList();
                adapter.setData(list);
            } else {
                adapter.addMoreData(data.getList());
            }
            // Example: totalCount 42 against 10 listed keeps load more on; equal counts turn it
            // off.
            ll_refresh.setEnableLoadMore(data.getTotalCount() != list.size());
        } else if (page == 1) {
            view_empty.setVisibility(View.VISIBLE);
            lv_content.setVisibility(View.GONE);
        }
        ll_refresh.finishLoadMore();
    }

    /**
     * The second result shape is not used on this screen.
     */
    @Override
    public void onSearchSuccess(SearchData2 data) {
    }

    @Override
    public void onActFollowSuccess(Object data) {
    }

    @Override
    public void showError(String msg) {
        // Runs the base handling first, then steps a failed later page back so the next load more
        // requests it again, e.g. page 4 fails and page becomes 3.
        super.showError(msg);
        if (page != 1) {
            page--;
        }
        showToast(msg);
        ll_refresh.finishLoadMore();
    }
}
