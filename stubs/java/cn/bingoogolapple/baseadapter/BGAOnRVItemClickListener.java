// Stand-in for BGABaseAdapter (cn.bingoogolapple.baseadapter, not served by any registry): item click callback.
package cn.bingoogolapple.baseadapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
