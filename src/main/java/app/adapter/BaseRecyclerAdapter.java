/*
 * Gives view-binding adapters one shared holder and shared click wiring. onCreateViewHolder asks
 * the subclass for a binding. onBindViewHolder looks up the item and passes the binding, cast back
 * to VB, to bindView. The row count comes from setItemCount once that has been given zero or more,
 * and from the list size otherwise.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

/**
 * RecyclerView adapter whose rows are view bindings: createBinding makes a row's binding and
 * bindView fills it with the item at that position. The list is kept, not copied, so callers
 * change it and then notify.
 */
public abstract class BaseRecyclerAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<BaseRecyclerAdapter.BindingHolder> {
    protected Context context;
    private final List<T> data;
    /**
     * -1 means unset, so the list size decides the count; any value from 0 up overrides the list
     * until it is changed again.
     */
    private int itemCount = -1;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        /**
         * Stored as the base type; onBindViewHolder casts it back to VB, which holds because every
         * holder's binding came from this adapter's createBinding.
         */
        final ViewBinding binding;

        BindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * For adapters without a list, whose row count is set with setItemCount.
     */
    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    protected abstract VB createBinding(LayoutInflater inflater, ViewGroup parent);

    /**
     * The item is null where the position is past the list (rows counted by setItemCount).
     */
    protected abstract void bindView(VB binding, T item, int position);

    /**
     * Shows count rows whatever the list holds, and redraws them.
     */
    public void setItemCount(int count) {
        itemCount = count;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (itemCount >= 0) return itemCount;
        return data == null ? 0 : data.size();
    }

    /**
     * The listener gets the row's position in the RecyclerView, which counts a WrapperAdapter's
     * header. A row whose bindView sets its own click listener keeps that one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingHolder(createBinding(LayoutInflater.from(parent.getContext()), parent));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        // The listener is attached while a row is bound, so rows bound before
        // setOnItemClickListener get no handler until they are bound again.
        if (onItemClickListener != null) {
            // getLayoutPosition is read when the click happens instead of capturing position, so
            // the reported position follows rows that moved without being rebound.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, holder.getLayoutPosition()));
        }
        // Example: with setItemCount(5) and a 3-item list, positions 0 to 2 get items and
        // positions 3 and 4 bind with a null item.
        T item = data != null && position < data.size() ? data.get(position) : null;
        bindView((VB) holder.binding, item, position);
    }
}
