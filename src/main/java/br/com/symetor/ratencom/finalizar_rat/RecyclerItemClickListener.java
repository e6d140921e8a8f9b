/*
 * Turns touch events on a RecyclerView into item callbacks. onInterceptTouchEvent feeds each event
 * over a row to a GestureDetector and reports a completed tap as onItemClick. The detector's own
 * callback reports a long press as onItemLongClick. Both callbacks pass the touched child view and
 * its adapter position.
 */
package br.com.symetor.ratencom.finalizar_rat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports taps and long presses on the rows of a RecyclerView. The touch is not consumed, so the
 * list still scrolls.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener listener;
    private GestureDetector detectorGestos;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        detectorGestos = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes detectorGestos.onTouchEvent return true on the lifting
                // event of a tap, which is what triggers onItemClick below.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Finds the row under the press point; a press over empty space reports nothing.
                View filho = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (filho != null) {
                    RecyclerItemClickListener.this.listener.onItemLongClick(filho, recyclerView.getChildAdapterPosition(filho));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View filho = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector only sees events that land on a row, because the && skips it when filho is
        // null.
        if (filho != null && detectorGestos.onTouchEvent(e)) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a row being
            // removed or laid out, and the listener receives that value as is.
            listener.onItemClick(filho, rv.getChildAdapterPosition(filho));
        }
        // Never intercepts, so the rows and the RecyclerView's scrolling keep receiving the
        // events.
        return false;
    }

    /**
     * Not reached, because RecyclerView sends onTouchEvent only to a listener whose
     * onInterceptTouchEvent returned true.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
