/*
 * Collects the settings for a new room (region, game, optional password and public flag) and sends
 * them to RoomWebApi.createRoom. The listeners wired in setUpViews write the selections into
 * areaId, gameId and isPublic, which keep their defaults of 1, 1 and false until a listener fires.
 * The password is read from the views only at submit time. onClickCreate builds a CreateRoomInfo
 * that adds the current account's id and nickname. Every callback path shows a toast and dismisses
 * the dialog.
 */
package com.alvivik.multiplayer.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.dialog.FullScreenDialog;
import com.alvivik.common.entity.GameItem;
import com.alvivik.common.utils.SupportGameManager;
import com.alvivik.common.utils.ToastUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.entity.CreateRoomInfo;
import com.alvivik.multiplayer.entity.Room;
import com.alvivik.multiplayer.utils.RegionManager;
import com.alvivik.multiplayer.web.RoomWebApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CreatePrivateServerDialog extends FullScreenDialog {
    
    private String password = "";
    private int areaId = 1;
    private int gameId = 1;
    private boolean isPublic = false;

    private boolean initialized;
    private Context hostContext;

    /**
     * Game ids in the same order as the names in the game spinner, so a spinner position maps
     * directly to an id.
     */
    private List<Integer> gameIds;
     
    public CreatePrivateServerDialog(@NonNull Context context) {
        super(context);
        hostContext = context;
        initialized = initialized;
        setUpViews();
    }

    final void onCancelButtonClick(View v) {
        onClickCancel();
    }

    final void onCreateButtonClick(View v) {
        onClickCreate();
    }

    public void setUpViews() {
        // The layout has to be set before the findViewById calls below can find anything.
        this.setContentView(R.layout.dialog_create_private_server);

        Spinner areaList = findViewById(R.id.private_server_area_list);
        List<String> areaLists = new ArrayList<>();
        List<RegionManager.Region> areas = RegionManager.getInstance().getRegions();
        for (RegionManager.Region region : areas) {
            // Regions with id 0 are left out, so the spinner lists only the others.
            if(region.regionId == 0) continue;
            areaLists.add(region.regionName);
        }
        
        ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(getContext(), R.layout.item_select_arean, areaLists);
        areaAdapter.setDropDownViewResource(R.layout.item_select_arean);
        areaList.setAdapter(areaAdapter);
        areaList.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
                  // The id comes from the spinner position, not from region.regionId. The first
                  // listed region gives areaId 1 and the third gives 3, whatever regionId those
                  // entries carry.
                  areaId = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                  
            }});

        Spinner gameList = findViewById(R.id.private_server_game_list);
        List<String> gameLists = new ArrayList<>();
        gameIds = new ArrayList<>();
        // Names and ids are added in the same pass over the map's values, so the two lists stay
        // aligned whatever order the map yields.
        Collection<GameItem> games = SupportGameManager.getInstance().getAllGames().values();
        
        for (GameItem game : games) {
            gameLists.add(game.getName());
            gameIds.add(game.getGameId());
        }

        ArrayAdapter<String> gameAdapter = new ArrayAdapter<String>(getContext(), R.layout.item_select_arean, gameLists);
        gameAdapter.setDropDownViewResource(R.layout.item_select_arean);
        gameList.setAdapter(gameAdapter);
        gameList.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
                 // Looks up by position. For example, position 2 gives the third id added above.
                 gameId = gameIds.get(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                  
            }});

        RadioGroup gSetpwdGroup = findViewById(R.id.private_server_setpwd_group);
        View pwdView = findViewById(R.id.private_server_pwd);
        gSetpwdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hiding the field only changes its visibility. onClickCreate sends the input text
                // only while yes is checked.
                if(checkedId == R.id.private_server_setpwd_yes) {
                    pwdView.setVisibility(View.VISIBLE);
                } else {
                    pwdView.setVisibility(View.GONE);
                }
            }
        });

        RadioGroup isPublicGroup = findViewById(R.id.private_server_set_ispublic_group);
        // isPublic is true only while yes is checked. Any other id, including -1 when the group is
        // cleared, sets it to false.
        isPublicGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.private_server_set_ispublic_yes) {
                    isPublic = true;
                }else {
                    isPublic = false;
                }
            }});
         
        Button sureBtn = findViewById(R.id.private_server_sure);
        // Both buttons go through the View-taking wrappers, which ignore the view and call the
        // matching click handler.
        sureBtn.setOnClickListener(view -> onCreateButtonClick(view)); 
        
        Button cancelBtn = findViewById(R.id.private_server_cancel);
        cancelBtn.setOnClickListener(view -> onCancelButtonClick(view));
    }
      
    public void onClickCancel() {  
        dismiss();
    }

    public void onClickCreate() {
        CreateRoomInfo createRoomInfo = new CreateRoomInfo(); 

        createRoomInfo.createrArea = areaId;
        // The creator's id and nickname are read from AccountCenter.newInstance() at submit time,
        // not when the dialog was built.
        createRoomInfo.creater = AccountCenter.newInstance().userId.get();
        createRoomInfo.createGameId = gameId;
        // The input is read even when no password is wanted. The check below decides whether it is
        // used.
        String pwd = ((EditText)findViewById(R.id.private_server_pwd_input)).getText().toString();
        // The typed password is sent only while the password option is set to yes.
        createRoomInfo.pwd = ((RadioGroup) findViewById(R.id.private_server_setpwd_group)).getCheckedRadioButtonId() == R.id.private_server_setpwd_yes ? pwd : "";
        createRoomInfo.createrNickName = AccountCenter.newInstance().nickName.get();
        createRoomInfo.isPublic = isPublic;
        // Kept in a local so the anonymous listener can dismiss this dialog, because inside it
        // this means the listener.
        CreatePrivateServerDialog dialog = this;
        
        // onSuccess casts the response to Room before passing it on. The two error paths put the
        // error message or server code in the toast.
        RoomWebApi.createRoom(hostContext, createRoomInfo, new OnResponseListener() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.showToast(hostContext, "craate failed"+errorMessage);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Object response) {
                onRoomCreated((Room) response);

            }

            @Override
            public void onServerError(int code) {
                ToastUtils.showToast(hostContext, "craate server failed"+code);
                dialog.dismiss();
            }

            // Reached only from onSuccess in this listener. It shows a toast and closes the
            // dialog.
            public void onRoomCreated(Room room) {
                ToastUtils.showToast(hostContext, "craate suc");
                dialog.dismiss();
            }
        });
    }
}
