/*
 * Binds live search results into rows with a cover, the host's avatar, the HTML-parsed title and
 * host name, and a status display. StaticUtil.setStatus receives the context, the status,
 * tv_order, tv_time and the whole item, so that helper decides the status and time shown.
 */
package com.book.chinaNuclearRead.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.StaticUtil;

public class SearchLiveAdapter extends BGARecyclerViewAdapter<SearchBean> {

    public SearchLiveAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_live);
    }

    /**
     * Lets callers reuse this binding with another layout, which must hold iv_img, iv_head,
     * tv_order, tv_time, tv_title and tv_name.
     */
    public SearchLiveAdapter(RecyclerView recyclerView, int resId) {
        super(recyclerView, resId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SearchBean model) {
        ImageUtil.loadImage(model.getImg(),(ImageView) helper.getView(R.id.iv_img));
        // The avatar is loaded through loadImageUser rather than loadImage.
        ImageUtil.loadImageUser(model.getAuthorImg(),(ImageView) helper.getView(R.id.iv_head));
        StaticUtil.setStatus(mContext,model.getStatus(),(TextView) helper.getView(R.id.tv_order),helper.getTextView(R.id.tv_time),model);
        helper.setText(R.id.tv_title, Html.fromHtml(model.getName()));
        helper.setText(R.id.tv_name, Html.fromHtml(model.getAuthor()));

    }
}
