/*
 * A marker type with no methods, which IDefaultModel extends as the common model supertype.
 */
package com.alvivik.common.base.model;

public interface IModel {}
