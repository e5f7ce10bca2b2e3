/*
 * Maps between layout resource ids, tag strings, generated binding classes and bindable-property
 * names. getLayoutId turns a tag into a layout id, getDataBinder turns a layout id and a root view
 * into the matching binding object, and convertBrIdToString turns a BR id back into a field name.
 * The two switches list the same forty-four layouts and must be kept in step. A layout listed in
 * only one of them either never resolves from its tag or resolves to an id that binds to null. The
 * class keeps no state, and every method works only from its arguments.
 */
package android.databinding;

import android.view.View;

import com.alvivik.common.BR;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.*;

import java.lang.reflect.Field;

/**
 * Maps the app's binding layouts to their binding classes, as the data-binding compiler would
 * generate it. Each bind checks the root tag "layout/<name>_0".
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Picks the generated binding class by layout id and lets that class's static bind build the
     * binding on the given root view. For example, R.layout.fragment_login returns
     * LoginFragmentBinding.bind(view, bindingComponent). The bindingComponent is handed through
     * unchanged.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Switching on R.layout values needs them to be compile-time constant ints of
        // com.alvivik.multiplayer.R. Each case stands alone, so the order of cases carries no
        // meaning.
        switch (layoutId) {
            case R.layout.activity_account:
                return ActivityAccountBinding.bind(view, bindingComponent);
            case R.layout.activity_chat:
                return ActivityChatBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_preparegame:
                return ActivityPreparegameBinding.bind(view, bindingComponent);
            case R.layout.activity_start:
                return ActivityStartBinding.bind(view, bindingComponent);
            case R.layout.dialog_app_check_app_version:
                return DialogAppCheckAppVersionBinding.bind(view, bindingComponent);
            case R.layout.dialog_app_loading:
                return DialogAppLoadingBinding.bind(view, bindingComponent);
            case R.layout.dialog_app_repeat_login:
                return DialogAppRepeatLoginBinding.bind(view, bindingComponent);
            case R.layout.dialog_auto_register_succesfull:
                return DialogAutoRegisterSuccesfullBinding.bind(view, bindingComponent);
            case R.layout.dialog_buy_vip_from_code:
                return DialogBuyVipFromCodeBinding.bind(view, bindingComponent);
            case R.layout.dialog_create_private_server:
                return DialogCreatePrivateServerBinding.bind(view, bindingComponent);
            case R.layout.dialog_enter_room_pwd:
                return DialogEnterRoomPwdBinding.bind(view, bindingComponent);
            case R.layout.dialog_one_button:
                return DialogOneButtonBinding.bind(view, bindingComponent);
            case R.layout.dialog_two_button:
                return DialogTwoButtonBinding.bind(view, bindingComponent);
            case R.layout.fragment_about:
                return FragmentAboutBinding.bind(view, bindingComponent);
            case R.layout.fragment_app_vip_info:
                return FragmentAppVipInfoBinding.bind(view, bindingComponent);
            case R.layout.fragment_banner:
                return FragmentBannerBinding.bind(view, bindingComponent);
            case R.layout.fragment_change_name:
                return FragmentChangeNameBinding.bind(view, bindingComponent);
            case R.layout.fragment_change_password:
                return FragmentChangePasswordBinding.bind(view, bindingComponent);
            case R.layout.fragment_more:
                return FragmentMoreBinding.bind(view, bindingComponent);
            case R.layout.fragment_my_servers:
                return FragmentMyServersBinding.bind(view, bindingComponent);
            case R.layout.fragment_register:
                return FragmentRegisterBinding.bind(view, bindingComponent);
            case R.layout.fragment_search_room:
                return FragmentSearchRoomBinding.bind(view, bindingComponent);
            case R.layout.fragment_server_chat:
                return FragmentServerChatBinding.bind(view, bindingComponent);
            case R.layout.fragment_server_list:
                return FragmentServerListBinding.bind(view, bindingComponent);
            case R.layout.fragment_setting:
                return FragmentSettingBinding.bind(view, bindingComponent);
            case R.layout.fragment_shop:
                return FragmentShopBinding.bind(view, bindingComponent);
            case R.layout.fragment_update_account:
                return FragmentUpdateAccountBinding.bind(view, bindingComponent);
            case R.layout.fragment_update_user_info:
                return FragmentUpdateUserInfoBinding.bind(view, bindingComponent);
            // Here the binding class name does not follow the layout name: fragment_game maps to
            // GameFragmentBinding, not FragmentGameBinding. Search by layout id rather than by
            // class name when changing a case.
            case R.layout.fragment_game:
                return GameFragmentBinding.bind(view, bindingComponent);
            // fragment_gamelist likewise maps to GameListFragmentBinding.
            case R.layout.fragment_gamelist:
                return GameListFragmentBinding.bind(view, bindingComponent);
            // gamelist_list_view maps to GameListViewBinding, a class name not built word by word
            // from the layout name.
            case R.layout.gamelist_list_view:
                return GameListViewBinding.bind(view, bindingComponent);
            // fragment_hallchat maps to HallChatFragmentBinding.
            case R.layout.fragment_hallchat:
                return HallChatFragmentBinding.bind(view, bindingComponent);
            case R.layout.item_ad:
                return ItemAdBinding.bind(view, bindingComponent);
            case R.layout.item_game_item:
                return ItemGameItemBinding.bind(view, bindingComponent);
            case R.layout.item_my_room_view:
                return ItemMyRoomViewBinding.bind(view, bindingComponent);
            case R.layout.item_price_info:
                return ItemPriceInfoBinding.bind(view, bindingComponent);
            case R.layout.item_recommend_room_view:
                return ItemRecommendRoomViewBinding.bind(view, bindingComponent);
            case R.layout.item_vip_right:
                return ItemVipRightBinding.bind(view, bindingComponent);
            // fragment_login maps to LoginFragmentBinding.
            case R.layout.fragment_login:
                return LoginFragmentBinding.bind(view, bindingComponent);
            case R.layout.main_content:
                return MainContentBinding.bind(view, bindingComponent);
            case R.layout.main_tab:
                return MainTabBinding.bind(view, bindingComponent);
            case R.layout.main_title:
                return MainTitleBinding.bind(view, bindingComponent);
            // serverlist_list_view maps to ServerListViewBinding, like gamelist_list_view above.
            case R.layout.serverlist_list_view:
                return ServerListViewBinding.bind(view, bindingComponent);
        }
        // Any layout id not listed, including the 0 that getLayoutId gives for an unknown tag,
        // yields null rather than an exception, so callers must handle a null binding.
        return null;
    }

    /**
     * Returns null for every layout id and view array; only the single-view getDataBinder above
     * produces bindings.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Resolves a tag to its layout id by exact string match. The value 0 stands for no match, and
     * it matches none of getDataBinder's cases.
     */
    int getLayoutId(String tag) {
        // Checked before the switch because switching on a null String throws
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        // Each case is the full tag, including the _0 suffix. For example, "layout/main_tab_0"
        // returns R.layout.main_tab, while "layout/main_tab" or any other spelling falls through
        // to 0.
        switch (tag) {
            // This list mirrors getDataBinder's cases one for one, and each tag string appears
            // once.
            case "layout/activity_account_0":
                return R.layout.activity_account;
            case "layout/activity_chat_0":
                return R.layout.activity_chat;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_preparegame_0":
                return R.layout.activity_preparegame;
            case "layout/activity_start_0":
                return R.layout.activity_start;
            case "layout/dialog_app_check_app_version_0":
                return R.layout.dialog_app_check_app_version;
            case "layout/dialog_app_loading_0":
                return R.layout.dialog_app_loading;
            case "layout/dialog_app_repeat_login_0":
                return R.layout.dialog_app_repeat_login;
            case "layout/dialog_auto_register_succesfull_0":
                return R.layout.dialog_auto_register_succesfull;
            case "layout/dialog_buy_vip_from_code_0":
                return R.layout.dialog_buy_vip_from_code;
            case "layout/dialog_create_private_server_0":
                return R.layout.dialog_create_private_server;
            case "layout/dialog_enter_room_pwd_0":
                return R.layout.dialog_enter_room_pwd;
            case "layout/dialog_one_button_0":
                return R.layout.dialog_one_button;
            case "layout/dialog_two_button_0":
                return R.layout.dialog_two_button;
            case "layout/fragment_about_0":
                return R.layout.fragment_about;
            case "layout/fragment_app_vip_info_0":
                return R.layout.fragment_app_vip_info;
            case "layout/fragment_banner_0":
                return R.layout.fragment_banner;
            case "layout/fragment_change_name_0":
                return R.layout.fragment_change_name;
            case "layout/fragment_change_password_0":
                return R.layout.fragment_change_password;
            case "layout/fragment_more_0":
                return R.layout.fragment_more;
            case "layout/fragment_my_servers_0":
                return R.layout.fragment_my_servers;
            case "layout/fragment_register_0":
                return R.layout.fragment_register;
            case "layout/fragment_search_room_0":
                return R.layout.fragment_search_room;
            case "layout/fragment_server_chat_0":
                return R.layout.fragment_server_chat;
            case "layout/fragment_server_list_0":
                return R.layout.fragment_server_list;
            case "layout/fragment_setting_0":
                return R.layout.fragment_setting;
            case "layout/fragment_shop_0":
                return R.layout.fragment_shop;
            case "layout/fragment_update_account_0":
                return R.layout.fragment_update_account;
            case "layout/fragment_update_user_info_0":
                return R.layout.fragment_update_user_info;
            // Tags follow the layout file name, not the binding class: "layout/fragment_game_0"
            // resolves to fragment_game, which getDataBinder binds with GameFragmentBinding.
            case "layout/fragment_game_0":
                return R.layout.fragment_game;
            case "layout/fragment_gamelist_0":
                return R.layout.fragment_gamelist;
            case "layout/gamelist_list_view_0":
                return R.layout.gamelist_list_view;
            case "layout/fragment_hallchat_0":
                return R.layout.fragment_hallchat;
            case "layout/item_ad_0":
                return R.layout.item_ad;
            case "layout/item_game_item_0":
                return R.layout.item_game_item;
            case "layout/item_my_room_view_0":
                return R.layout.item_my_room_view;
            case "layout/item_price_info_0":
                return R.layout.item_price_info;
            case "layout/item_recommend_room_view_0":
                return R.layout.item_recommend_room_view;
            case "layout/item_vip_right_0":
                return R.layout.item_vip_right;
            case "layout/fragment_login_0":
                return R.layout.fragment_login;
            case "layout/main_content_0":
                return R.layout.main_content;
            case "layout/main_tab_0":
                return R.layout.main_tab;
            case "layout/main_title_0":
                return R.layout.main_title;
            case "layout/serverlist_list_view_0":
                return R.layout.serverlist_list_view;
        }
        // An unknown tag gives the same 0 as a null tag.
        return 0;
    }

    /**
     * Returns the name of the first public BR field whose int value equals id, or null when none
     * does.
     */
    String convertBrIdToString(int id) {
        // getFields lists only public fields, inherited ones included, in no guaranteed order. If
        // two fields shared a value, the first one met would win.
        for (Field field : BR.class.getFields()) {
            try {
                // Passing null as the object reads a static field, so the lookup relies on BR's
                // public fields being static ints.
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // An inaccessible field ends the whole search with null rather than moving on to
                // the next field.
                return null;
            }
        }
        // Reached when no BR field holds id.
        return null;
    }
}
