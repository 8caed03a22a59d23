/*
 * Shows one topic. initData asks TopicDetailsPresenter for the topic by the "id" extra.
 * onSuccess(TopicBean) then fills the header image, the title and the follow icon, and builds one
 * ViewPager tab for each content kind whose count is above zero. The right-hand icon toggles
 * following: onClick records the requested state in followTarget and sends actFollow.
 * onActFollowSuccess copies that state into hasFollow, redraws the icon and posts a sticky
 * UPDATECOLUMN event. mChannels and mFragments are parallel lists, so the tab at index n shows the
 * fragment at index n.
 */
package com.book.chinaNuclearRead.book.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.ChannelPagerAdapter;
import com.book.chinaNuclearRead.audio.Audio2Fragment;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.bean.Channel;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.TopicBean;
import com.book.chinaNuclearRead.book.BookList2Fragment;
import com.book.chinaNuclearRead.organ.fragment.ArticleListFragment;
import com.book.chinaNuclearRead.organ.fragment.ShortVideoFragment2;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.LayUtil;
import com.book.chinaNuclearRead.video.fragment.VideoList2Fragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopicDetailsActivity extends BaseActivity<TopicDetailsPresenter> implements TopicDetailsPresenter.TopicDetailsView{
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    //分类导航
    @BindView(R.id.ll_tab)
    TabLayout ll_tab;
    //内容填充
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    /**
     * Created only after the topic arrives, from the two parallel lists.
     */
    private ChannelPagerAdapter mChannelPagerAdapter;
    /**
     * Kept in the same order as mChannels; each fragment is given the topic id.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    //所有频道
    private List<Channel> mChannels = new ArrayList<>();
    /**
     * Topic id from the launching intent; sent to bookTopicGet and actFollow and passed to each
     * tab fragment.
     */
    private String id;
    //TopicBean.getType
    private String type;
    //TopicBean.isHasFollow
    private boolean hasFollow;
    //State requested by the latest follow tap
    private boolean followTarget;

    @Override
    protected int getLayoutId(){
        return R.layout.act_topic_details;
    }

    @Override
    protected TopicDetailsPresenter createPresenter(){
        return new TopicDetailsPresenter(this);
    }

    @Override
    protected void initData(){
        // iv_right serves as the follow toggle on this screen.
        iv_right.setVisibility(View.VISIBLE);
        id=getIntent().getExtras().getString("id");
        ll_tab.setTabIndicatorFullWidth(false);
        // Tabs and title wait for this reply, which arrives in onSuccess(TopicBean).
        mPresenter.bookTopicGet(id);
    }

    @OnClick({R.id.iv_back,R.id.iv_right})
    void onClick(View v){
        switch(v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // Sends 1 while followed and 0 otherwise. hasFollow changes only in
                // onActFollowSuccess, so taps made before a reply send the same flag.
                followTarget=!hasFollow;
                if(hasFollow){
                    mPresenter.actFollow(id,1,type);
                }else{
                    mPresenter.actFollow(id,0,type);
                }
                break;
        }
    }

    @Override
    public void onSuccess(List<EbookBean> result) {

    }

    @Override
    public void onSuccess(TopicBean result){
        // A null topic leaves the screen without tabs, title or image.
        if(result != null){
            type=result.getType();
            hasFollow=result.isHasFollow();
            ImageUtil.loadImage(result.getTopicImg(), iv_img);
            // icon_save_press marks a followed topic and icon_save_normal an unfollowed one;
            // onActFollowSuccess uses the same mapping.
            if(hasFollow){
                iv_right.setImageResource(R.mipmap.icon_save_press);
            }else{
                iv_right.setImageResource(R.mipmap.icon_save_normal);
            }
            // Each content kind with a positive count adds its tab label and its fragment in the
            // same step, keeping the lists aligned; e.g. counts of article 3, ebook 0 and video 2
            // give two tabs, 文章 then 视频.
            if(result.getArticleNum() > 0){
                mChannels.add(new Channel("文章", "2"));
                mFragments.add(new ArticleListFragment(id,null));
            }
            if(result.getEbookNum() > 0){
                mChannels.add(new Channel("电子书", "3"));
                mFragments.add(new BookList2Fragment(1, "",id));
            }
            if(result.getAbookNum() > 0){
                mChannels.add(new Channel("有声书", "4"));
                mFragments.add(new Audio2Fragment(1,1, "",id));
            }
            if(result.getVideoNum() > 0){
                mChannels.add(new Channel("视频", "4"));
                mFragments.add(new VideoList2Fragment(1,"",id));
            }
            if(result.getLibraryNum() > 0){
                mChannels.add(new Channel("资料", "4"));
                mFragments.add(new DataFragment(id));
            }
            if(result.getShortVideoNum() > 0){
                mChannels.add(new Channel("短视频", "4"));
                mFragments.add(new ShortVideoFragment2(id));
            }

            mChannelPagerAdapter = new ChannelPagerAdapter(mFragments, mChannels,
                    getSupportFragmentManager());
            vp_content.setAdapter(mChannelPagerAdapter);
            // The offscreen limit equals the tab count, so every tab's fragment stays alive; e.g.
            // 4 tabs keep up to 4 pages on each side.
            vp_content.setOffscreenPageLimit(mChannels.size());
            LayUtil.setTabView(mContext, ll_tab, vp_content);
            // setupWithViewPager links tab selection to paging, and the tab titles come from the
            // pager adapter.
            ll_tab.setupWithViewPager(vp_content);
            ll_tab.setTabsFromPagerAdapter(mChannelPagerAdapter);
            tv_top_title.setText(result.getTopicName());
        }
    }

    @Override
    public void onActFollowSuccess(Object result) {
        // Posting it sticky lets subscribers that register later still receive UPDATECOLUMN.
        EventBus.getDefault().postSticky(Contents.UPDATECOLUMN);
        // followTarget holds the state requested at tap time, so the icon matches the request
        // whose success this callback reports.
        hasFollow=followTarget;
        if(hasFollow){
            iv_right.setImageResource(R.mipmap.icon_save_press);
        }else{
            iv_right.setImageResource(R.mipmap.icon_save_normal);
        }
    }

    @Override
    public void onGetError(String errorMessage) {

    }
}
