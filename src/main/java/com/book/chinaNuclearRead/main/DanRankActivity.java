/*
 * Shows a ranking screen whose pager holds a single RankPFragment page, with the tab strip hidden
 * and a drop-down popup for choosing the ranking type. Tapping the type row opens the popup below
 * the top bar and turns the arrow icon up. Dismissing the popup turns the arrow back down.
 * Choosing a type shows its name in the label and posts a sticky CommEvent tagged
 * Contents.RANKUPDATE that carries the type code, which is how the choice reaches any subscriber.
 * The view fields and the click handler are wired by DanRankActivity_ViewBinding.
 */
package com.book.chinaNuclearRead.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ChannelPagerAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.Channel;
import com.book.chinaNuclearRead.bean.event.CommEvent;
import com.book.chinaNuclearRead.main.fragment.RankEFragment;
import com.book.chinaNuclearRead.main.fragment.RankPFragment;
import com.book.chinaNuclearRead.main.fragment.RankProFragment;
import com.book.chinaNuclearRead.utils.LayUtil;
import com.book.chinaNuclearRead.view.popup.RankTypePopup;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DanRankActivity extends BaseActivity {

    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_type)
    ImageView iv_type;
    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    /**
     * mFragments and mChannels are handed together to ChannelPagerAdapter, and each holds one
     * entry here.
     */
    private ChannelPagerAdapter mChannelPagerAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();

    private RankPFragment pFragment;
    private RankProFragment proFragment;
    private RankEFragment eFragment;
    private RankTypePopup rankTypePopup;
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_rank;
    }

    @Override
    protected void initData() {
        mChannels.add(new Channel("个人", "1"));
        pFragment = new RankPFragment();
        proFragment = new RankProFragment();
        eFragment = new RankEFragment();
        mFragments.add(pFragment);
        mChannelPagerAdapter = new ChannelPagerAdapter(mFragments, mChannels, getSupportFragmentManager());
        vp_content.setAdapter(mChannelPagerAdapter);
        // The offscreen limit equals the page count, here 1, so every page stays created.
        vp_content.setOffscreenPageLimit(mChannels.size());
        LayUtil.setTabView(mContext, ll_tab, vp_content);
        ll_tab.setupWithViewPager(vp_content);
        ll_tab.setTabsFromPagerAdapter(mChannelPagerAdapter);
        // With only one page the tab strip is hidden, and type switching goes through the popup
        // instead.
        ll_tab.setVisibility(View.GONE);

        rankTypePopup=new RankTypePopup(this);
        rankTypePopup.setOutsideCancel(true);
        // Resets the arrow whenever the popup is dismissed, whether after a choice or otherwise.
        rankTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_type.setImageResource(R.mipmap.logo_rank_down);
            }
        });
        rankTypePopup.setOnTypeListener(new RankTypePopup.OnTypeClickListener() {
            @Override
            public void onTypeClick(String type, String name) {
               tv_type.setText(name);
               // A sticky post keeps the last event, so a subscriber that registers later still
               // receives the most recently chosen type.
               EventBus.getDefault().postSticky(new CommEvent(Contents.RANKUPDATE,type));
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_type})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_type:
                if(rankTypePopup!=null){
                    // The arrow points up while the popup is open, and the dismiss listener
                    // restores it.
                    iv_type.setImageResource(R.mipmap.logo_up);
                    // The popup is offset 45dp right and 45dp down from the bottom-left corner of
                    // ll_top. dp2px scales by screen density, so at density 3 the offset is 135
                    // px.
                    int dp45=SizeUtils.dp2px(45f);
                    rankTypePopup.showAsDropDown(ll_top,dp45,dp45);
                }
                break;
        }
    }

}
