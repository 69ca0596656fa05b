/*
 * Lays out positions as the header (0 or 1 row), then the inner adapter's rows shifted by
 * getHeaderCount, then the footer last. getItemViewType and onBindViewHolder translate positions
 * back for the inner adapter, and two reserved view types send the header and footer to their own
 * views. The observer is registered only while the wrapper is attached to a RecyclerView.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps one adapter and shows an optional header view above its rows and an optional footer view
 * (the loading footer) below them. Callers notify the inner adapter; while attached, the wrapper
 * passes each change on, moved down past the header. Row positions in the RecyclerView therefore
 * count the header.
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved types sit at the bottom of the int range so they do not collide with the small view
     * types inner adapters return, such as ItemClickHelper's delegate indexes.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private static final int FOOTER_TYPE = Integer.MIN_VALUE + 1;
    private final RecyclerView.Adapter inner;
    private View header;
    private View footer;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            notifyItemRangeChanged(start + getHeaderCount(), count);
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            notifyItemRangeChanged(start + getHeaderCount(), count, payload);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            notifyItemRangeInserted(start + getHeaderCount(), count);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            notifyItemRangeRemoved(start + getHeaderCount(), count);
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            // Both ends of the move are shifted by the header offset.
            notifyItemMoved(from + getHeaderCount(), to + getHeaderCount());
        }
    };

    public WrapperAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    public boolean isHeader(int position) {
        return header != null && position == 0;
    }

    public boolean isFooter(int position) {
        // Example: a header, 4 inner rows and a footer give 6 rows, so the footer is position 5
        // and the inner rows are positions 1 to 4.
        return footer != null && position == getItemCount() - 1;
    }

    /**
     * The number of header views: 0 or 1.
     */
    public int getHeaderCount() {
        return header == null ? 0 : 1;
    }

    /**
     * Sets the header shown above the rows; it stays when rows arrive (EmptyViewHelper adds it
     * only while there is none).
     */
    public void setEmptyView(View view) {
        header = view;
        // Announced as an insert at position 0, which moves every existing row down by one in the
        // RecyclerView.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return footer;
    }

    /**
     * Adds the footer below the rows (LoadingFooterHelper adds one loading footer).
     */
    public void setFooterView(View view) {
        footer = view;
        // getItemCount already includes the new footer at this point, so count minus one is its
        // position.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + inner.getItemCount() + (footer == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) return HEADER_TYPE;
        if (isFooter(position)) return FOOTER_TYPE;
        // Example: with a header, wrapper position 3 is inner position 2.
        return inner.getItemViewType(position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != HEADER_TYPE && viewType != FOOTER_TYPE) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        // Header and footer holders wrap the stored View itself rather than inflating a new one.
        View view = viewType == HEADER_TYPE ? header : footer;
        // A view reused from an earlier wrapper may still sit in another parent.
        if (view.getParent() instanceof ViewGroup && view.getParent() != parent) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A view built without a parent has no layout params; full width and wrapped height give
        // the header or footer a row of its own.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows get no binding; they show whatever was already set on their view.
        if (!isHeader(position) && !isFooter(position)) {
            inner.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Without this the wrapper would not hear changes made to the inner adapter; unregistering
        // on detach stops a detached wrapper from forwarding them.
        inner.registerAdapterDataObserver(observer);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        inner.unregisterAdapterDataObserver(observer);
    }
}
