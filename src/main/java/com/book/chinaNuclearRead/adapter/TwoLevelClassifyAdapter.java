/*
 * Shows top-level categories as an accordion: each row holds a name and a nested vertical list of
 * that category's children. Only the row at the base adapter's checked position is drawn selected,
 * bold and on white with its child list visible; the others collapse the child list. Tapping a
 * child marks it checked in the nested adapter and passes the child's id to the registered
 * onClickListener.
 */
package com.book.chinaNuclearRead.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.CategoryData;

public class TwoLevelClassifyAdapter extends BGARecyclerViewAdapter<CategoryData> {
    private int pos = 0;

    public TwoLevelClassifyAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_two_level_classify);
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CategoryData model) {
        TextView textView = helper.getTextView(R.id.tv_name);
        helper.setText(R.id.tv_name, model.getName());
        RecyclerView view = helper.getView(R.id.lv_classify);
       //设置子adapter
        view.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        // A new nested adapter is made on every bind, so a child's checked mark is lost whenever
        // the row is rebound.
        AllClassifyAdapter classifyAdapter = new AllClassifyAdapter(view,1);
        view.setAdapter(classifyAdapter);
        // With null children the nested adapter stays empty, so no child row exists to be tapped.
        if (model.getChildren() != null) {
            classifyAdapter.setData(model.getChildren());
        }
        classifyAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
                classifyAdapter.setCheckedPosition(position);
                if (onClickListener != null) {
                    onClickListener.onItemClick(model.getChildren().get(position).getId());
                }
            }
        });
        // Both branches set all four properties because rows are recycled; with checked position
        // 2, for example, only row 2 shows its children.
        if (getCheckedPosition() == position) {
            textView.setSelected(true);
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            textView.setBackgroundResource(R.color.white);
            view.setVisibility(View.VISIBLE);
        } else {
            textView.setTypeface(Typeface.DEFAULT);
            textView.setSelected(false);
            textView.setBackgroundResource(R.color.color_FAFAFA);
            view.setVisibility(View.GONE);
        }
    }

    private onClickListener onClickListener;

    public interface onClickListener {
        void onItemClick(String id);
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
