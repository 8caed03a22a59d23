/*
 * Shows the user's shelf as two pages, saved e-books and saved audiobooks, plus a play icon that
 * resumes the last audio. The player the icon opens comes from values read through SPUtils: a
 * stored ZHANGYUEVOICEID goes to ZYReaderSdkHelper, otherwise a stored VOICEID with its
 * VOICEPLAYPOS goes to JumpUtils.goVideoPlay. PlayEvent notifications over EventBus drive the
 * icon's frame animation, so it animates while audio plays and rests on its first frame when
 * stopped. Registration is done in onActivityCreated and undone in onDestroy.
 */
package com.book.chinaNuclearRead.main.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ChannelPagerAdapter;
import com.book.chinaNuclearRead.application.MainApplication;
import com.book.chinaNuclearRead.application.ZYReaderSdkHelper;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;
import com.book.chinaNuclearRead.bean.Channel;
import com.book.chinaNuclearRead.bean.event.PlayEvent;
import com.book.chinaNuclearRead.mine.fragment.SaveAudioFragment;
import com.book.chinaNuclearRead.mine.fragment.SaveBookFragment;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookshelfFragment extends BaseFragment {

    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    private List<Fragment> mFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();
    private ChannelPagerAdapter mChannelPagerAdapter;

    /**
     * Shared between initData, which sets it, and setImg, which starts and stops it.
     */
    private AnimationDrawable animationDrawable;


    @Override
    protected int getLayoutId() {
        return R.layout.fra_subscribe;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("书架");
        ll_tab.setTabIndicatorFullWidth(false);
        mChannels.add(new Channel(getString(R.string.txt_e_book),"1"));
        mChannels.add(new Channel(getString(R.string.txt_a_book),"2"));
        mFragments.add(new SaveBookFragment());
        mFragments.add(new SaveAudioFragment(ParamContent.ABOOK));
        mChannelPagerAdapter = new ChannelPagerAdapter(mFragments, mChannels, getChildFragmentManager());
        vp_content.setAdapter(mChannelPagerAdapter);
        vp_content.setOffscreenPageLimit(mChannels.size());
        ll_tab.setupWithViewPager(vp_content);
        ll_tab.setTabsFromPagerAdapter(mChannelPagerAdapter);
        // The cast requires iv_play's drawable to be an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        animationDrawable = (AnimationDrawable) iv_play.getDrawable();

    }


    /**
     * Shows the play icon only when at least one voice id is stored and the user is logged in; for
     * example ZHANGYUEVOICEID -1 with VOICEID null counts as nothing stored and hides it.
     */
    private void getShowStatus() {
        int TorbedorVoiceId = SPUtils.getInstance().getInt(Contents.ZHANGYUEVOICEID, -1);
        String VoiceId = SPUtils.getInstance().getString(Contents.VOICEID, null);
        boolean isStatus = (-1 == TorbedorVoiceId && VoiceId == null) ? false : true;
        if (isStatus&&MainApplication.isLogin()) {
            iv_play.setVisibility(View.VISIBLE);
        } else {
            iv_play.setVisibility(View.GONE);
        }
    }


    private void setImg(boolean status) {
        // Any PlayEvent, playing or not, makes the icon visible.
        iv_play.setVisibility(View.VISIBLE);
        if (status) {
            animationDrawable.start();
        } else {
            animationDrawable.stop();
            // stop alone would freeze on whatever frame was showing; selecting frame 0 resets the
            // icon to its idle image.
            animationDrawable.selectDrawable(0);
        }
    }

    @OnClick({R.id.iv_play})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play: {
                int TorbedorVoiceId = SPUtils.getInstance().getInt(Contents.ZHANGYUEVOICEID, -1);
                String VoiceId = SPUtils.getInstance().getString(Contents.VOICEID, null);
                // pos defaults to 0, so playback starts at the beginning when no position was
                // saved; only the VOICEID branch uses it.
                int pos = SPUtils.getInstance().getInt(Contents.VOICEPLAYPOS, 0);
                // The int id wins when both are stored; -1 is the getInt default, meaning no id
                // was saved. With neither stored the tap does nothing.
                if (-1 != TorbedorVoiceId) {
                    ZYReaderSdkHelper.enterVoicePlay(mContext, TorbedorVoiceId);
                } else if (VoiceId != null) {
                    JumpUtils.goVideoPlay(mContext, VoiceId, pos);
                }
            }
            break;
            default:
                break;
        }

    }


    //监听音频播放通知
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlayEvent(PlayEvent event) {
        LogUtils.e("走这里了吗");
        setImg(event.isPlaying());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
