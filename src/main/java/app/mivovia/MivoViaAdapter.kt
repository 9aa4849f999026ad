/*
 * Shows one row per MivoViaItem, each with the type's icon, plus an indicator and label only for
 * the selected item. Clicks pass the item and its bound position to onItemClick, and updateItems
 * swaps in a new list and redraws every row.
 */
package app.mivovia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import location.ViewUtils

class MivoViaAdapter(
    private var items: List<MivoViaItem> = emptyList(),
    private val onItemClick: (MivoViaItem, Int) -> Unit,
) : RecyclerView.Adapter<MivoViaAdapter.IconViewHolder>() {

    override fun onBindViewHolder(holder: IconViewHolder, i: Int) {
        val item = this.items[i]
        holder.iconView.setImageResource(item.mivoViaType.iconRes)

        // Both branches set visibility explicitly because holders are recycled: a holder last
        // bound to the selected item would otherwise keep its indicator and title.
        if (item.isSelected) {
            ViewUtils.show(holder.selectedIndicator)
            ViewUtils.show(holder.titleView)
            holder.titleView.text = holder.titleView.context
                .getString(item.mivoViaType.labelRes)
        } else {
            ViewUtils.hide(holder.titleView)
            ViewUtils.hide(holder.selectedIndicator)
        }

        // The position i is captured when the row is bound; updateItems rebinds every row, so it
        // matches the current list.
        holder.itemView.setOnClickListener { onItemClick(item, i) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): IconViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_discreet_icon, parent,
                false)
        return IconViewHolder(inflate)
    }

    fun updateItems(newItems: List<MivoViaItem>) {
        items = newItems
        // Redraws every row, so each row's selection state and captured position are refreshed
        // together.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout must contain the icon, selectedIcon and title ids, or creating the
         * holder throws.
         */
        val iconView: AppCompatImageView = itemView.findViewById(R.id.icon)!!
        val selectedIndicator: AppCompatImageView = itemView.findViewById(R.id.selectedIcon)!!
        val titleView: TextView = itemView.findViewById(R.id.title)!!
    }
}
