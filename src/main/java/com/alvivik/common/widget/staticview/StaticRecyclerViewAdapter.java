/*
 * Abstract RecyclerView adapter over a fixed list: the item count is the list size, each holder is
 * inflated from one layout id, and binding a position hands that element to the subclass's
 * convert. The list reference is kept as given, so datas must be non-null.
 */
package com.alvivik.common.widget.staticview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @Title: StaticRecyclerViewAdapter
 * Description: 静态recyclerView（数据不会更改）
 */

public abstract class StaticRecyclerViewAdapter<T> extends RecyclerView.Adapter<StaticRecyclerViewItemHolder> {

    protected List<T> mDatas;
    protected int mLayoutId;
    protected int mVariableId;

    public StaticRecyclerViewAdapter(int layoutId, int variableId, List<T> datas) {
        mDatas = datas;
        mVariableId = variableId;
        mLayoutId = layoutId;
    }

    public abstract void convert(StaticRecyclerViewItemHolder holder, T model);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(StaticRecyclerViewItemHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public StaticRecyclerViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent supplies the layout params, while attachToRoot false leaves adding the
        // view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new StaticRecyclerViewItemHolder(view);
    }
}
