/*
 * Binds mixed-kind search results into item_search_book rows, shaping the cover size, kind badge,
 * subtitle and subscribe or follow button per item type. setSearchText stores the query that
 * fillData later passes to TextColorSizeHelper for post titles, so call it before rows are bound.
 * fillData first writes what all kinds share, then one branch per ParamContent type overrides it,
 * and finally it applies the chosen image size and loads the image. btn_follow is registered for
 * item-child clicks so the host can react to subscribe and follow taps.
 */
package com.book.chinaNuclearRead.adapter;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.blankj.utilcode.util.SizeUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.TextColorSizeHelper;

public class SearchBookAdapter2 extends BGARecyclerViewAdapter<SearchBean> {
    /**
     * Query text read only by the post branch of fillData. It stays null until setSearchText is
     * called.
     */
    private String searchText;
    public SearchBookAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_search_book);
    }
    /**
     * Rows already on screen are not refreshed here; only rows bound afterwards use the new text.
     */
    public void setSearchText(String text){
        this.searchText=text;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SearchBean model) {
        RelativeLayout rlImg=helper.getView(R.id.rl_img);
        ImageView imageView = helper.getView(R.id.iv_img);
        TextView tvType = helper.getTextView(R.id.tv_type);
        TextView tvNum = helper.getTextView(R.id.tv_num);
        TextView tvAuthor = helper.getTextView(R.id.tv_author);
        TextView tvTitle = helper.getTextView(R.id.tv_title);
        Button button = helper.getView(R.id.btn_follow);
        LinearLayout llStatus = helper.getView(R.id.ll_status);
        // The title is written for every row here, and the post branch later replaces it with a
        // spanned version.
        helper.setText(R.id.tv_title, Html.fromHtml(model.getName()));
        // tv_num is hidden on every bind, although the branches below still write its text.
        tvNum.setVisibility(View.GONE);
        // Expert and organ rows show the button without restyling it, so they keep this subscribe
        // styling. The post-bar branch overrides it with follow styling, and every other kind
        // hides the button.
        if(model.isHasFollow()){
            button.setText("已订阅");
            button.setBackgroundResource(R.drawable.bg_c7c8ca_2);
            button.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            button.setText("订阅");
            button.setBackgroundResource(R.drawable.btn_main_5);
            button.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        String type = model.getType();
        //电子书、有声书、音频：宽75  高108
        //视频、直播：宽108  高70
        //领读人、机构：75
        //帖子、贴吧：宽55  高55
        int w=SizeUtils.dp2px(108);
        // LayoutParams takes width first, and w and w1 are both 108dp. So (h, w) gives the
        // book-like kinds 75dp wide by 108dp tall, matching the note above. Video and live get 108
        // by 70, experts and organs 75 by 75, and post bars and posts 55 by 55.
        int h=SizeUtils.dp2px(75);
        int w1=SizeUtils.dp2px(108);
        int h1=SizeUtils.dp2px(70);
        int w2=SizeUtils.dp2px(55);
        int h2=SizeUtils.dp2px(55);
        RelativeLayout.LayoutParams layoutParams;
        // The author's left icon is cleared on every bind, so only organ rows, which set it below,
        // show it on a recycled row.
        tvAuthor.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Each branch sets the visibility of the button, llStatus and rlImg because any row may be
        // recycled from another kind.
        if(ParamContent.ABOOK.equals(type)){
            //有声书
            button.setVisibility(View.GONE);
            // Width h (75dp) and height w (108dp) give the portrait cover size from the note
            // above.
            layoutParams=new RelativeLayout.LayoutParams(h,w);
            tvType.setText("有声书");
            tvType.setBackgroundResource(R.drawable.bg_05287b_2);
            tvNum.setText(model.getViewNum()+"次播放");
            helper.setText(R.id.tv_author, Html.fromHtml(model.getAuthor()));
            llStatus.setVisibility(View.GONE);
            rlImg.setVisibility(View.VISIBLE);
        } else if(ParamContent.AUDIO.equals(type)){
            //音频
            button.setVisibility(View.GONE);
            layoutParams=new RelativeLayout.LayoutParams(h,w);
            tvType.setText("音频");
            tvType.setBackgroundResource(R.drawable.bg_05287b_2);
            tvNum.setText(model.getViewNum()+"次播放");
            helper.setText(R.id.tv_author, Html.fromHtml(model.getAuthor()));
            llStatus.setVisibility(View.GONE);
            rlImg.setVisibility(View.VISIBLE);
        } else if(ParamContent.EBOOK.equals(type)){
            //电子书
            button.setVisibility(View.GONE);
            layoutParams=new RelativeLayout.LayoutParams(h,w);
            tvType.setText("电子书");
            tvType.setBackgroundResource(R.drawable.bg_main_2);
            tvNum.setText(model.getViewNum()+"人阅读");
            helper.setText(R.id.tv_author, Html.fromHtml(model.getAuthor()));
            llStatus.setVisibility(View.GONE);
            rlImg.setVisibility(View.VISIBLE);
        } else if(ParamContent.VIDEO.equals(type)){
            //视频
            button.setVisibility(View.GONE);
            // A landscape frame, 108dp wide and 70dp tall, shared with live rows.
            layoutParams=new RelativeLayout.LayoutParams(w1,h1);
            tvType.setText("视频");
            tvType.setBackgroundResource(R.drawable.bg_black_2);
            tvNum.setText(model.getViewNum()+"次播放");
            helper.setText(R.id.tv_author, Html.fromHtml(model.getAuthor()));
            llStatus.setVisibility(View.GONE);
            rlImg.setVisibility(View.VISIBLE);
        } else if(ParamContent.LIVE.equals(type)){
            //直播
            button.setVisibility(View.GONE);
            layoutParams=new RelativeLayout.LayoutParams(w1,h1);
            tvType.setText("直播");
            tvType.setBackgroundResource(R.drawable.bg_black_2);
            helper.setText(R.id.tv_author, Html.fromHtml(model.getAuthor()));
            llStatus.setVisibility(View.GONE);
            rlImg.setVisibility(View.VISIBLE);
        } else if(ParamContent.EXPERTS.equals(type)){
            //领读人
            button.setVisibility(View.VISIBLE);
            // A square 75dp image for experts and organs, whose visible button keeps the subscribe
            // style set above.
            layoutParams=new RelativeLayout.LayoutParams(h,h);
            tvType.setText("领读人");
            tvType.setBackgroundResource(R.drawable.bg_black_2);
            tvNum.setText(model.getFollowNum()+"");
            // For experts the subtitle is the follower count with a "粉丝：" prefix instead of an
            // author.
            helper.setText(R.id.tv_author, "粉丝："+model.getFollowNum());
            llStatus.setVisibility(View.GONE);
            rlImg.setVisibility(View.VISIBLE);
        } else if(ParamContent.ORGAN.equals(type)){
            //机构
            button.setVisibility(View.VISIBLE);
            layoutParams=new RelativeLayout.LayoutParams(h,h);
            tvType.setText("机构");
            tvType.setBackgroundResource(R.drawable.bg_black_2);
            tvNum.setText(model.getFollowNum()+"");
            tvAuthor.setCompoundDrawablePadding(SizeUtils.dp2px(5));
            // The icon_look drawable sits left of the count with 5dp padding, and the top of the
            // next bind clears it again.
            tvAuthor.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_look, 0, 0, 0);
            helper.setText(R.id.tv_author, model.getFollowNum()+"");
            llStatus.setVisibility(View.GONE);
            rlImg.setVisibility(View.VISIBLE);
        } else if(ParamContent.POSTBAR.equals(type)){
            //贴吧
            layoutParams=new RelativeLayout.LayoutParams(w2,h2);
            tvType.setText("贴吧");
            tvType.setBackgroundResource(R.drawable.bg_black_2);
            tvNum.setText(model.getFollowNum()+"人已关注");
            helper.setText(R.id.tv_author, "关注 "+model.getFollowNum());
            llStatus.setVisibility(View.GONE);
            rlImg.setVisibility(View.VISIBLE);
            // Post bars show the button but restyle it as follow or followed, overriding the
            // subscribe style set earlier.
            button.setVisibility(View.VISIBLE);
            if(model.isHasFollow()){
                button.setBackgroundResource(R.drawable.btn_gray_empty_25);
                button.setTextColor(mContext.getResources().getColor(R.color.color_aaa));
                button.setText("已关注");
            }else {
                button.setBackgroundResource(R.drawable.btn_main);
                button.setTextColor(mContext.getResources().getColor(R.color.white));
                button.setText("关注");
            }
        } else if(ParamContent.POST.equals(type)){
            //帖子
            button.setVisibility(View.GONE);
            // Posts hide rlImg, so this 55dp size applies to an image inside a hidden container.
            layoutParams=new RelativeLayout.LayoutParams(w2,h2);
            tvType.setText("帖子");
            tvType.setBackgroundResource(R.drawable.bg_black_2);
            tvNum.setText(model.getAddTime());
            int color = Color.parseColor("#ffffff");
            int shadowColor = Color.parseColor("#66000000");
            int dx = SizeUtils.dp2px(1);
            // Concatenating the parsed name into a String keeps only its text, prefixed with " 帖子
            // ". The helper gets a 13sp size, a white text color, a #66000000 shadow color with a
            // 1dp offset, the stored searchText and the contain array holding " 帖子 ".
            String con =" 帖子  "+Html.fromHtml(model.getName());
            String contain[]={" 帖子 "};
            CharSequence spanText = TextColorSizeHelper.getTextSpan(mContext, SizeUtils.sp2px(13), color, shadowColor, dx, con,searchText, contain);
            // This replaces the title set at the top of fillData with the span built by
            // TextColorSizeHelper.
            tvTitle.setText(spanText);
            helper.setText(R.id.tv_author, Html.fromHtml(model.getAddTime()));
            llStatus.setVisibility(View.GONE);
            rlImg.setVisibility(View.GONE);
        } else {
            // Unknown kinds clear the badge text and subtitle and hide the button, and llStatus is
            // left as it was.
            layoutParams=null;
            tvType.setText("");
            tvType.setBackgroundResource(R.drawable.bg_black_2);
            helper.setText(R.id.tv_author, "");
            rlImg.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
        }
        // Center-crop is set on every bind, so each size above is filled by scaling uniformly and
        // cropping rather than stretching.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // unknown types keep the image's current layout params
        if (layoutParams != null) {
            imageView.setLayoutParams(layoutParams);
        }
        // The image is loaded only after the new size has been set on the view.
        ImageUtil.loadImage(model.getImg(),imageView);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.btn_follow);
    }
}
