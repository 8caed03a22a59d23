/*
 * Backs an AdapterView of timer choices for stopping playback, showing each entry's title and a
 * choice icon. The row at pos is drawn with a selected title and the selected icon, and every
 * other row gets the normal icon. Row ids are simply the positions.
 */
package com.book.chinaNuclearRead.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.CloseTimeData;

import java.util.List;

/**
 * @Description : 定时关闭播放
 */
public class ClosePlayAdapter extends BaseAdapter {
    private int pos;
    private List<CloseTimeData> list;
    private Context context;

    public ClosePlayAdapter(Context context, List<CloseTimeData> list, int pos) {
        this.context = context;
        this.list = list;
        this.pos = pos;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no view is given for reuse, and its two child views are
        // cached in a tag so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_close_time, parent, false);
            holder.title = convertView.findViewById(R.id.tv_time);
            holder.rb = convertView.findViewById(R.id.rb_choose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A pos outside the list, such as -1, marks no row.
        if (pos == position) {
            holder.title.setSelected(true);
            holder.rb.setImageResource(R.mipmap.select_icon_selected);
        } else {
            holder.title.setSelected(false);
            holder.rb.setImageResource(R.mipmap.select_icon_normal);
        }
        holder.title.setText(list.get(position).title);
        return convertView;
    }

    static class ViewHolder {
        ImageView rb;
        TextView title;
    }

    /**
     * Only stores the index; nothing is redrawn until the adapter is notified, for example by
     * notifyDataSetChanged.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }
}
