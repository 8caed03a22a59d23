/*
 * Shows the sources inside one topic. It reads the topic id and a type from the intent, then asks
 * the presenter for the topic itself (for its title) and for its source list. The adapter is
 * created at once, with the video item layout when the type is VIDEO. It is attached to the
 * RecyclerView only when the topic arrives in onSuccess(TopicBean). The list callback fills both
 * the adapter and beanList, and row taps read beanList to open an audio, ebook or video detail
 * according to each item's own type.
 */
package com.book.chinaNuclearRead.book.topic;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.SizeUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.TopicDetailsAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.TopicBean;
import com.book.chinaNuclearRead.utils.JumpUtils;

import java.util.List;

/**
 * 专题列表
 */
public class DanTopicListActivity extends BaseActivity<TopicDetailsPresenter> implements TopicDetailsPresenter.TopicDetailsView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.lv_content)
    RecyclerView lv_content;
    private String id;
    private String type;
    private TopicDetailsAdapter adapter;
    private List<EbookBean> beanList;
    @Override
    protected TopicDetailsPresenter createPresenter() {
        return new TopicDetailsPresenter(this);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        id=extras.getString("id");
        // Defaults to "ebook,abook" when no type extra is given; the value is passed unchanged to
        // the source-list request.
        type=extras.getString("type","ebook,abook");
        if(ParamContent.VIDEO.equals(type)){
            adapter=new TopicDetailsAdapter(lv_content,R.layout.item_video_v,2);
        }else{
            adapter=new TopicDetailsAdapter(lv_content);
        }
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (beanList!=null&&beanList.size()>=position){
                    // Shadows the type field: the tapped item's own type picks the destination,
                    // and items of any other type do nothing.
                    String type=beanList.get(position).getType();
                    String id=beanList.get(position).getId();
                    String sourceType=beanList.get(position).getSourceType();
                    if(ParamContent.ABOOK.equals(type)){
                        JumpUtils.goAudioDetail(mContext,id,sourceType, ParamContent.ABOOK);
                    }else if(ParamContent.EBOOK.equals(type)){
                        JumpUtils.goBookDetail(mContext,id,sourceType);
                    }else if(ParamContent.VIDEO.equals(type)){
                        JumpUtils.goVideoDetail(mContext, id,1);
                    }
                }
            }
        });
        // Both requests go out together. If the list answers first, its data goes into the adapter
        // before the adapter is attached.
        mPresenter.bookTopicGet(id);
        mPresenter.getTopicCateSourceList(id,type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_dan_topic_list;
    }
    @OnClick(R.id.iv_back)
    void onBtnClick(){
        finish();
    }

    @Override
    public void onSuccess(TopicBean o) {
        tv_top_title.setText(o.getTopicName());
        // The layout manager and adapter are set only here, so nothing is drawn until the topic
        // request succeeds.
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lv_content.setAdapter(adapter);
        // Pads the list by 5dp on each side and 10dp at the top, with none at the bottom.
        lv_content.setPadding(SizeUtils.dp2px(5f),SizeUtils.dp2px(10f),SizeUtils.dp2px(5f),0);
    }

    @Override
    public void onSuccess(List<EbookBean> o) {
        // A null list keeps whatever data was shown before.
        if(o!=null){
            beanList=o;
            adapter.setData(o);
        }
    }

    /**
     * Errors are ignored, so a failed request simply leaves the screen unchanged.
     */
    @Override
    public void onGetError(String o) {

    }

    @Override
    public void onActFollowSuccess(Object o) {

    }
}
