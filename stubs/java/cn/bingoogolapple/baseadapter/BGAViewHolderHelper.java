// Stand-in for BGABaseAdapter (cn.bingoogolapple.baseadapter, not served by any registry): finds and fills
// the views of one item, and wires item child clicks to the adapter's listener.
package cn.bingoogolapple.baseadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BGAViewHolderHelper implements View.OnClickListener {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final BGARecyclerViewAdapter<?> mAdapter;
    private final RecyclerView mRecyclerView;
    private final BGARecyclerViewHolder mHolder;
    private int mPosition;

    BGAViewHolderHelper(BGARecyclerViewAdapter<?> adapter, RecyclerView recyclerView, BGARecyclerViewHolder holder) {
        mAdapter = adapter;
        mRecyclerView = recyclerView;
        mHolder = holder;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    /** Position of the item being filled. */
    public int getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mHolder.itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public BGAViewHolderHelper setText(int viewId, CharSequence text) {
        getTextView(viewId).setText(text);
        return this;
    }

    public BGAViewHolderHelper setImageResource(int viewId, int imageResId) {
        getImageView(viewId).setImageResource(imageResId);
        return this;
    }

    public BGAViewHolderHelper setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /** A click on this child reaches the adapter's BGAOnItemChildClickListener. */
    public void setItemChildClickListener(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        BGAOnItemChildClickListener listener = mAdapter.getOnItemChildClickListener();
        int position = mHolder.getAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemChildClick(mRecyclerView, v, position);
        }
    }
}
