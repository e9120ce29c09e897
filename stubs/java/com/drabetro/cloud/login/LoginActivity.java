package com.drabetro.cloud.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.listener.LoginType;

import de.greenrobot.event.EventBus;

/**
 * Stand-in for the app's sign-in service (not rebuilt): takes a name, signs in any name that is not
 * blank (the name is the member id), saves the account, posts LoginAccountEntity{isSuccess=true,
 * loginType} on the EventBus and finishes.
 */
public class LoginActivity extends Activity {
    public static final String EXTRA_LOGIN_TYPE = "loginType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        final EditText nameView = (EditText) findViewById(R.id.login_name);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameView.getText().toString().trim();
                if (name.isEmpty()) {
                    return;
                }
                AccountEntity account = new AccountEntity();
                account.setMemberid(name);
                account.setNickname(name);
                AccountUtils.saveAccount(LoginActivity.this, account);
                LoginAccountEntity event = new LoginAccountEntity();
                event.isSuccess = true;
                event.loginType = (LoginType) getIntent().getSerializableExtra(EXTRA_LOGIN_TYPE);
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }
}
