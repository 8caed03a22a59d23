// Stand-in for BGABaseAdapter (cn.bingoogolapple.baseadapter, not served by any registry): the view holder
// that carries a BGAViewHolderHelper and reports item clicks to the adapter.
package cn.bingoogolapple.baseadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BGARecyclerViewHolder extends RecyclerView.ViewHolder {
    private final BGAViewHolderHelper mViewHolderHelper;

    public BGARecyclerViewHolder(final BGARecyclerViewAdapter<?> adapter, final RecyclerView recyclerView, View itemView) {
        super(itemView);
        mViewHolderHelper = new BGAViewHolderHelper(adapter, recyclerView, this);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BGAOnRVItemClickListener listener = adapter.getOnRVItemClickListener();
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onRVItemClick(recyclerView, v, position);
                }
            }
        });
    }

    public BGAViewHolderHelper getViewHolderHelper() {
        return mViewHolderHelper;
    }
}
