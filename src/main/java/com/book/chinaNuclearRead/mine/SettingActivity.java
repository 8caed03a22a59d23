/*
 * Turns taps on the settings rows into screen launches: back, password change, member activation
 * and the two agreements. No presenter is created and initData does nothing, so the screen only
 * navigates.
 */
package com.book.chinaNuclearRead.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.mvp.BasePresenter;

/**
 * Settings: change password (ChangePswActivity type 3), member activation and the agreements.
 */
public class SettingActivity extends BaseActivity<BasePresenter> {

    @Override
    protected BasePresenter createPresenter() {
        // Null means there is no presenter, and nothing here uses mPresenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_psw, R.id.tv_activation, R.id.tv_user_agree, R.id.tv_privacy})
    void onClick(View view) {
        // A bundle is created for every tap, but only the password and agreement rows put extras
        // in it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_psw:
                // Type 3: change with the old password.
                bundle.putInt("type", 3);
                startActivity(ChangePswActivity.class, bundle);
                break;
            case R.id.tv_activation:
                // Opens without extras.
                startActivity(MemberActivationActivity.class);
                break;
            case R.id.tv_user_agree:
                // Uses the same type strings as the registration screen's agreement links.
                bundle.putString("type", "userPrivacy");
                startActivity(AgreementActivity.class, bundle);
                break;
            case R.id.tv_privacy:
                bundle.putString("type", "systemPrivacy");
                startActivity(AgreementActivity.class, bundle);
                break;
        }
    }
}
