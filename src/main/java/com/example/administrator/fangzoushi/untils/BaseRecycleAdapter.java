/*
 * Gives subclasses the list plumbing. When RecyclerView asks for a row, the adapter inflates
 * getLayoutId() and wires the row's click to the listener. When it asks for a bind, the adapter
 * forwards to bindData. The data list is held by reference, so edits to it only show after the
 * caller notifies the adapter. BaseViewHolder caches findViewById results per id, so repeated
 * binds reuse them.
 */
package com.example.administrator.fangzoushi.untils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.text.ParseException;
import java.util.List;

/**
 * Base of the app's list adapters: each row is getLayoutId() filled by bindData. A row click calls
 * the listener as onItemClick(null, row, position, position); the listener is read at click time.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleAdapter.BaseViewHolder> {

    /**
     * Kept by reference, not copied; a null list counts as empty in getItemCount.
     */
    protected List<T> datas;
    protected Context context;
    private AdapterView.OnItemClickListener onItemClickListener;

    public BaseRecycleAdapter(List<T> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    protected abstract void bindData(BaseViewHolder holder, int position) throws ParseException;

    public abstract int getLayoutId();

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the layout's root params take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured here, because a holder
                // is recycled across positions. NO_POSITION shows up while a row is being removed
                // or before layout.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(null, v, position, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A ParseException from bindData is printed and swallowed, so that row keeps whatever the
        // recycled holder showed before.
        try {
            bindData(holder, position);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            // SparseArray.get returns null both for an id it has never seen and for a stored null.
            // So an id that findViewById cannot find is looked up again on every call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // The cast is unchecked: if the caller asks for the wrong V, it fails with a
            // ClassCastException at the caller's assignment, not here.
            return (V) view;
        }
    }
}
