/*
 * Default paging values, first page index 0 and size 10, plus sort order strings.
 */
package com.alvivik.common.config;

public interface PageConfig {
    int DEFAULT_PAGE = 0;
    int DEFAULT_SIZE = 10;

    String ORDER_ASC = "asc";
    String ORDER_DSC = "dsc";
}
