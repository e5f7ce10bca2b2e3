package com.alvivik.common.widget.rv.msg;

/**
 * @Title: RefreshMsg
 * Description: 刷新所有列表数据
 */

public class RefreshMsg {

    /**
     * Carries no data; receivers react only to its type.
     */
    public static RefreshMsg create() {
        return new RefreshMsg();
    }
}
