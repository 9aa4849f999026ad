/*
 * Builds a name-search sheet in code and reports its outcome through a DialogDoneListener exactly
 * once. The filter type in the arguments picks which session filter supplies the starting text.
 * The reported flag lets the first of Done, Clear or view teardown win, so a button press followed
 * by the teardown that dismissal causes sends one result, not two.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import callback.DialogDoneListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.FilterType
import location.AppContainer

/**
 * A sheet to search users by name in a filter: it opens on the name the filter holds, Done reports
 * the text, Clear reports an empty name and closing reports cancelled.
 */
class FilterBottomSheetFragment : BottomSheetDialogFragment() {
    private var doneListener: DialogDoneListener<String>? = null
    /**
     * This is a plain field, so a fragment the system recreates starts with it false again.
     */
    private var reported = false

    fun setDoneListener(listener: DialogDoneListener<String>) {
        doneListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val store = AppContainer.getInstance().sessionStore
        // Any type other than NEARBY, including a missing argument, falls to the discover filter.
        val filter = if (requireArguments().getSerializable("type") == FilterType.NEARBY) store.defaultFilter else store.discoverFilter
        val input = EditText(context).apply { hint = getString(R.string.menu_name); setText(filter.name) }
        // Converts 16 dp to pixels, so at density 2.0 each side gets 32.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(input)
            addView(Button(context).apply { setText(R.string.global_ok); setOnClickListener { report(input.text.toString().trim(), false) } })
            addView(Button(context).apply { setText(R.string.filter_clear); setOnClickListener { report(null, false) } })
        }
    }

    private fun report(name: String?, cancelled: Boolean) {
        if (reported) return
        reported = true
        doneListener?.onDone(name, cancelled)
        // A cancel comes from teardown, when the sheet is already closing, so only button results
        // dismiss it.
        if (!cancelled) dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Skipped while the activity is being recreated, because then the view is rebuilt rather
        // than closed. A null activity still counts as a real close.
        if (activity?.isChangingConfigurations != true) report(null, true)
    }

    companion object {
        fun newInstance(type: FilterType): FilterBottomSheetFragment = FilterBottomSheetFragment().apply {
            arguments = Bundle().apply { putSerializable("type", type) }
        }
    }
}
