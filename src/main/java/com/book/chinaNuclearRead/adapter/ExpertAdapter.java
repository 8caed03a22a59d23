/*
 * Binds CompanyBean expert entries to rows showing the name, an HTML description, the follower
 * count, the logo and a follow button. The button's text and background follow the follow state.
 * Taps on the button are routed to the adapter's item-child click listener, so the follow action
 * belongs to whoever registers that listener. The layout defaults to item_exper, but a caller may
 * pass another.
 */
package com.book.chinaNuclearRead.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.MyImageGetter;

public class ExpertAdapter extends BGARecyclerViewAdapter<CompanyBean> {

    private Drawable drawable;

    public ExpertAdapter(RecyclerView recyclerView, int lay) {
        super(recyclerView, lay);
    }

    public ExpertAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_exper);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CompanyBean model) {
        // A new getter is built on each bind and tied to this row's tv_desc; Html.fromHtml asks it
        // for a drawable for each img tag in the content.
        MyImageGetter imageGetter = new MyImageGetter(mContext.getApplicationContext(), helper.getTextView(R.id.tv_desc), 100);
        helper.setText(R.id.tv_name, Html.fromHtml(model.getName()));
        helper.setText(R.id.tv_desc, Html.fromHtml(model.getContent(), imageGetter, null));
        helper.setText(R.id.tv_follow_num, "粉丝："+model.getFollowNum());

        ImageUtil.loadImage(model.getLogoUrl(), (ImageView) helper.getView(R.id.iv_head));
        TextView view = helper.getView(R.id.tv_follow);
        // Both branches set the text, background and color, so a recycled holder never keeps the
        // other follow state.
        if (model.isHasFollow()) {
            view.setText("已订阅");
            view.setBackgroundResource(R.drawable.bg_c7c8ca_2);
            view.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            view.setBackgroundResource(R.drawable.btn_main_2);
            view.setTextColor(mContext.getResources().getColor(R.color.white));
            view.setText("订阅");
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.tv_follow);
    }
}
