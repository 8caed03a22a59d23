/*
 * Feeds a ListView-style play list of SongInfo entries in item_play_list, highlighting the entry
 * whose name matches currName while StarrySky reports playback. getView reuses rows through a
 * ViewHolder stored in the view's tag. setCurrName changes the match and redraws every row. All
 * rows show the same cover image, the url given at construction.
 */
package com.book.chinaNuclearRead.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;

import java.util.List;

public class ListAdapter extends BaseAdapter {
    private String currName;
    private List<SongInfo> list;
    private Context context;
    /**
     * A single animation created once and shared by all rows. The linear interpolator keeps the
     * spin speed constant instead of easing at each cycle.
     */
    private Animation operatingAnim;
    private String url;

    public ListAdapter(Context context, List<SongInfo> list, String currName,String url) {
        this.context = context;
        this.list = list;
        this.currName = currName;
        this.url = url;
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.play);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
    }

    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public Object getItem(int i) {
        return list.get(i);
    }


    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a freshly inflated row looks up its child views. A reused convertView returns them
        // from its tag, so no findViewById runs on scroll.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_play_list, parent, false);
            viewHolder.item_song_name = convertView.findViewById(R.id.item_song_name);
            viewHolder.iv_img = convertView.findViewById(R.id.iv_img);
            viewHolder.iv_status = convertView.findViewById(R.id.iv_status);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The artist field serves both as the displayed name and as the key compared with
        // currName. TextUtils.equals treats two nulls as equal.
        String songName = list.get(position).getArtist();
        viewHolder.tv_time.setText("时长："+list.get(position).getTag());
        // Playback state is read only at bind time, so the icon and animation change on play or
        // pause only after a rebind such as setCurrName. Both branches set animation, icon and
        // color because a recycled row may carry the other state.
        if (TextUtils.equals(currName, songName) && StarrySky.with().isPlaying()) {
            viewHolder.iv_img.startAnimation(operatingAnim);
            viewHolder.iv_status.setImageResource(R.mipmap.logo_white_play);
            viewHolder.item_song_name.setTextColor(ContextCompat.getColor(context, R.color.mainColor));

        } else {
            viewHolder.iv_img.clearAnimation();
            viewHolder.iv_status.setImageResource(R.mipmap.logo_white_pause);
            viewHolder.item_song_name.setTextColor(ContextCompat.getColor(context, R.color.color_333));
        }
        ImageUtil.loadImage(url, viewHolder.iv_img);

        viewHolder.item_song_name.setText(songName);


        return convertView;
    }

    public String getCurrName() {
        return currName;
    }

    /**
     * Storing the new name and calling notifyDataSetChanged re-runs getView for visible rows,
     * moving the highlight to the matching entry.
     */
    public void setCurrName(String currName) {
        this.currName = currName;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView item_song_name,tv_time;
        ImageView iv_img,iv_status;
    }
}
