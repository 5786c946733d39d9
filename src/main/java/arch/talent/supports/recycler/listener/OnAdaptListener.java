/*
 * Callback pair that receives the RecyclerView on attach and on detach, with no other context.
 */
package arch.talent.supports.recycler.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface OnAdaptListener {
    void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView);

    void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView);
}
