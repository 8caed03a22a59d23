/*
 * Builds the "mine" profile page, with user info, score, a horizontal list of recently read books
 * and a grid of shortcuts to other screens. initData registers with EventBus, sets up the list and
 * asks MinePresenter for the user index. The presenter answers through the MineView callbacks:
 * onUserSuccess fills the header, onGetLastSuccess fills or hides the list, and onLogoutSuccess
 * wipes the stored session. Sticky string events for login, logout and profile update keep the
 * header in step with other screens. The EventBus registration made in initData is undone in
 * onDestroyView.
 */
package com.book.chinaNuclearRead.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.LastStudyHAdapter;
import com.book.chinaNuclearRead.application.MainApplication;
import com.book.chinaNuclearRead.base.BaseFragment;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.UserData;
import com.book.chinaNuclearRead.main.MessageActivity;
import com.book.chinaNuclearRead.main.RankActivity;
import com.book.chinaNuclearRead.mine.EditUserActivity;
import com.book.chinaNuclearRead.mine.EquityActivity;
import com.book.chinaNuclearRead.mine.FeedbackActivity;
import com.book.chinaNuclearRead.mine.HehuanActivity;
import com.book.chinaNuclearRead.mine.HelpListActivity;
import com.book.chinaNuclearRead.mine.LoginActivity;
import com.book.chinaNuclearRead.mine.MyBarActivity;
import com.book.chinaNuclearRead.mine.MyCollectActivity;
import com.book.chinaNuclearRead.mine.MyCommentActivity;
import com.book.chinaNuclearRead.mine.MyExperienceActivity;
import com.book.chinaNuclearRead.mine.MyFollowActivity;
import com.book.chinaNuclearRead.mine.MyLookActivity;
import com.book.chinaNuclearRead.mine.MyPostActivity;
import com.book.chinaNuclearRead.mine.SettingActivity;
import com.book.chinaNuclearRead.mine.SystemActivity;
import com.book.chinaNuclearRead.mine.integral.MyIntegralActivity;
import com.book.chinaNuclearRead.presenter.MinePresenter;
import com.book.chinaNuclearRead.presenter.view.MineView;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.book.chinaNuclearRead.view.CircleImageView;
import com.book.chinaNuclearRead.view.CustomDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMineFragment extends BaseFragment<MinePresenter> implements MineView {
    @BindView(R.id.iv_sign)
    ImageView iv_sign;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.rl_info)
    RelativeLayout rl_info;

    @BindView(R.id.tv_my_integral)
    TextView tv_my_integral;
    @BindView(R.id.rl_integral)
    RelativeLayout rl_integral;

    @BindView(R.id.tv_exit_login)
    TextView tv_exit_login;
    @BindView(R.id.lv_last_study)
    RecyclerView lv_last_study;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_last_tip)
    TextView tv_last_tip;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    /**
     * Adapter for the recently read strip. It is created in initData and fed by onGetLastSuccess.
     */
    private LastStudyHAdapter lastAdapter;
    /**
     * Logout confirmation dialog. It is created lazily on the first exit tap and reused after
     * that.
     */
    private CustomDialog dialog;
    /**
     * Copied from UserData in onUserSuccess and passed unchanged to EquityActivity. It stays null
     * until the first successful user load.
     */
    private String yjDescFlag;//权益
    @BindView(R.id.ll_post)
    LinearLayout ll_post;
    @BindView(R.id.ll_contribute)
    LinearLayout ll_contribute;
    @BindView(R.id.ll_rank)
    LinearLayout ll_rank;
    @BindView(R.id.ll_feedback)
    LinearLayout ll_feedback;
    @BindView(R.id.ll_hh)
    LinearLayout ll_hh;
    @BindView(R.id.ll_save)
    LinearLayout ll_save;
    @BindView(R.id.ll_yueli)
    LinearLayout ll_yueli;
    @BindView(R.id.ll_bar)
    LinearLayout ll_bar;
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.ll_follow)
    LinearLayout ll_follow;
    @BindView(R.id.ll_help)
    LinearLayout ll_help;
    @BindView(R.id.ll_look)
    LinearLayout ll_look;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.ll_system)
    LinearLayout ll_system;
    @BindView(R.id.ll_integral)
    LinearLayout ll_integral;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    /**
     * The list last shown in the strip, which the item click handler indexes into. It is only
     * assigned when a non-empty list arrives, so an empty result leaves the previous list here.
     */
    private List<EbookBean> lastList;

    /**
     * The presenter receives this fragment as its MineView, so every network result comes back
     * through the callbacks below.
     */
    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    /**
     * When this fragment is shown again by a hide/show switch, the user data is reloaded. The
     * isAdded check avoids calling the presenter while the fragment is detached from its activity.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e("---我的" + hidden);
        if (!hidden && isAdded()) {
            mPresenter.getUserIndex();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_mine2;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroyView. Registering again without that
        // pairing would make EventBus throw, because a subscriber may only be registered once.
        EventBus.getDefault().register(this);
        // The strip scrolls sideways, so the layout manager is horizontal and not reversed.
        lv_last_study.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        //初始化最近阅读adapter
        lastAdapter = new LastStudyHAdapter(lv_last_study);
        lv_last_study.setAdapter(lastAdapter);
        // A tapped item opens a detail screen chosen by its type: ABOOK opens the audio detail
        // with the id and source type, and EBOOK opens the book detail with the whole bean. Any
        // other type does nothing.
        lastAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            if (this.lastList != null && this.lastList.size() >= position) {
                EbookBean bean = lastList.get(position);
                if (ParamContent.ABOOK.equals(bean.getType())) {
                    JumpUtils.goAudioDetail(mContext,bean.getId(),bean.getSourceType(),ParamContent.ABOOK);
                }else if (ParamContent.EBOOK.equals(bean.getType())) {
                    JumpUtils.goBookDetail(mContext,bean);
                }
            }
        });
        // First load of the user data. Later reloads come from onHiddenChanged and the
        // LOGIN/UPDATEINFO events.
        mPresenter.getUserIndex();
    }

    @OnClick({R.id.iv_sign, R.id.ll_message, R.id.ll_bar, R.id.ll_rank, R.id.ll_comment,
            R.id.ll_feedback, R.id.ll_integral, R.id.ll_save,
            R.id.ll_contribute, R.id.ll_post, R.id.rl_info,
            R.id.rl_integral, R.id.tv_exit_login, R.id.ll_setting,R.id.ll_follow,
            R.id.ll_yueli, R.id.ll_hh, R.id.ll_equity, R.id.ll_help,R.id.ll_look,R.id.ll_system,
            R.id.tv_integral, R.id.tv_save, R.id.tv_comment, R.id.tv_message, R.id.tv_hh})
    void onClick(View v) {
        // If the user is not logged in, every bound view leads to the login screen, whichever was
        // tapped. The switch below runs only for a logged-in user.
        if (!MainApplication.isLogin()) {
            startActivity(LoginActivity.class);
        } else {
            // Several ids share one case so that both a row and its inner text open the same
            // screen. For example, ll_integral, tv_integral and rl_integral all open
            // MyIntegralActivity.
            switch (v.getId()) {
                case R.id.iv_sign:
                case R.id.ll_message:
                case R.id.tv_message:
                    startActivity(MessageActivity.class);
                    break;
                case R.id.rl_integral:
                case R.id.tv_integral:
                case R.id.ll_integral:
                    startActivity(MyIntegralActivity.class);
                    break;
                case R.id.ll_hh:
                case R.id.tv_hh:
                    startActivity(HehuanActivity.class);
                    break;
                case R.id.ll_feedback:
                    // Feedback and contribute open the same FeedbackActivity. The int extra "type"
                    // tells them apart: 0 here, 1 for contribute.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    startActivity(FeedbackActivity.class, bundle);
                    break;
                case R.id.ll_contribute://我要贡献
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", 1);
                    startActivity(FeedbackActivity.class, bundle2);
                    break;

                case R.id.ll_yueli:
                    startActivity(MyExperienceActivity.class);
                    break;
                case R.id.ll_look:
                    startActivity(MyLookActivity.class);
                    break;
                case R.id.ll_equity:
                    // If this is tapped before onUserSuccess has run, the extra is null.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("yjDescFlag", yjDescFlag);
                    startActivity(EquityActivity.class, bundle1);
                    break;
                case R.id.ll_rank:
                    startActivity(RankActivity.class);
                    break;
                case R.id.ll_post:
                    startActivity(MyPostActivity.class);
                    break;
                case R.id.ll_comment:
                case R.id.tv_comment:
                    startActivity(MyCommentActivity.class);
                    break;
                case R.id.ll_follow://我关注
                    startActivity(MyFollowActivity.class);
                    break;

                case R.id.ll_save:
                case R.id.tv_save:
                    startActivity(MyCollectActivity.class);
                    break;
                case R.id.ll_bar:
                    startActivity(MyBarActivity.class);
                    break;
                case R.id.rl_info:
                    startActivity(EditUserActivity.class);
                    break;
                case R.id.ll_setting://设置
                    startActivity(SettingActivity.class);
                    break;
                case R.id.ll_help://帮助中心
                    // The help list screen gets the string "helpDesc" under the key "type".
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("type", "helpDesc");
                    startActivity(HelpListActivity.class, bundle3);

                    break;
                case R.id.ll_system://系统消息
                    startActivity(SystemActivity.class);
                    break;
                case R.id.tv_exit_login:
                    // The yes listener is set again on every tap, replacing the previous one.
                    // Confirming only sends the logout request; the local cleanup waits for
                    // onLogoutSuccess.
                    if(dialog==null){
                        dialog=new CustomDialog(mContext);
                    }
                    dialog.show();
                    dialog.setMyContent(getString(R.string.is_exit_quit));
                    dialog.setOnYesClickListener(new CustomDialog.OnYesClickListener() {
                        @Override
                        public void onYes() {
                            mPresenter.goLogout();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Puts the header back into its logged-out look: an empty image path for the avatar,
     * placeholder text, and the exit button hidden.
     */
    private void clearUser() {
        ImageUtil.loadImageUser("", iv_head);
        tv_name.setText("请登录");
        tv_sex.setText("-");
        tv_my_integral.setText("-");
        tv_exit_login.setVisibility(View.GONE);
    }

    /**
     * Null data in the response is treated as "no user", and the header is cleared instead of
     * filled.
     */
    @Override
    public void onUserSuccess(BaseModel<UserData> o) {
        if (o.getData() != null) {
            UserData data = o.getData();
            yjDescFlag = data.getYjDescFlag();
            ImageUtil.loadImageUser(data.getUserImg(), iv_head);
            // Saves the user id in shared preferences under Contents.USERID so that other code can
            // read it.
            SPUtils.getInstance().put(Contents.USERID, data.getId());
            tv_name.setText(data.getName());
            // Concatenating with the empty string turns the score into text, for example 120 into
            // "120".
            tv_my_integral.setText("" + data.getScore());
            // The view named tv_sex shows the reading time description from the response.
            tv_sex.setText(data.getReadTimeDesc());
        } else {
            clearUser();
        }
    }

    /**
     * The dialog is dismissed first. It cannot be null here, because the logout request is only
     * sent from its yes handler.
     */
    @Override
    public void onLogoutSuccess(BaseModel<Object> o) {
        dialog.dismiss();
        // Posted as sticky, so subscribers registered later still receive LOGOUT. This fragment
        // also receives it through onEvent and clears the header.
        EventBus.getDefault().postSticky(Contents.LOGOUT);
        // The token is removed, while the org key and name are set to empty strings instead of
        // being removed.
        SPUtils.getInstance().remove(Contents.TOKEN);
        SPUtils.getInstance().put(Contents.ORGKEY, "");
        SPUtils.getInstance().put(Contents.ORGNAME, "");
        clearUser();
        LogUtils.e(MainApplication.isLogin()+"---");

    }

    /**
     * A null or empty list hides the strip together with its divider and title. Otherwise all
     * three are shown and the adapter gets the new list.
     */
    @Override
    public void onGetLastSuccess(List<EbookBean> o) {
        if (o != null && o.size() > 0) {
            lv_last_study.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            tv_last_tip.setVisibility(View.VISIBLE);
            lastAdapter.setData(o);
            lastList = o;
        } else {
            lv_last_study.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_last_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Because the subscription is sticky, the last posted sticky string is delivered as soon as
     * this fragment registers. For example, a fragment created after a logout clears its header
     * right away.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String s) {
        if (s.equals(Contents.LOGOUT)) {
            clearUser();
        } else if (Contents.LOGIN.equals(s)||Contents.UPDATEINFO.equals(s)) {
            // Login and profile update events both lead to a full reload of the user data, guarded
            // by the presenter null check.
            if(mPresenter!=null) {
                mPresenter.getUserIndex();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering happens before super.onDestroyView, so no event is delivered to views that
        // are being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
