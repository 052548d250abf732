// Stand-in for the maker's utils library (adapter): list adapter whose rows are filled by convert().
package com.welbelia.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public abstract class CommonAdapter<T> extends ArrayAdapter<T> {
    private final int mLayoutId;

    public CommonAdapter(Context context, int layoutId) {
        super(context, layoutId);
        mLayoutId = layoutId;
    }

    protected abstract void convert(ViewHolder holder, T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(getContext(), LayoutInflater.from(getContext()), convertView, parent,
                mLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
