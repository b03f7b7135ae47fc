/*
 * Binds each size choice to a tile showing its image and label, and keeps one selected position
 * that starts from the stored KEYBOARD_SIZE_KEY value (position 2 when nothing is stored). A tap
 * replaces that position, writes it back to preferences, rebinds every tile so only the new one
 * shows as selected, and then tells the listener. The stored value is a list position, so it names
 * the same size only while the list passed in keeps its order.
 */
package com.velvazo.keyboard.softKeys;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvazo.keyboard.R;
import com.velvazo.keyboard.utils.Constants;
import com.velvazo.keyboard.utils.ImageIDAndName;
import com.velvazo.keyboard.utils.PreferenceUtils;

import java.util.ArrayList;

/**
 * The keyboard size tiles. The chosen size is stored by its position and its tile is marked as
 * selected.
 */
public class _KeyboardSizeAdapter extends RecyclerView.Adapter<_KeyboardSizeAdapter.SizeViewHolder> {
    private final listener listener;
    private final Activity activity;
    private final ArrayList<ImageIDAndName> sizes;
    /**
     * Adapter position of the selected tile; a stored value outside 0..size-1 matches no position,
     * so no tile is marked.
     */
    private int selected;

    public _KeyboardSizeAdapter(listener listener, Activity activity, ArrayList<ImageIDAndName> sizes) {
        this.listener = listener;
        this.activity = activity;
        this.sizes = sizes;
        selected = PreferenceUtils.getInstance(activity)
                .getIntValue(Constants.KEYBOARD_SIZE_KEY, Constants.KEYBOARD_SIZE_DEFAULT);
    }

    @NonNull
    @Override
    public SizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SizeViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_keyboard_size, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SizeViewHolder holder, int position) {
        ImageIDAndName size = sizes.get(position);
        holder.imgSize.setImageResource(size.getImageId());
        holder.txtSize.setText(size.getName());
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the tap happens rather than captured from position, because the holder
                // may have been rebound to another row since this listener was set.
                selected = holder.getAdapterPosition();
                PreferenceUtils.getInstance(activity).setValue(Constants.KEYBOARD_SIZE_KEY, selected);
                // Rebinds every tile, so the previously selected tile is unmarked as well as the
                // new one marked.
                notifyDataSetChanged();
                // Called after the value is stored, so the listener already finds the new size in
                // preferences.
                listener.onclickAd();
            }
        });
    }

    @Override
    public int getItemCount() {
        return sizes.size();
    }

    static class SizeViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgSize;
        final TextView txtSize;

        SizeViewHolder(View view) {
            super(view);
            imgSize = view.findViewById(R.id.imgSize);
            txtSize = view.findViewById(R.id.txtSize);
        }
    }
}
