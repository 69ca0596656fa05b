/*
 * Adapts a row view to RecyclerView by wrapping it once in an app.adapter.ViewHolder; lookups and
 * setters all forward to that wrapper, while getConvertView hands back RecyclerView's own
 * itemView.
 */
package app.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ViewHolder;

/**
 * RecyclerView holder of an ItemClickHelper row, with the same view lookup and setters as the
 * list-row ViewHolder.
 */
public class CommentViewHolder extends RecyclerView.ViewHolder {
    private final ViewHolder views;

    public CommentViewHolder(@NonNull View itemView) {
        super(itemView);
        // Created once per holder, so every later call on this row goes through the same wrapper.
        views = new ViewHolder(itemView);
    }

    public <V extends View> V getView(int viewId) {
        return views.getView(viewId);
    }

    /**
     * Same view the wrapper was built on.
     */
    public View getConvertView() {
        return itemView;
    }

    public void setText(int viewId, CharSequence text) {
        views.setText(viewId, text);
    }

    public void setVisible(int viewId, boolean visible) {
        views.setVisible(viewId, visible);
    }

    public void setImageResource(int viewId, int resId) {
        views.setImageResource(viewId, resId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        views.setOnClickListener(viewId, listener);
    }
}
