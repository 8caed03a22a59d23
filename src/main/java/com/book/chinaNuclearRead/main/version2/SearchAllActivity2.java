/*
 * Runs one global search across six result tabs: e-books, audiobooks, video, live, experts and
 * organisations. initData creates the six fragments, pairs them by index with channel titles in a
 * ViewPager, and asks the presenter for hot words, which onHotwordSuccess puts into a horizontal
 * tag row. A tapped tag, the keyboard search action and the search button all end in search.
 * search reads the box and hands the same text to each tab, and each tab then runs its own query.
 */
package com.book.chinaNuclearRead.main.version2;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ChannelPagerAdapter;
import com.book.chinaNuclearRead.adapter.SearchTagAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.Channel;
import com.book.chinaNuclearRead.main.version2.fragment.SearchBookFragment;
import com.book.chinaNuclearRead.main.version2.fragment.SearchExpertFragment;
import com.book.chinaNuclearRead.main.version2.fragment.SearchLiveFragment;
import com.book.chinaNuclearRead.main.version2.fragment.SearchVideoFragment;
import com.book.chinaNuclearRead.presenter.SearchAll2Presenter;
import com.book.chinaNuclearRead.utils.LayUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Global search: hot words and one result tab per kind. A search passes the text to every tab.
 */
public class SearchAllActivity2 extends BaseActivity<SearchAll2Presenter> implements SearchAll2Presenter.SearchAll2View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.lv_tag)
    RecyclerView lv_tag;
    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    private SearchTagAdapter tagAdapter;
    /**
     * Hot words from the last onHotwordSuccess; null until then, which the tag click handler
     * checks.
     */
    private List<String> tags;
    /**
     * The tabs are held as typed fields as well as in mFragments, so search can call setContent on
     * each without casting.
     */
    private SearchBookFragment bookFragment, abookFragment;
    private SearchVideoFragment videoFragment;
    private SearchLiveFragment liveFragment;
    private SearchExpertFragment expertFragment, organFragment;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();

    @Override
    protected SearchAll2Presenter createPresenter() {
        return new SearchAll2Presenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_all2;
    }

    @Override
    protected void initData() {
        // Both book tabs use showType "0", so they show search results rather than history and
        // stay empty until the first search.
        bookFragment = new SearchBookFragment(ParamContent.EBOOK, "0");
        abookFragment = new SearchBookFragment(ParamContent.ABOOK, "0");
        videoFragment = new SearchVideoFragment();
        liveFragment = new SearchLiveFragment();
        expertFragment = new SearchExpertFragment(ParamContent.EXPERTS);
        organFragment = new SearchExpertFragment(ParamContent.ORGAN);
        // Titles and fragments are matched by index.
        mChannels.add(new Channel("电子书", "1"));
        mChannels.add(new Channel("有声书", "2"));
        mChannels.add(new Channel(getString(R.string.txt_video), "3"));
        mChannels.add(new Channel("直播", "4"));
        mChannels.add(new Channel("专家", "5"));
        mChannels.add(new Channel("机构", "6"));
        mFragments.add(bookFragment);
        mFragments.add(abookFragment);
        mFragments.add(videoFragment);
        mFragments.add(liveFragment);
        mFragments.add(expertFragment);
        mFragments.add(organFragment);
        ChannelPagerAdapter pagerAdapter = new ChannelPagerAdapter(mFragments, mChannels, getSupportFragmentManager());
        vp_content.setAdapter(pagerAdapter);
        // Every tab stays alive, so each can take the search text at once.
        vp_content.setOffscreenPageLimit(mChannels.size());
        // Six tabs do not fit at a fixed width, so the strip scrolls.
        ll_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        LayUtil.setTabView(mContext, ll_tab, vp_content);
        ll_tab.setupWithViewPager(vp_content);

        lv_tag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new SearchTagAdapter(lv_tag, -1);
        lv_tag.setAdapter(tagAdapter);
        tagAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // The bounds check skips the tap when tags is null or shorter than the tapped
                // position.
                if (tags != null && tags.size() > position) {
                    // The tag is marked selected and its text is written into the box first,
                    // because search reads the keyword back from et_search.
                    tagAdapter.setSelectedList(position);
                    et_search.setText(tags.get(position));
                    search();
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search key is consumed (true); other actions return false so the editor
                // handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // Hot words are requested once per initData; the reply arrives in onHotwordSuccess or
        // showError.
        mPresenter.searchHotword();
    }

    /**
     * Trims the box text and, if anything is left, gives it to all six tabs; blank or
     * whitespace-only input shows a toast and leaves every tab as it was. For example "  reactor "
     * reaches the tabs as "reactor". For the two book tabs, setContent resets paging to page 1 and
     * sends a new query at once.
     */
    private void search() {
        String content = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showLong(R.string.search_error);
            return;
        }
        bookFragment.setContent(content);
        abookFragment.setContent(content);
        videoFragment.setContent(content);
        liveFragment.setContent(content);
        expertFragment.setContent(content);
        organFragment.setContent(content);
    }

    @OnClick({R.id.iv_back, R.id.btn_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_search:
                search();
                break;
        }
    }

    @Override
    public void onHotwordSuccess(List<String> list) {
        // The same list backs both the click lookup and the adapter, so tapped positions match hot
        // words.
        tags = list;
        tagAdapter.setData(list);
    }

    @Override
    public void showError(String msg) {
        // After the base handling, the message is also shown as a toast.
        super.showError(msg);
        ToastUtils.showLong(msg);
    }
}
