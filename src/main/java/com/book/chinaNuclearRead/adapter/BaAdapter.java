/*
 * Binds a list of bars, each with a rounded cover, its name and a follower count. Only an adapter
 * built with type 2 shows a follow button: gray with "已关注" when the model is already followed, and
 * the main style with "关注" otherwise. Clicks on that button go to the adapter's item-child click
 * listener.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.blankj.utilcode.util.SizeUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.BaBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

/**
 * @Description : Ba
 */
public class BaAdapter extends BGARecyclerViewAdapter<BaBean> {

    private int type;

    public BaAdapter(RecyclerView recyclerView, int type) {
        super(recyclerView, R.layout.item_ba);
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BaBean model) {
        // The corner radius is 10 dp, turned into pixels for the current screen density.
        ImageUtil.loadRoundedImage(model.getBarImg(), helper.getImageView(R.id.iv_img), SizeUtils.dp2px(10));
        helper.setText(R.id.tv_name, model.getName());

        // The count is passed as text into the follow_num format string, so 35 becomes the
        // argument "35".
        helper.setText(R.id.tv_follow, mContext.getString(R.string.follow_num, String.valueOf(model.getFollowNum())));

        Button button = helper.getView(R.id.btn_follow);

        if (2 == type) {
            button.setVisibility(View.VISIBLE);
            if (model.isHasCollect()) {
                //已关注
                button.setBackgroundResource(R.drawable.btn_gray_empty_25);
                button.setTextColor(mContext.getResources().getColor(R.color.color_aaa));
                button.setText("已关注");
            } else {
                //未关注
                button.setBackgroundResource(R.drawable.btn_main);
                button.setTextColor(mContext.getResources().getColor(R.color.white));
                button.setText("关注");
            }
        } else {
            // A GONE button takes no space and cannot be tapped, so the registered button click
            // never fires for other types.
            button.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.btn_follow);
    }
}
