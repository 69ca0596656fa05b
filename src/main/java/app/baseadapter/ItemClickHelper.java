/*
 * Keeps an ordered list of delegates. A row's view type is the index of the delegate that took its
 * item. onCreateViewHolder inflates that delegate's layout, and onBindViewHolder hands the holder
 * back to the same delegate. The click handlers are attached once per created holder and read the
 * listener only when they fire, so a listener set later still applies.
 */
package app.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.viewholder.CommentViewHolder;
import delegate.ItemDelegate;

/**
 * RecyclerView adapter with several kinds of rows: each item is drawn by the first added
 * ItemDelegate that takes it. Rows report clicks and long clicks to the OnItemClickListener with
 * their position in the RecyclerView. Binding reads dataList at bind time, so a subclass may
 * replace the list.
 */
public class ItemClickHelper<T> extends RecyclerView.Adapter<CommentViewHolder> {
    protected Context mContext;
    protected List<T> dataList;
    private final List<ItemDelegate<T>> delegates = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public ItemClickHelper(Context context, List<T> data) {
        mContext = context;
        dataList = data;
    }

    public void addItemViewDelegate(ItemDelegate<T> delegate) {
        delegates.add(delegate);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The index of the first delegate that takes the item.
     */
    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            // Order decides: when two delegates accept the same item, the one added first draws
            // it.
            if (delegates.get(i).isForViewType(dataList.get(position), position)) return i;
        }
        // Every item must be accepted by some delegate; with no delegates added, the first row
        // throws.
        throw new IllegalStateException("No ItemDelegate takes the item at " + position);
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(delegates.get(viewType).getLayoutId(), parent, false);
        CommentViewHolder holder = new CommentViewHolder(view);
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder, holder.getLayoutPosition());
        });
        // The long click counts as handled only when a listener exists and it returns true.
        view.setOnLongClickListener(v -> onItemClickListener != null && onItemClickListener.onItemLongClick(v, holder, holder.getLayoutPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        // The item is looked up by adapter position while convert gets the layout position.
        // Example: under a WrapperAdapter with a header, data item 0 is passed as position 1.
        delegates.get(holder.getItemViewType()).convert(holder, dataList.get(position), holder.getLayoutPosition());
    }
}
