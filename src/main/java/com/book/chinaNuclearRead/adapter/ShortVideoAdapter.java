/*
 * Fills expert video rows from ExpertListBean. The type given at construction chooses which image
 * and title fields are shown, and every row also gets the source avatar and a play count.
 */
package com.book.chinaNuclearRead.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.ExpertListBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class ShortVideoAdapter extends BGARecyclerViewAdapter<ExpertListBean> {


    /**
     * Chooses the field set in fillData: 2 reads smallvideoImg and smallVideoTitle, and any other
     * value reads image and title.
     */
    private int type;

    public ShortVideoAdapter(RecyclerView recyclerView,int type) {
        super(recyclerView, R.layout.item_expert);
        this.type = type;
    }

    public ShortVideoAdapter(RecyclerView recyclerView, int type, int res) {
        super(recyclerView, res);
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ExpertListBean model) {
        ImageView iv = helper.getView(R.id.iv_img);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        ImageView ivHead = helper.getView(R.id.iv_head);
        // The delete icon is set GONE on every bind, so no row from this adapter shows it.
        ivDelete.setVisibility(View.GONE);
        if (2 == type) {
            ImageUtil.loadImage(model.smallvideoImg,iv);
            helper.setText(R.id.tv_name,model.smallVideoTitle);
        }else {
            ImageUtil.loadImage(model.image,iv);
            helper.setText(R.id.tv_name,model.title);
        }

        ImageUtil.loadImageUser(model.sourceImg,ivHead);
        // The play count is viewNum followed by the suffix 次播放 (plays), e.g. 12 gives "12次播放".
        helper.setText(R.id.tv_num,model.viewNum + "次播放");
    }
}
