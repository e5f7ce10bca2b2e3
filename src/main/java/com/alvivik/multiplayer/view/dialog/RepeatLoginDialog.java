/*
 * Shows a repeat-login notice as an activity whose only exit is its sure button. That button opens
 * the account screen through Navigator and finishes this activity.
 */
package com.alvivik.multiplayer.view.dialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.DialogAppRepeatLoginBinding;
import com.alvivik.multiplayer.utils.Navigator;

public class RepeatLoginDialog extends AppCompatActivity implements View.OnClickListener {

    /**
     * The empty body swallows Back, so the user has to press the sure button.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogAppRepeatLoginBinding binding = DataBindingUtil.setContentView(this, R.layout.dialog_app_repeat_login);
        binding.btnSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSure:
                // The account screen is started before this activity finishes.
                Navigator.startAccountActivity(this);
                finish();
                break;
        }
    }
}
