/*
 * Binds activity-kind search results into item_activity_list rows. Each row gets a title, a date
 * prefixed with "时间：", a cover image and a colored type badge. The badge's text and background are
 * chosen from the item's source type.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class SearchActivityAdapter extends BGARecyclerViewAdapter<SearchBean> {

    public SearchActivityAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_activity_list);
    }

    /**
     * The int goes to the same base constructor that the first constructor feeds a layout
     * resource, so the caller's value is used as the row layout.
     */
    public SearchActivityAdapter(RecyclerView recyclerView, int checkedItemPosition) {
        super(recyclerView, checkedItemPosition);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SearchBean model) {
        helper.setText(R.id.tv_title, model.getName());
        helper.setText(R.id.tv_desc, "时间："+model.getDateTime());
        ImageUtil.loadImage(model.getImg(), (ImageView) helper.getView(R.id.iv_img));
        String type = model.getSourceType();
        TextView textView = helper.getTextView(R.id.tv_type);
        // Rows are recycled, so the badge is made visible again and every branch writes both its
        // text and its background. The last branch clears both for any type other than topic,
        // vote, survey or live, so no stale badge carries over.
        textView.setVisibility(View.VISIBLE);
        if ("topic".equals(type)){
            textView.setText("征文");
            textView.setBackgroundResource(R.drawable.bg_005cac_2);
        }else if ("vote".equals(type)){
            textView.setText("投票");
            textView.setBackgroundResource(R.drawable.bg_f0a41f_2);
        }else if ("survey".equals(type)){
            textView.setText("答题");
            textView.setBackgroundResource(R.drawable.bg_35b0e3_2);
        }else if ("live".equals(type)){
            textView.setText("直播");
            textView.setBackgroundResource(R.drawable.bg_72cb32_2);
        }
        else {
            textView.setText("");
            textView.setBackground(null);
        }
    }
}
