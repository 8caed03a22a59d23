/*
 * Lists live sessions with cover, teacher avatar, title, teacher name and a status label. The
 * one-argument constructor uses item_live and shows the label; the two-argument one takes a custom
 * layout and hides it. tv_order reports taps to the child click listener until changeStatus marks
 * the entry as booked and rebinds it, which clears that listener.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.LiveBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class LiveAdapter extends BGARecyclerViewAdapter<LiveBean> {
    /**
     * Defaults to 1 for the item_live constructor. The custom-layout constructor sets 2, which
     * hides tv_time in fillData.
     */
    private int type = 1;

    public LiveAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_live);
    }
    public LiveAdapter(RecyclerView recyclerView,int lay) {
        super(recyclerView, lay);
        type=2;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, LiveBean model) {
        ImageUtil.loadImage(model.getLiveImg(), (ImageView) helper.getView(R.id.iv_img));
        ImageUtil.loadImageUser(model.getTeacherImg(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_title, model.getLiveName());
        helper.setText(R.id.tv_name, model.getTeacherName());
        // 0 maps to "即将开始" (starting soon), 1 to "直播中" (live), and any other value to "直播回放"
        // (replay).
        int status = model.getStatus();
        if (status == 0) {
            helper.setText(R.id.tv_time, "即将开始");
        } else if (1 == status) {
            helper.setText(R.id.tv_time, "直播中");
        } else {
            helper.setText(R.id.tv_time, "直播回放");
        }
        if (2==type){
            helper.setVisibility(R.id.tv_time,View.GONE);
        }else {
            helper.setVisibility(R.id.tv_time,View.VISIBLE);
        }
        // Both branches are needed because rows are recycled. A row once bound to an unbooked
        // entry would otherwise keep forwarding taps after being rebound to a booked one.
        if (!model.isHasApp()) {
            helper.setItemChildClickListener(R.id.tv_order);
        } else {
            helper.getView(R.id.tv_order).setOnClickListener(null);
        }
    }

    public void changeStatus(int pos) {
        LiveBean bean = getData().get(pos);
        bean.setHasApp(true);
        notifyItemChanged(pos);
    }


    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
    }
}
