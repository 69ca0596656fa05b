/*
 * Shows picked images in a grid with a trailing add tile until five images are present. Local file
 * paths load through Glide and other strings through ImageLoader. Tapping the add tile calls the
 * listener's onAdd. Tapping an image opens ImagePreviewDialog over the whole list. Its delete
 * button calls onDelete with the position, removes that entry from the list and refreshes. The
 * list field holds the caller's own reference, so removals here also change the caller's list.
 */
package app.adapter;

import app.common.ImagePreviewDialog;
import app.common.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.SneakerCollector.shopkicks.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.io.File;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    private int maxCount = 5;
    private boolean showDelete = true;
    /**
     * Fixed at 6 when the object is built, from maxCount's starting value of 5.
     */
    private int limit = maxCount + 1;
    private Context context;
    private OnImageActionListener listener;
    private List<String> paths;
    private LayoutInflater inflater;

    public ImageGridAdapter(List<String> uploadImages, Context context, OnImageActionListener listener) {
        this.listener = listener;
        this.paths = uploadImages;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // One extra slot holds the add tile until the count would reach limit. For example, 4
        // paths give 5 slots, and 5 paths also give 5 slots but no add tile.
        int count = paths.size() + 1;
        if (count >= limit) {
            count = paths.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ImageGridViewHolder {
        public final ImageView addImage;
        private final ImageView deleteButton;
        public final View root;

        public ImageGridViewHolder(View root) {
            this.addImage = root.findViewById(R.id.img_add);
            this.deleteButton = root.findViewById(R.id.img_delete);
            this.root = root;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ImageGridViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_add_comment_gv_pic_item, parent, false);
            holder = new ImageGridViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView.getTag();
        }
        // Any position at or past the end of paths is the add tile.
        if (paths == null || position >= paths.size()) {
            // "add" placeholder, which cannot be deleted
            Glide.with(context).load(R.mipmap.add).priority(Priority.HIGH)
                    .into(holder.addImage);
            holder.deleteButton.setVisibility(View.GONE);
            holder.addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdd();
                }
            });
        } else {
            // A leading slash marks an absolute local path, which is loaded through Glide from a
            // File; any other string goes to ImageLoader.
            if (paths.get(position).startsWith("/")) {

                File file = new File(paths.get(position));
                Glide.with(context)
                        .load(file)
                        .priority(Priority.HIGH).into(holder.addImage);
            }else{
                ImageLoader.loadImage(context,paths.get(position),holder.addImage);
            }

            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                showDelete = true;
                // The context is cast to Activity, so the adapter must be created with an Activity
                // for previews to open.
                new ImagePreviewDialog((Activity) context,paths,position).show();
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onDelete runs before the removal, so the listener still sees the entry at
                    // that position in the list.
                    listener.onDelete(position);
                    paths.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        // showDelete hides the button only when false; it starts true, and a preview tap sets it
        // true again.
        if (!showDelete) {
            holder.deleteButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    public interface OnImageActionListener {
        void onAdd();

        void onDelete(int position);
    }
}
