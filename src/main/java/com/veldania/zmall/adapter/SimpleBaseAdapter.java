/*
 * Base for list adapters that keep their items in their own ArrayList and bind rows through a
 * per-row view cache. getView inflates getItemResource() only when no row is recycled, puts a
 * ViewHolder in the row's tag on first use, then leaves the filling to the subclass's getItemView.
 * The mutators change the list and call notifyDataSetChanged so the list view redraws.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own mutable copy of the given list (null gives an empty one). Rows are
 * inflated from getItemResource() and filled by getItemView.
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> data;

    public SimpleBaseAdapter(Context context, List<T> data) {
        this.context = context;
        // Because of the copy, later changes to the caller's list are not seen, and the mutators
        // here never touch it.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    /** Looks up and keeps the views of one row. */
    public class ViewHolder {
        /**
         * Keyed by view id. A miss also stores null, which get returns as a miss again, so an
         * absent id is looked up on every call.
         */
        private final SparseArray<View> views = new SparseArray<>();
        private final View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            // Unchecked: a wrong type fails only where the caller assigns the result, e.g. asking
            // for a TextView with an ImageView's id throws ClassCastException there.
            return (V) view;
        }
    }

    public abstract int getItemResource();

    public abstract View getItemView(int position, View convertView, ViewHolder holder);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes after remove or replaceAll.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent.
            convertView = LayoutInflater.from(context).inflate(getItemResource(), parent, false);
        }
        ViewHolder holder;
        // A row whose tag is null or some other object gets a fresh holder, which replaces the
        // tag.
        if (convertView.getTag() instanceof SimpleBaseAdapter.ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        return getItemView(position, convertView, holder);
    }

    /**
     * Clears first, so replaceAll(null) leaves the adapter empty and still notifies.
     */
    public void replaceAll(List<? extends T> list) {
        data.clear();
        addAll(list);
    }

    /** Adds list's items (null adds nothing) and refreshes. */
    public void addAll(List<? extends T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A position outside 0..getCount()-1 throws IndexOutOfBoundsException before any notify.
     */
    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void removeAll() {
        data.clear();
        notifyDataSetChanged();
    }
}
