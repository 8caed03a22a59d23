/*
 * Lists audio tracks in a vertical RecyclerView and reports a tapped row's index to the
 * OnClickListener. setData passes the list, the cover URL and the current position to the adapter,
 * and setPos updates only the position. Both write to the adapter that onViewCreated creates, so
 * they depend on onViewCreated having run first.
 */
package com.book.chinaNuclearRead.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.AudioCatalogueAdapter;
import com.book.chinaNuclearRead.bean.SourceListBean;
import com.book.chinaNuclearRead.view.BasePopupWindow;
import com.book.chinaNuclearRead.view.PopupAnimUtil;

import java.util.List;

public class AudioCataloguePopup extends BasePopupWindow implements View.OnClickListener {
    private RecyclerView lv_content;
    private Context context;
    private OnClickListener onClickListener;
    private AudioCatalogueAdapter mAdapter;
    private List<SourceListBean> list;
    private String imgUrl;
    private int pos;

    public AudioCataloguePopup(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Keeps the list, URL and position in fields and hands each one to the adapter, which does the
     * rendering.
     */
    public void setData(List<SourceListBean> list, String imgUrl, int pos) {
        this.list = list;
        this.imgUrl = imgUrl;
        this.pos = pos;
        mAdapter.setData(list);
        mAdapter.setPos(pos);
        mAdapter.setUrl(imgUrl);
    }

    /**
     * Changes only the position held here and in the adapter. The list and the URL stay as they
     * were.
     */
    public void setPos(int pos) {
        this.pos = pos;
        mAdapter.setPos(pos);
    }

    @Override
    protected void onViewCreated() {
        lv_content = (RecyclerView) findViewById(R.id.lv_content);

        // The layout is vertical and not reversed. The divider is a 1dp bitmap line tinted with
        // color_FAFAFA.
        lv_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_content.addItemDecoration(BGADivider.newBitmapDivider().setSizeDp(1).setColorResource(R.color.color_FAFAFA, false));
        mAdapter = new AudioCatalogueAdapter(lv_content);
        lv_content.setAdapter(mAdapter);
        mAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });
    }

    /**
     * Registers the row-tap listener. Passing null turns tap reporting off.
     */
    public void setOnRetryClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 获取进入动画
     */
    @Override
    protected Animation getEnterAnimation() {
        return PopupAnimUtil.getDefTranslateEnterAnim();
    }


    /**
     * 获取退出动画
     */
    @Override
    protected Animation getExitAnimation() {
        return PopupAnimUtil.getDefTranslateExitAnim();
    }


    /**
     * 获取PopupWindow的布局ID
     */
    @Override
    protected int getContentView() {
        return R.layout.lay_audio_catalogue;
    }

    /**
     * Receives the index of the tapped row.
     */
    public interface OnClickListener {
        void onClick(int position);
    }
}
