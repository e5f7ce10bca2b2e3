/*
 * Holds a single string key under which a visitor UUID is kept.
 */
package com.alvivik.common.config;

public interface CommonSharedConstant {
    //长久保存的
    String APP_VISITOR_UUID = "app.visitor.uuid";
}
