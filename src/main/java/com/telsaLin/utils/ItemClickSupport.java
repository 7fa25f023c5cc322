/*
 * Turns a tap on any row of a RecyclerView into a call to one OnItemClickListener, with the row's
 * adapter position. Use it as addTo(recyclerView).setOnItemClickListener(...). A single shared
 * click listener is set on each row view as RecyclerView attaches it. The item listener can be set
 * or replaced at any time, and taps that arrive before one is set are ignored.
 */
package com.telsaLin.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <h>ItemClickSupport Class</h>
 * <p>
 * Hands a tap on a row of a RecyclerView to its listener, with the row's adapter position.
 * </p>
 */
public class ItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position is read at tap time rather than bind time, so it follows inserts
                // and moves; during adapter updates it can be RecyclerView.NO_POSITION (-1), which
                // is passed on as is.
                int position = mRecyclerView.getChildViewHolder(v).getAdapterPosition();
                mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Rows are created and recycled as the list scrolls, so setting the listener at attach
        // time reaches every row view, old or new.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        return new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Returning this lets the call chain straight after addTo.
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
