/*
 * Renders each topic as a row with a background image, topic image and name, plus a nested
 * horizontal list of that topic's source books. Every bind creates a fresh horizontal layout
 * manager and TopicBookHAdapter for the nested RecyclerView, so a recycled row never keeps the
 * previous topic's books. Taps on a nested book open a detail screen through JumpUtils, and taps
 * on the more area are reported as item-child clicks to whoever listens on this adapter.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.TopicBean;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.JumpUtils;

import java.util.List;

/**
 * 专题首页
 */
public class TopicMainListAdapter extends BGARecyclerViewAdapter<TopicBean> {


    public TopicMainListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_topic_main_list2);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        // Registers ll_more so its taps reach the base adapter's item-child click listener instead
        // of being handled here.
        helper.setItemChildClickListener(R.id.ll_more);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, TopicBean model) {
        ImageUtil.loadImage(model.getBackgroundUrl(), helper.getImageView(R.id.iv_bg));
        ImageUtil.loadImage(model.getTopicImg(), helper.getImageView(R.id.iv_img));
        helper.setText(R.id.tv_topic_name, model.getTopicName());

        RecyclerView view = helper.getView(R.id.lv_content);

        //设置子adapter
        List<EbookBean> list = model.getSourceList();
        // When sourceList is null, the nested list is cleared instead of being set up.
        if (list != null) {
            //横向布局
            view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // Built with the one-argument constructor, so its type is 0 and it shows each entry's
            // source image, source name and author name.
            TopicBookHAdapter classifyAdapter = new TopicBookHAdapter(view);
            classifyAdapter.setData(list);
            view.setAdapter(classifyAdapter);

            classifyAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    //进入指定书详情
                    if (list != null && list.size() >= position) {
                        String type = list.get(position).getType();
                        String sourceId = list.get(position).getSourceId();
                        String sourceType = list.get(position).getSourceType();
                        // Only plain ABOOK opens the audio detail and only plain EBOOK opens the
                        // book detail; any other type, including the ZY variants that
                        // TopicBookHAdapter still badges, does nothing on tap.
                        if (ParamContent.ABOOK.equals(type)) {
                            JumpUtils.goAudioDetail(mContext, sourceId, sourceType, ParamContent.ABOOK);
                        } else if (ParamContent.EBOOK.equals(type)) {
                            JumpUtils.goBookDetail(mContext, sourceId, sourceType);
                        }
                    }
                }
            });
        } else {
            view.setAdapter(null);
        }

    }

}
