/*
 * Shows a ranking screen with three tabs, each backed by its own fragment in a ViewPager, plus a
 * drop-down for choosing a ranking type. initData builds the channel list and the fragment list in
 * matching order, hands both to the pager adapter and wires the TabLayout to the pager. Choosing a
 * type in the popup relabels the header and posts a sticky CommEvent carrying that type. onClick
 * either closes the screen or opens the popup, switching the arrow icon that the dismiss listener
 * later resets.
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

public class RankActivity extends BaseActivity {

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
    private RankTypePopup rankTypePopup;

    private ChannelPagerAdapter mChannelPagerAdapter;
    /**
     * Page i shows mFragments[i] under the title of mChannels[i], so both lists must be filled in
     * the same order and to the same length.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();

    @Override
    protected void initData() {
        mChannels.add(new Channel("个人", "1"));
        mChannels.add(new Channel("图书", "2"));
        mChannels.add(new Channel("企业", "2"));

        pFragment = new RankPFragment();
        proFragment = new RankProFragment();
        eFragment = new RankEFragment();
        mFragments.add(pFragment);
        mFragments.add(proFragment);
        mFragments.add(eFragment);

        mChannelPagerAdapter = new ChannelPagerAdapter(mFragments, mChannels, getSupportFragmentManager());
        vp_content.setAdapter(mChannelPagerAdapter);
        // With three pages, a limit equal to the page count keeps every fragment alive instead of
        // recreating them when swiped away.
        vp_content.setOffscreenPageLimit(mChannels.size());
        LayUtil.setTabView(mContext, ll_tab, vp_content);
        ll_tab.setupWithViewPager(vp_content);
        ll_tab.setTabsFromPagerAdapter(mChannelPagerAdapter);

        rankTypePopup = new RankTypePopup(this);
        // Tapping outside closes the popup, which fires the dismiss listener below and restores
        // the down arrow.
        rankTypePopup.setOutsideCancel(true);
        rankTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_type.setImageResource(R.mipmap.logo_rank_down);
            }
        });
        rankTypePopup.setOnTypeListener(new RankTypePopup.OnTypeClickListener() {
            @Override
            public void onTypeClick(String type,String name) {
                tv_type.setText(name);
                // A sticky post keeps the last RANKUPDATE event in the bus, so a receiver that
                // registers after the choice still gets it.
                EventBus.getDefault().postSticky(new CommEvent(Contents.RANKUPDATE, type));
            }
        });
    }

    @OnClick({R.id.ll_type,R.id.iv_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_type:
                // The popup exists only once initData has run; until then a tap on the type
                // selector does nothing.
                if (rankTypePopup == null) {
                    return;
                }
                iv_type.setImageResource(R.mipmap.logo_up);
                // 45dp converted to pixels serves as both the x and the y offset from the top
                // bar's bottom-left corner.
                int dp45 = SizeUtils.dp2px(45);
                rankTypePopup.showAsDropDown(ll_top,dp45,dp45);
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null; this screen supplies no presenter.
        return null;
    }

    /**
     * Created in initData and also held inside mFragments in this order.
     */
    private RankPFragment pFragment;
    private RankProFragment proFragment;
    private RankEFragment eFragment;
    @Override
    protected int getLayoutId() {
        return R.layout.act_rank;
    }

}
