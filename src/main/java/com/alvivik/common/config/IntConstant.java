/*
 * Integer codes grouped by name prefix for list modes, dress and decoration types, account
 * actions, request codes, game and money types; the same value recurs across groups, so a code
 * only means something when compared with constants of its own group.
 */
package com.alvivik.common.config;

public interface IntConstant {
    /**
     * Shares 0x01 with RECOMMEND_SHOW_RECENTLY_VIEW, so the refresh type and the view mode must
     * not be mixed in one check.
     */
    int RECOMMEND_REFRESH_LATELY_TYPE = 0x01; //个人页面推荐列表刷新最近对战type

    int RECOMMEND_SHOW_RECENTLY_VIEW = 0x01; //显示最近对战
    int RECOMMEND_SHOW_FRIEND_VIEW = 0x02; //显示好友对战

    int DRESS_TYPE_NORMAL = 0x00; //默认
    int DRESS_TYPE_CLOTH = 0x01; //背心
    int DRESS_TYPE_ORNAMENTS = 0x02; //饰品

    int SEX_BOY = 1;
    int SEX_GIRL = 2;

    int UPDATE_USER_INFO = 0x04; //个人中心刷新用户信息


    int CHANGE_ACCOUNT_LOGIN = 0x00; //切换账号登录
    int CHANGE_ACCOUNT_REGISTER = 0x01; //切换账号注册
    int CHANGE_ACCOUNT_REGISTER_DETAIL = 0x02; //注册详情


    //账号相关操作
    int ACCOUNT_LOGIN = 0x01;
    int ACCOUNT_REGISTER = 0x02;
    int ACCOUNT_LOGOUT = 0x03;


    int LOGIN_SUCCESS = 1; //显示登录结果对话框，成功
    /**
     * Same value 1 as LOGIN_SUCCESS, so a single switch cannot tell these two results apart.
     */
    int REGISTER_SUCCESS_DIALOG = 1; //显示注册结果对话框，成功
    int REGISTER_SUCCESS = 2; //表示注册结果页面中有下一条，注册成功

    int DECORATION_LOADING = 1;
    int DECORATION_FINISH = 2;

    /**
     * 0x3E9 is 1001 in decimal, which differs from the storage codes 101 and 102 and the sign-in
     * codes 9001 and 9002.
     */
    int CHECK_PERMISSION = 0x3E9;

    int READ_EXTERNAL_STORAGE_REQUEST_CODE = 102;
    int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 101;

    int UPLOAD_ICON_REQUEST_CAPTURE = 3;
    int UPLOAD_ICON_SELECT_ICON_CAMERA = 4;
    int UPLOAD_ICON_SELECT_ICON = 1;
    int UPLOAD_ICON_CROP_ICON = 2;

    int GAME_TYPE_ALL = 0; //全部
    int GAME_TYPE_PVP = 1; //pvp
    int GAME_TYPE_BUSINESS = 2; //生意买卖
    int GAME_TYPE_ADVENTURE = 3; //冒险
    int GAME_TYPE_SHOOTOUT = 4; //枪战


    int GOOGLE_PLAY_GAME_SIGN_IN = 9001;
    int GOOGLE_SIGN_IN = 9002;


    //商品类型(1:钻石;2:金币)
    int MONEY_TYPE_DIAMOND = 1;
    int MONEY_TYPE_GOLD = 2;

    /**
     * Decoration types are long, not int, and skip values: 0x02, 0x04, then 0x08 through 0x0E.
     */
    long DECORATION_TYPE_HAIR = 0x02; //头发
    long DECORATION_TYPE_EMOTION = 0x04; //表情

    long DECORATION_TYPE_TOPS = 0x08; //上装
    long DECORATION_TYPE_PANTS = 0x09; //裤子
    long DECORATION_TYPE_SHOES = 0x0A; //鞋子
    long DECORATION_TYPE_HAT = 0x0B; //帽子

    long DECORATION_TYPE_FACE = 0x0C; //脸部
    long DECORATION_TYPE_SHOULDER = 0x0D; //肩膀
    long DECORATION_TYPE_BACK = 0x0E; //背景
}
