/*
 * Turns touches on a RecyclerView into item taps and long presses, each reported with the adapter
 * position of the child under the finger. Events reach the GestureDetector only through
 * onInterceptTouchEvent. That method feeds it every event and returns false, so scrolling and
 * child views still receive touches.
 */
package com.drabevio.scratchandwin;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private GestureDetector gestureDetector;
    private OnItemClickListener listener;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true here makes gestureDetector.onTouchEvent return true on the finger-up
            // of a single tap, which is what triggers onItemClick below.
            @Override public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) when the
                    // item is being removed or a layout is pending.
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(childView, view.getChildAdapterPosition(childView));
        }
        return false;
    }

    @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
