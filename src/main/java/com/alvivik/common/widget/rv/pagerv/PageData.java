package com.alvivik.common.widget.rv.pagerv;

/**
 * One page of a paged list.
 */
public class PageData<T> {
}
