/*
 * Asks for a server password. When the sure button is pressed, the dialog passes the password,
 * with the server type and ServerInfo given at construction, to a new RoomEnterer and then
 * dismisses itself. The dialog acts as the click listener for that single button.
 */
package com.alvivik.multiplayer.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alvivik.common.dialog.FullScreenDialog;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.translate.entity.ServerInfo;
import com.alvivik.multiplayer.utils.RoomEnterer;

public class EnterServerInputPwdDialog extends FullScreenDialog implements View.OnClickListener {
    private Context hostContext;
    private EditText pwdInput;
    private String pwd = "";
    private int serverType;
    private ServerInfo serverInfo;

    public EnterServerInputPwdDialog(@NonNull Context context, int serverType, ServerInfo serverInfo) {
        super(context);
        this.serverInfo = serverInfo;
        this.serverType = serverType; 
        hostContext = context;
        setUpView();
    }

    private void setUpView(){
        this.setContentView(R.layout.dialog_enter_room_pwd);
        pwdInput = findViewById(R.id.tvPwd);
        Button sureBtn = findViewById(R.id.btnSure);
        sureBtn.setOnClickListener(this); 
    }


    public void joinServer() {
        // Read at click time. An empty field gives an empty string, which is passed on as the
        // password.
        pwd = pwdInput.getText().toString();
        // The third argument is always false. The server id is read from serverInfo, so serverInfo
        // must not be null here.
        new RoomEnterer().enterRoom(hostContext, serverType, false, serverInfo.serverId, pwd, serverInfo);
        this.dismiss();
    } 
    @Override
    public void onClick(View v) {
        joinServer();
    }

}
