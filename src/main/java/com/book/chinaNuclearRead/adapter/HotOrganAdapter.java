/*
 * Lists companies with name, logo and a follow button whose text, background and text color
 * reflect isHasFollow. Taps on that button are routed to the item-child click listener registered
 * by the adapter's owner.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class HotOrganAdapter extends BGARecyclerViewAdapter<CompanyBean> {
    public HotOrganAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_hot_organ);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CompanyBean model) {
        helper.setText(R.id.tv_name,model.getName());
        ImageUtil.loadImage(model.getLogoUrl(), (ImageView) helper.getView(R.id.iv_head));
        Button btn = helper.getView(R.id.btn_follow);
        // Both branches set text, background and color because a recycled button may still carry
        // the other state's styling. A followed company gets the outlined main-color style, and an
        // unfollowed one gets the filled main style with white text.
        if (model.isHasFollow()){
            btn.setText(R.string.txt_follow_yes);
            btn.setBackgroundResource(R.drawable.btn_main_empty);
            btn.setTextColor(mContext.getResources().getColor(R.color.mainColor));
        }else {
            btn.setText(R.string.txt_follow);
            btn.setBackgroundResource(R.drawable.btn_main);
            btn.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * The base class calls this for each created view holder. Registering btn_follow here makes
     * its clicks reach the child click listener without re-registering on every bind.
     */
    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.btn_follow);
    }

}
