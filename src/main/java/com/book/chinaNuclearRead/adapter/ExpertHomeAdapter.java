/*
 * Shows a row of expert avatars and names, with one selected index held in pos. The matching row
 * gets the main color and an enabled head container, and the other rows are greyed and disabled.
 * Callers change the selection through setSelectedList, which rebinds the whole list.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.view.CircleImageView;

public class ExpertHomeAdapter extends BGARecyclerViewAdapter<CompanyBean> {

    /**
     * Index of the highlighted row, set at construction and replaced by setSelectedList.
     */
    private int pos;

    public ExpertHomeAdapter(RecyclerView recyclerView, int pos) {
        super(recyclerView, R.layout.item_expert_home);
        this.pos = pos;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CompanyBean model) {
        LinearLayout ll_head = helper.getView(R.id.ll_head);
        CircleImageView iv_head = (CircleImageView) helper.getImageView(R.id.iv_head);
        TextView tv_name = helper.getTextView(R.id.tv_name);
        ImageUtil.loadImageUser(model.getLogoUrl(), iv_head);
        tv_name.setText(model.getName());

        // With pos 2, only the third row is highlighted; a pos outside the list highlights no row.
        if (pos == helper.getPosition()) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.mainColor));
            ll_head.setEnabled(true);
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_333));
            ll_head.setEnabled(false);
        }
    }

    public void setSelectedList(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }
}
