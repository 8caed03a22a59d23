/*
 * Shows recently studied items in item_book_h3. Each is marked as an ebook or audiobook by an icon
 * chosen by comparing its type with ParamContent constants, then its cover and name are filled.
 */
package com.book.chinaNuclearRead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.utils.ImageUtil;

public class LastStudyHAdapter extends BGARecyclerViewAdapter<EbookBean> {
    public LastStudyHAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_book_h3);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, EbookBean model) {
        // A null model binds nothing. A type matching neither constant leaves iv_type with
        // whatever icon the view already had.
        if (model != null) {
            if (ParamContent.EBOOK.equals(model.getType()))
                helper.setImageResource(R.id.iv_type, R.mipmap.logo_book);
            else if (ParamContent.ABOOK.equals(model.getType()))
                helper.setImageResource(R.id.iv_type, R.mipmap.logo_audiobook);

            ImageUtil.loadImage(model.getImg(), helper.getImageView(R.id.iv_img));
            helper.setText(R.id.tv_title, model.getName());
        }
    }
}
