/*
 * Shows live sessions in item_live_h with cover, title and teacher name, and passes the status,
 * both status text views and the model to StaticUtil.setStatus. changeStatus flags an entry and
 * rebinds that row, so setStatus is called again with the updated bean.
 */
package com.book.chinaNuclearRead.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.LiveBean;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.StaticUtil;

public class LiveHAdapter extends BGARecyclerViewAdapter<LiveBean> {
    public LiveHAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_live_h);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, LiveBean model) {
        ImageUtil.loadImage(model.getLiveImg(), (ImageView) helper.getView(R.id.iv_img));
        StaticUtil.setStatus(mContext,model.getStatus(),(TextView)helper.getView(R.id.tv_status),(TextView)helper.getView(R.id.tv_order),model);
        helper.setText(R.id.tv_title,model.getLiveName());
        helper.setText(R.id.tv_name,model.getTeacherName());
    }
    /**
     * pos indexes the adapter's own list. The flag is set on that bean, and then only that row is
     * redrawn.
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
