/*
 * Shows the detail of one live item, loaded by the id from the starting intent, with a horizontal
 * list of its sources and a follow toggle in the title bar. initData requests the details through
 * LiveDetailsPresenter. onDetailsSuccess fills the views, sets isSave from the server and keeps
 * the sources for item clicks. A follow tap stores the wanted state in saveTarget and sends a
 * request; the icon changes only when onActFollowSuccess arrives.
 */
package com.book.chinaNuclearRead.live;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.LiveListAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.LiveInfo;
import com.book.chinaNuclearRead.presenter.LiveDetailsPresenter;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.StaticUtil;
import com.book.chinaNuclearRead.view.ExpandTextView;

import java.util.List;

public class LiveDetailsActivity extends BaseActivity<LiveDetailsPresenter> implements LiveDetailsPresenter.LiveDetailsView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;

    @BindView(R.id.iv_img)
    ImageView iv_img;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_desc)
    ExpandTextView tv_desc;

    @BindView(R.id.lv_live)
    RecyclerView lv_live;


    private LiveListAdapter adapter;
    /**
     * Follow state as last confirmed by the server; setSave draws the icon from it.
     */
    private boolean isSave;
    //State requested by the latest follow tap
    private boolean saveTarget;

    private String id;
    /**
     * Null until details with sources arrive; item clicks are ignored before then.
     */
    private List<LiveInfo.SourcesBean> liveList;

    @Override
    protected LiveDetailsPresenter createPresenter() {
        return new LiveDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_live_details;
    }

    @Override
    protected void initData() {

        iv_right.setVisibility(View.VISIBLE);
        // Shows not followed until onDetailsSuccess reports the real state.
        iv_right.setImageResource(R.mipmap.logo_collect_normal);//未收藏


        id = getIntent().getExtras().getString("id");


        lv_live.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        adapter = new LiveListAdapter(lv_live);
        lv_live.setAdapter(adapter);


        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if (liveList == null) return;
                // The tapped source's status and view URL pick the live screen; the last argument
                // is 1 here.
                int status = liveList.get(position).getStatus();
                //跳转直播界面
                StaticUtil.setLiveJump(mContext,status,liveList.get(position).getViewUrl(),liveList.get(position).getId(),1);
            }
        });

        mPresenter.liveGet(id);
    }


    private void setSave() {
        if (isSave) {
            iv_right.setImageResource(R.mipmap.logo_collect_press);//已收藏
        } else {
            iv_right.setImageResource(R.mipmap.logo_collect_normal);//未收藏
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // The flag sent is 1 when the item is followed and 0 when it is not. Example:
                // isSave false sends 0 and expects true afterward.
                saveTarget = !isSave;
                if (isSave) {
                    mPresenter.actFollow(id,1, ParamContent.LIVE);
                } else {
                    mPresenter.actFollow(id,0, ParamContent.LIVE);
                }
                break;
        }
    }


    @Override
    public void onDetailsSuccess(LiveInfo data) {
        if (data != null) {
            tv_title.setText(data.getLiveName());
            tv_top_title.setText(data.getLiveName());
            isSave = data.isHasFollowed();
            setSave();

            ImageUtil.loadImage(data.getLiveImg(), iv_img);
            // The description arrives as HTML and is shown as styled text.
            tv_desc.setOriginalText(Html.fromHtml(data.getLiveInfo()));

            if (data.getSources() != null) {
                liveList = data.getSources();
                // The number of sources is formatted into the live_info string, which is then read
                // as HTML.
                tv_num.setText(Html.fromHtml(getResources().getString(R.string.live_info, data.getSources().size())));
                adapter.setData(data.getSources());
            }

        }
    }

    @Override
    public void onActFollowSuccess(Object data) {
        // A failed request never reaches here, so the icon keeps showing the previous state.
        isSave = saveTarget;
        setSave();
    }

}
