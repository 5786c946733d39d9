/*
 * Shows each similar-photo group as a card holding a three-column grid of thumbnails. Each card
 * gets its own PhotoGridAdapter over the group's PhotoItem list. A checkbox on each photo writes
 * the duplicate flag straight into the PhotoItem and reports the change to the SelectionListener,
 * so the flags and the listener's totals move together. The best photo in each group carries a
 * label.
 */
package com.pririvo.mvp.ui.toolkit.similarpicture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;
import com.pririvo.mvp.ui.view.WrapGridView;

import app.photo.similar.PhotoItem;
import app.photo.similar.SimilarGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 相似照片清理 相似照片组的適配器
 */
public class SimiPictureAdapter extends BaseQuickAdapter<SimilarGroup, BaseViewHolder> {

    private Context context;

    private SelectionListener selectionListener;

    public SimiPictureAdapter(Context context, List<SimilarGroup> data) {
        super(R.layout.item_simi_card, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimilarGroup item) {
        // A new grid adapter is built on every bind, so a recycled card always shows the group
        // currently bound to it.
        WrapGridView gridView = (WrapGridView) helper.getView(R.id.simi_item_cardview);
        gridView.setNumColumns(3);
        gridView.setAdapter(new PhotoGridAdapter(item.getPhotos()));
    }

    class PhotoViewHolder {
        ImageView thumbnail; // Thumbnail
        TextView hdTag;    // Label shown on the best photo
        CheckBox checkBox; // Whether to be selected
    }

    public class PhotoGridAdapter extends BaseAdapter {

        /**
         * The constructor replaces the initial empty list, so getCount needs the group to supply a
         * non-null photo list.
         */
        private List<PhotoItem> photos = new ArrayList<>();

        public PhotoGridAdapter(List<PhotoItem> photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PhotoViewHolder holder = null; // View holder
            // A row is inflated only when the grid offers no view to reuse. The holder is stored
            // as the view's tag and read back on reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_simi_photos, null);
                holder = new PhotoViewHolder();
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.item_iv);
                holder.hdTag = (TextView) convertView.findViewById(R.id.tv_item_hd);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_cb);
                convertView.setTag(holder);
            } else {
                holder = (PhotoViewHolder) convertView.getTag();
            }
            PhotoItem photo = photos.get(position);
            // A null entry skips binding, so a reused view keeps whatever image, label and
            // checkbox state it last showed.
            if (photo != null) {
                Glide.with(context).load(photo.getPath()).into(holder.thumbnail);
                // Show the label only on the best photo

                if (photo.isBest()) {
                    holder.hdTag.setVisibility(View.VISIBLE);
                } else {
                    holder.hdTag.setVisibility(View.GONE);
                }

                // Processing checkbox status
                holder.checkBox.setOnCheckedChangeListener(null);
                // The old listener is removed before setChecked, so restoring a reused checkbox's
                // state does not fire onItemSelected and shift the activity's totals.
                holder.checkBox.setChecked(photo.isDuplicate());
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The flag is written before the listener is notified, so a listener
                        // reading the item sees its new state.
                        photo.setDuplicate(isChecked);
                        if (selectionListener != null) {
                            selectionListener.onItemSelected(isChecked, photo);
                        }
                    }
                });
            }
            return convertView;
        }
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * The activity implements this by adding or subtracting the item's size and one from its
     * running totals.
     */
    public interface SelectionListener {
        /**
         * Called when a photo's check state changes.
         */
        void onItemSelected(boolean isChecked, final PhotoItem item);
    }
}
