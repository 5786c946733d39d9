/*
 * Click callback that receives the adapter, the clicked view holder and its position.
 */
package arch.talent.supports.recycler.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener {

    void onItemClicked(
            RecyclerView.Adapter adapter,
            RecyclerView.ViewHolder vh, int position);
}
