/*
 * Binds expert search results into rows with an image, an HTML-parsed name, a "粉丝：" follower count
 * and a subscribe button. The button's label and background follow isHasFollow.
 * setItemChildListener registers the button so taps reach the host's item-child click listener.
 */
package com.book.chinaNuclearRead.adapter;

import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class SearchExpertAdapter2 extends BGARecyclerViewAdapter<SearchBean> {
    /**
     * The only constructor passes its int to the base constructor that other adapters feed a
     * layout id, so the caller's value decides the row layout.
     */
    public SearchExpertAdapter2(RecyclerView recyclerView, int checkedItemPosition) {
        super(recyclerView,checkedItemPosition);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SearchBean model) {
        ImageUtil.loadImage(model.getImg(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, Html.fromHtml(model.getName()));
        helper.getTextView(R.id.tv_author);
        helper.setText(R.id.tv_author, "粉丝："+model.getFollowNum());
        Button button = (Button) helper.getView(R.id.btn_follow);
        // Both states set label, background and text color, so a recycled button is fully restyled
        // whichever state it had before.
        if(model.isHasFollow()){
            button.setText("已订阅");
            button.setBackgroundResource(R.drawable.bg_c7c8ca_2);
            button.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            button.setText("订阅");
            button.setBackgroundResource(R.drawable.btn_main_2);
            button.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.btn_follow);
    }
}
