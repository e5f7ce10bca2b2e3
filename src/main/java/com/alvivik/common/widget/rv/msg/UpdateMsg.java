/*
 * Mutable message pairing an arbitrary data object with an int index; create fills both fields in
 * one call, and the getters return them unchanged.
 */
package com.alvivik.common.widget.rv.msg;

/**
 * @Title: UpdateMsg
 * Description: 刷新指定数据对象
 */

public class UpdateMsg {
    private Object data;
    private int index;

    public static UpdateMsg create(Object data, int index) {
        UpdateMsg msg = new UpdateMsg();
        msg.setData(data);
        msg.setIndex(index);
        return msg;
    }

    public Object getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
