/*
 * Updates the table screen for each GridItem it observes. It recolors the symbol-to-find label for
 * the two marker values and sets the label's text from the item. In shuffle mode, it also shuffles
 * the table adapter's items in place and redraws them.
 */
package app.table

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import model.GridItem

import ru.ixsalix.schultetable.R
import app.table.CardAdapter as TableAdapter
import ru.ixsalix.schultetable.fragments.table.TableFragment

class TableStateObserver(
        private val fragment: TableFragment
) : Observer<GridItem> {

        override fun onChanged(value: GridItem) {
            // Any other value leaves the label's current color unchanged.
            if (value.value == "gor_b") {
                (fragment.view?.findViewById<View>(R.id.symbolToFindTextView) as TextView).setTextColor(Color.BLACK)
            } else if (value.value == "gor_r") {
                (fragment.view?.findViewById<View>(R.id.symbolToFindTextView) as TextView).setTextColor(Color.RED)
            }
            (fragment.view?.findViewById<View>(R.id.symbolToFindTextView) as TextView).text = value.text
            // notifyDataSetChanged follows the in-place shuffle because any position may have
            // changed.
            if (fragment.viewModel.shuffleMode) {
                ((fragment.view?.findViewById<View>(R.id.recyclerView) as RecyclerView).adapter as TableAdapter).items.shuffle()
                ((fragment.view?.findViewById<View>(R.id.recyclerView) as RecyclerView).adapter as TableAdapter).notifyDataSetChanged()
            }

        }

    }
