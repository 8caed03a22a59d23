/*
 * Lists live sources in item_live_activity with an image, a name and a time line whose text
 * depends on status. changeStatus marks one entry and asks the list to rebind just that row.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.LiveBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class LiveActivityAdapter extends BGARecyclerViewAdapter<LiveBean> {
    public LiveActivityAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_live_activity);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, LiveBean model) {
        ImageUtil.loadImage(model.getSourceImg(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title,model.getSourceName());
        // Status 1 shows the live-now label "直播中". Status 0 and any other value show getLiveTime;
        // for example, status 2 still prints the scheduled time.
        int status = model.getStatus();
        if (status == 0) {
            helper.setText(R.id.tv_time,model.getLiveTime());
        } else if (1 == status) {
            helper.setText(R.id.tv_time,"直播中");
        } else {
            helper.setText(R.id.tv_time,model.getLiveTime());
        }
    }
    /**
     * Changes the bean inside the adapter's own list, then notifyItemChanged makes fillData run
     * again for pos. pos must be inside the data range or the list lookup throws.
     */
    public void changeStatus(int pos) {
        LiveBean bean=getData().get(pos);
        bean.setHasApp(true);
        notifyItemChanged(pos);
    }


    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
    }
}
