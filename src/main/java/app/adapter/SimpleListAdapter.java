/*
 * Creates a row view only when the ListView offers none to reuse, and stores the row's ViewHolder
 * in the view's tag. On reuse the holder is read back from the tag, so convert always gets a
 * holder whose cached views belong to the row being shown.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * ListView / GridView adapter with one row layout: convert fills a row's ViewHolder with its
 * item. Rows are reused through their holder. The list is kept, not copied, so callers change it
 * and then call notifyDataSetChanged.
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {
    /**
     * Public because the row click handlers beside the adapters read it.
     */
    public Context context;
    private final int layoutId;
    private final List<T> data;

    public SimpleListAdapter(Context context, @LayoutRes int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // This does not check for a null list the way getCount does; it is reached through getView
        // for positions below getCount, which is 0 for a null list.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself; parent still
            // supplies the layout params.
            holder = new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
            // The else branch reads this tag back when the same view is handed in again for
            // another position.
            holder.getConvertView().setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
