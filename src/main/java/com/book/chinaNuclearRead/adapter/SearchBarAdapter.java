/*
 * Binds search results into item_ba rows with an image, an HTML-parsed name, and either follow
 * details or a timestamp. Rows whose type equals ParamContent.POSTBAR get a follow count and a
 * follow button styled by whether the user already follows. All other rows hide the image and
 * button and show the add time instead. setItemChildListener lets taps on the button reach the
 * host's item-child click listener.
 */
package com.book.chinaNuclearRead.adapter;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class SearchBarAdapter extends BGARecyclerViewAdapter<SearchBean> {
    public SearchBarAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_ba);

    }

    public SearchBarAdapter(RecyclerView recyclerView, int checkedItemPosition) {
        super(recyclerView,checkedItemPosition);
    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SearchBean model) {
        ImageView imageView = helper.getView(R.id.iv_img);
        ImageUtil.loadImage(model.getImg(),imageView);
        helper.setText(R.id.tv_name, Html.fromHtml(model.getName()));
        Button btnFollow = helper.getView(R.id.btn_follow);
        // Both branches set the visibility of the image and the button, because a recycled row may
        // come from the other branch.
        if(ParamContent.POSTBAR.equals(model.getType())){
            //贴吧
            helper.setVisibility(R.id.iv_img,View.VISIBLE);
            btnFollow.setVisibility(View.VISIBLE);
            // The follow count is turned into a String and formatted into the follow_num string
            // resource.
            helper.setText(R.id.tv_follow,mContext.getString(R.string.follow_num,String.valueOf(model.getFollowNum())));
            // The followed state swaps background, text color and label together, so a recycled
            // button never mixes the two styles.
            if(model.isHasFollow()){
                btnFollow.setBackgroundResource(R.drawable.btn_gray_empty_25);
                btnFollow.setTextColor(mContext.getResources().getColor(R.color.color_aaa));
                btnFollow.setText("已关注");
            }else {
                btnFollow.setBackgroundResource(R.drawable.btn_main);
                btnFollow.setTextColor(mContext.getResources().getColor(R.color.white));
                btnFollow.setText("关注");
            }
        }else {
            helper.setVisibility(R.id.iv_img,View.GONE);
            helper.setText(R.id.tv_follow,model.getAddTime());
            helper.setVisibility(R.id.iv_img,View.GONE);
            btnFollow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.btn_follow);
    }


}
