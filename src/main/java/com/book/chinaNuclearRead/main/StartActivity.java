/*
 * Shows a splash screen with the app name and version, fetches the organisation config, and opens
 * NewMainActivity after a 3-second countdown. A stored flag, true by default, decides whether an
 * agreement popup must be accepted first. While the flag is set, the agreement text is requested,
 * and the countdown starts only once the popup is accepted, or at once if no text comes back.
 * Accepting posts an event and stores the flag as false, so later launches go straight to the
 * countdown.
 */
package com.book.chinaNuclearRead.main;

import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.bean.HelpData;
import com.book.chinaNuclearRead.bean.OrgConfigData;
import com.book.chinaNuclearRead.presenter.GetConfigPresenter;
import com.book.chinaNuclearRead.utils.DeviceUtil;
import com.book.chinaNuclearRead.view.popup.AgreementPopup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StartActivity extends BaseActivity<GetConfigPresenter> implements GetConfigPresenter.GetConfigView {

    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.ll_root)
    RelativeLayout ll_root;
    private CountDownTimer timer;
    private boolean isShowPri;
    private AgreementPopup popup;

    @Override
    protected GetConfigPresenter createPresenter() {
        return new GetConfigPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initData() {
        isShowPri= SPUtils.getInstance().getBoolean(Contents.ISSHOWPRI,true);
        tv_version.setText(getResources().getString(R.string.app_name) + " V" + DeviceUtil.packageCode(mContext));
        // Runs 3000 ms in total with 1000 ms ticks that do nothing; finishing in onFinish removes
        // the splash from the back stack.
        timer=new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                startActivity(NewMainActivity.class);
                finish();
            }
        };
        if(isShowPri){
            mPresenter.getAgreement("appDesc");
        }else {
            timer.start();
        }
        mPresenter.getOrgConfig();
        popup=new AgreementPopup(this);
        popup.setOnRetryClickListener(new AgreementPopup.OnRetryClickListener() {
            @Override
            public void onReportClick() {
                EventBus.getDefault().post(Contents.PRIHIDE);
                SPUtils.getInstance().put(Contents.ISSHOWPRI,false);
                popup.dismiss();
                timer.start();
            }
        });
    }

    @Override
    public void onConfigSuccess(BaseModel<OrgConfigData> data) {
        // Only the blackFlag value is kept, stored under SHOWTYPE.
        SPUtils.getInstance().put(Contents.SHOWTYPE,data.getData().getBlackFlag());
    }

    @Override
    public void onHelpSuccess(BaseModel<List<HelpData>> data) {
        // Only the first help entry's content is shown. For a null or empty list no popup appears,
        // and the countdown starts at once.
        if(popup!=null&&data.getData()!=null&&data.getData().size()>0){
            popup.setContent(data.getData().get(0).getContent());
            popup.show(ll_root);
        }else {
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from opening the main screen after this activity is gone, for
        // example when the user leaves during the countdown.
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
    }
}
