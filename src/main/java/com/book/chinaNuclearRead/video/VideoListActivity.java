/*
 * Builds a tabbed video list. initData reads the recommendFlag and id extras, sets the title and
 * asks the presenter for the video category list. onCategorySuccess then creates one channel and
 * one VideoList2Fragment per category, with an extra all-categories entry first, gives them to a
 * ChannelPagerAdapter and opens the tab whose category id equals id. Presenter errors appear as a
 * long toast, and the other view callbacks do nothing here.
 */
package com.book.chinaNuclearRead.video;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ChannelPagerAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.Channel;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.VideoBean;
import com.book.chinaNuclearRead.bean.VideoData;
import com.book.chinaNuclearRead.presenter.VideoListPresenter;
import com.book.chinaNuclearRead.presenter.view.VideoListView;
import com.book.chinaNuclearRead.utils.LayUtil;
import com.book.chinaNuclearRead.video.fragment.VideoList2Fragment;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Video list for all, "hot" or "new" videos (recommendFlag extra): one tab per video category,
 * "全部" first, each a VideoList2Fragment(cateId, recommendFlag). The optional id extra selects the
 * category tab at start.
 */
public class VideoListActivity extends BaseActivity<VideoListPresenter> implements VideoListView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    /**
     * After initData, recommendFlag is never null and is passed unchanged to every fragment. id
     * may be null, in which case the first tab is shown.
     */
    private String recommendFlag, id;
    /**
     * mChannels and mFragments are parallel lists: entry i of each describes the same tab, and the
     * adapter relies on that pairing.
     */
    private List<Channel> mChannels = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.comm_act_tab;
    }

    @Override
    protected VideoListPresenter createPresenter() {
        return new VideoListPresenter(this);
    }

    @Override
    protected void initData() {
        recommendFlag = getIntent().getStringExtra("recommendFlag");
        // A missing extra becomes an empty string, so the comparisons below and the fragments
        // never see null. An empty flag falls through to the generic title.
        if (recommendFlag == null) {
            recommendFlag = "";
        }
        id = getIntent().getStringExtra("id");
        if ("hot".equals(recommendFlag)) {
            tv_top_title.setText("精选视频");
        } else if ("new".equals(recommendFlag)) {
            tv_top_title.setText("最新视频");
        } else {
            tv_top_title.setText(R.string.txt_video);
        }
        // The tabs are built only when the category list arrives in onCategorySuccess, and until
        // then the pager has no adapter.
        mPresenter.getCategoryList(ParamContent.VIDEO);
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        finish();
    }

    @Override
    public void onCategorySuccess(List<CategoryData> data) {
        List<CategoryData> tags = new ArrayList<>();
        // The all-categories tab has an empty id and is always at index 0. With no match for id,
        // or with a null data list, the pager opens on it.
        tags.add(new CategoryData("", getString(R.string.txt_all)));
        if (data != null) {
            tags.addAll(data);
        }
        int index = 0;
        for (int i = 0; i < tags.size(); i++) {
            mChannels.add(new Channel(tags.get(i).getName(), tags.get(i).getId()));
            mFragments.add(new VideoList2Fragment(tags.get(i).getId(), recommendFlag));
            // Example: id "7" with tags [all, "3", "7"] gives index 2. If several tags share the
            // id, the last one wins.
            if (!TextUtils.isEmpty(id) && id.equals(tags.get(i).getId())) {
                index = i;
            }
        }
        ChannelPagerAdapter adapter = new ChannelPagerAdapter(mFragments, mChannels, getSupportFragmentManager());
        vp_content.setAdapter(adapter);
        // With the limit equal to the tab count, no page falls outside the offscreen range. Pages
        // are therefore kept rather than destroyed while swiping.
        vp_content.setOffscreenPageLimit(mChannels.size());
        LayUtil.setTabView(mContext, ll_tab, vp_content);
        ll_tab.setupWithViewPager(vp_content);
        // The page is selected after setupWithViewPager, so the TabLayout's page listener marks
        // the matching tab too.
        vp_content.setCurrentItem(index);
    }

    @Override
    public void onGetVideoError(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void onGetVideoSuccess(VideoData data) {
    }

    @Override
    public void onBookDetailSuccess(EbookBean data) {
    }

    @Override
    public void onGetVideoListSuccess(List<VideoBean> data) {
    }

    @Override
    public void onFileSuccess(File data) {
    }

    @Override
    public void onFileError(String info) {
    }
}
