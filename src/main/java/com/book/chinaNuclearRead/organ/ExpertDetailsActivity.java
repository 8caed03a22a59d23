/*
 * Expert detail page. initData builds two tabs, articles and short videos, for the expert's "id",
 * selects the tab from "showIndex", and then requests the expert's record. onCompanySuccess stores
 * that record in expert and fills the header; the follow button reads the stored record to choose
 * between adding and removing the follow. A successful follow flips the local hasFollow flag
 * instead of reloading, redraws the button and posts a sticky UPDATEEXPERT event.
 */
package com.book.chinaNuclearRead.organ;

import android.text.Html;
import android.view.View;
import android.widget.Button;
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
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.Channel;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.bean.CompanyData;
import com.book.chinaNuclearRead.organ.fragment.ArticleListFragment;
import com.book.chinaNuclearRead.organ.fragment.ShortVideoFragment2;
import com.book.chinaNuclearRead.presenter.OrganDetailsPresenter;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Expert (专家) page (`id`): header with follow toggle and the tabs 文章 and 短视频; `showIndex`
 * selects the first tab shown.
 */
public class ExpertDetailsActivity extends BaseActivity<OrganDetailsPresenter> implements OrganDetailsPresenter.OrganDetailsView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.btn_follow)
    Button btn_follow;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    private String id;
    /**
     * Null until onCompanySuccess runs; follow clicks are ignored until then.
     */
    private CompanyBean expert;
    /**
     * Kept in the same order as mChannels, so the fragment at index i gets channel i's tab title.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_expert_details;
    }

    @Override
    protected OrganDetailsPresenter createPresenter() {
        return new OrganDetailsPresenter(this);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        // Defaults to 0, the articles tab, when the extra is absent.
        int showIndex = getIntent().getIntExtra("showIndex", 0);
        tv_top_title.setText("专家详情");
        mChannels.add(new Channel("文章", "1"));
        mChannels.add(new Channel("短视频", "2"));
        // The first argument is null here; the expert's id goes second.
        mFragments.add(new ArticleListFragment(null, id));
        mFragments.add(new ShortVideoFragment2(id, ParamContent.EXPERTS));
        ChannelPagerAdapter adapter = new ChannelPagerAdapter(mFragments, mChannels, getSupportFragmentManager());
        vp_content.setAdapter(adapter);
        ll_tab.setupWithViewPager(vp_content);
        // Indexes outside the two tabs are ignored, leaving the pager on its first page; for
        // example, showIndex 2 changes nothing.
        if (showIndex >= 0 && showIndex < mFragments.size()) {
            vp_content.setCurrentItem(showIndex);
        }
        mPresenter.getCompany(id);
    }

    @OnClick({R.id.iv_back, R.id.btn_follow})
    void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.btn_follow && expert != null) {
            // flag 1 removes the follow, 0 adds it.
            mPresenter.actFollow(id, expert.isHasFollow() ? 1 : 0, ParamContent.EXPERTS);
        }
    }

    private void showFollow() {
        // Callers reach this only after expert has been set.
        btn_follow.setText(expert.isHasFollow() ? R.string.txt_follow_yes : R.string.txt_follow);
    }

    @Override
    public void onCompanySuccess(CompanyBean bean) {
        if (bean == null) return;
        expert = bean;
        ImageUtil.loadImage(bean.getLogoUrl(), iv_head);
        tv_name.setText(bean.getName());
        tv_follow_num.setText("粉丝：" + bean.getFollowNum());
        // A null content shows as empty text instead of going through Html.fromHtml.
        tv_content.setText(bean.getContent() != null ? Html.fromHtml(bean.getContent()) : "");
        showFollow();
    }

    /**
     * This page shows no goods; the callback is part of the shared view interface.
     */
    @Override
    public void onGoodsSuccess(CompanyData data) {
    }

    @Override
    public void onActFollowSuccess(Object o) {
        // The server's answer o is not read; the flag is toggled locally, and the follower count
        // text stays as it was loaded.
        expert.setHasFollow(!expert.isHasFollow());
        showFollow();
        // My follows (MyBarActivity) reload on this, as after a search follow.
        EventBus.getDefault().postSticky(Contents.UPDATEEXPERT);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // After the base handling, any failed request, whether the load or a follow, is also shown
        // as a long toast.
        ToastUtils.showLong(msg);
    }
}
