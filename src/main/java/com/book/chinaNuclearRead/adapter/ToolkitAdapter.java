/*
 * Binds EbookBean items to toolkit rows showing the library name, an optional publisher line and a
 * page/date line. It uses item_toolkit unless the second constructor supplies another layout.
 */
package com.book.chinaNuclearRead.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.EbookBean;

public class ToolkitAdapter extends BGARecyclerViewAdapter<EbookBean> {

    public ToolkitAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_toolkit);
    }

    public ToolkitAdapter(RecyclerView recyclerView, int res) {
        super(recyclerView, res);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, EbookBean model) {
        // A null or empty publisher hides tv_time entirely. Otherwise it shows after the 发布机构：
        // (publisher) prefix as plain text, not parsed HTML.
        if (model.getPublishOrgan() != null && !TextUtils.isEmpty(model.getPublishOrgan())){
            helper.setVisibility(R.id.tv_time, View.VISIBLE);
            helper.setText(R.id.tv_time,"发布机构：" + model.getPublishOrgan());
        }else {
            helper.setVisibility(R.id.tv_time, View.GONE);
        }
        helper.setText(R.id.tv_title, model.getLibraryName());
        // The page/date line comes from the txt_page_info string resource, formatted with the page
        // count and then the publish date.
        helper.setText(R.id.tv_desc, mContext.getString(R.string.txt_page_info,model.getLibraryPage(),model.getPublishDate()));
    }
}
