/*
 * Searches topics by keyword and shows paged results in one RecyclerView, choosing between two
 * adapters by the "type" intent extra. initData binds the list and listeners. A search from the
 * keyboard action, the search button or load-more calls the presenter's bookTopicGetPage2 with the
 * shared page counter, the type and the trimmed keyword. The presenter reports back through
 * onGetPageSuccess or onGetError. The page field is the state these paths share: the search button
 * and any text edit set it to 1, load-more raises it before the request, and an error on a later
 * page lowers it again. Both adapters receive every page of results, but only the attached one
 * drives the load-more check.
 */
package com.book.chinaNuclearRead.book.topic;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.TopicAdapter;
import com.book.chinaNuclearRead.adapter.TopicMainListAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.TopicBean;
import com.book.chinaNuclearRead.bean.TopicData;
import com.book.chinaNuclearRead.presenter.TopicListPresenter;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题搜索
 */
public class SearchTopicActivity extends BaseActivity<TopicListPresenter> implements TopicListPresenter.TopicListView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.btn_search)
    Button btn_search;
    /**
     * Shown in place of ll_refresh when the first page returns no rows or fails.
     */
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;
    //刷新布局
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout ll_refresh;
    //内容列表
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    /**
     * Attached for every type other than ParamContent.TOPIC, yet it still receives each result
     * page alongside topicMainListAdapter.
     */
    private TopicAdapter adapter;
    /**
     * Attached only when type equals ParamContent.TOPIC; on page 1 it is given its own copy of the
     * rows.
     */
    private TopicMainListAdapter topicMainListAdapter;
    /**
     * 1-based page number sent with each request; onGetPageSuccess and onGetError compare it with
     * 1 to decide between replacing rows and appending them.
     */
    private int page = 1;
    /**
     * Holds the first page's rows as given to adapter; later pages are appended through the
     * adapters instead of through this list.
     */
    private List<TopicBean> list;
    //搜索
    private String searchContent;
    //列表类型，ParamContent.TOPIC 时使用 topicMainListAdapter
    private String type;

    @Override
    protected int getLayoutId(){
        return R.layout.comm_search;
    }

    @Override
    protected TopicListPresenter createPresenter(){
        return new TopicListPresenter(this);
    }

    @Override
    protected void initData(){
        // The "type" extra is passed on to every bookTopicGetPage2 call and picks the adapter
        // below; getExtras() is dereferenced directly, so the launching intent has to carry
        // extras.
        type=getIntent().getExtras().getString("type");
        // Pull-to-refresh is off; only load-more is used, and onGetPageSuccess turns it on or off.
        ll_refresh.setEnableRefresh(false);
        // Both adapters are built on the same RecyclerView, though only one is attached below;
        // initListener sets click handlers on both.
        adapter=new TopicAdapter(lv_content);
        topicMainListAdapter=new TopicMainListAdapter(lv_content);
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        if(ParamContent.TOPIC.equals(type)){
            // For the topic list the RecyclerView fills the refresh layout with zero side margins.
            SmartRefreshLayout.LayoutParams lp = new SmartRefreshLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.leftMargin = SizeUtils.dp2px(0);
            lp.rightMargin = SizeUtils.dp2px(0);
            lv_content.setLayoutParams(lp);
            lv_content.setAdapter(topicMainListAdapter);
        }else{
            lv_content.setAdapter(adapter);
        }
        // Runs after both adapters exist, because initListener registers click listeners on each
        // of them.
        initListener();
    }

    private void initListener(){
        //搜索框
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit resets to the first page, so the next keyboard search starts over
                // instead of continuing the previous keyword's paging.
                page=1;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v,
                                          int actionId,
                                          KeyEvent askedEvent) {
                // 仅当 actionId 为 UNSPECIFIED 或 SEARCH 时触发
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 处理事件
                    String key=et_search.getText().toString().trim();
                    // An empty or blank keyword only shows a toast; no request goes out.
                    if(TextUtils.isEmpty(key)){
                        ToastUtils.showLong(R.string.search_error);
                    }else{
                        // Unlike the search button, this path sends the current page value as it
                        // stands; it is 1 after any edit through onTextChanged.
                        mPresenter.bookTopicGetPage2(page,type, key);
                    }
                    // Returning true consumes the action, so the IME does not run its default
                    // handling.
                    return true;
                }else{
                    return false;
                }
            }
        });
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //搜索框
                String key=et_search.getText().toString().trim();
                if(TextUtils.isEmpty(key)){
                    ToastUtils.showLong(R.string.search_error);
                }else{
                    // page is raised before the request; if this page fails, onGetError lowers it
                    // again, e.g. a failing page 2 leaves page at 1.
                    page++;
                    mPresenter.bookTopicGetPage2(page, type,key);
                }
            }
        });
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                // The position check ignores a click index at or past the current item count.
                if(i<adapter.getItemCount()){
                    JumpUtils.goTopicDetail(mContext,adapter.getItem(i).getId(), adapter.getItem(i).getTopicName());
                }
            }
        });
        topicMainListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only taps on the ll_more child of a row navigate; taps on other children are
                // ignored.
                if(childView.getId()==R.id.ll_more){
                    if(position<topicMainListAdapter.getItemCount()) {
                        //查看更多
                        TopicBean topicBean = topicMainListAdapter.getItem(position);
                        JumpUtils.goTopic(mContext, topicBean.getId(), topicBean.getTopicName(), topicBean.getTopicContent(), topicBean.getType());
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_search})
    void onClick(View v){
        switch(v.getId()){
            case R.id.btn_search:
                // A button search always starts over at page 1, so its result replaces the list
                // instead of appending to it.
                page=1;
                //搜索框
                String key=et_search.getText().toString().trim();
                if(TextUtils.isEmpty(key)){
                    ToastUtils.showLong(R.string.search_error);
                }else{
                    mPresenter.bookTopicGetPage2(page, type,key);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetPageSuccess(TopicData data){
        // Null data, a null list or an empty list on page 1 hides the list and shows the empty
        // view; a later page keeps the rows already shown.
        if(data != null && data.getList() != null && data.getList().size() > 0){
            ll_refresh.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            List<TopicBean> pageList=data.getList();
            // Page 1 replaces both adapters' data; topicMainListAdapter is handed a separate
            // ArrayList copy of the rows, not the list given to adapter.
            if(page == 1){
                list=pageList;
                adapter.setData(list);
                topicMainListAdapter.setData(new ArrayList<>(list));
            }else{
                // Later pages are appended to both adapters, whichever one is attached.
                adapter.addMoreData(pageList);
                topicMainListAdapter.addMoreData(pageList);
            }
            // Load-more turns off once the attached adapter's item count equals the server's total,
            // e.g. total 25 and 25 items held.
            if(data.getTotalCount() == lv_content.getAdapter().getItemCount()){
                ll_refresh.setEnableLoadMore(false);
            }else{
                ll_refresh.setEnableLoadMore(true);
            }
        }else if(page == 1){
            ll_refresh.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
        // Both finish calls run on every outcome, so the refresh or load-more footer stops even
        // when no rows came back.
        ll_refresh.finishRefresh();
        ll_refresh.finishLoadMore();
    }

    @Override
    public void onGetError(String errorMessage){
        // On page 1 an error shows the empty view; on later pages it undoes the page++ made
        // in onLoadMore and stops the load-more footer.
        if(page == 1){
            ll_refresh.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }else{
            page--;
            ll_refresh.finishLoadMore();
        }
    }
}
