/*
 * Lets the user toggle entries of LookingForEnum in a bottom sheet and reports the chosen set to a
 * listener. newInstance stores the stat name and a copy of the starting selection in arguments,
 * and both are read lazily on first use. Rows are built only when the stat name is "lookingFor",
 * and each row click flips its check mark and edits the selection list in place. Confirm, clear
 * and cancel each dismiss the sheet; confirm and clear also report through the listener if one was
 * set.
 */
package app.auth.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentStatFilterBinding
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.LookingForEnum
import views.LookingForItemView
import base.BaseBottomSheetDialog

class LookingForDialog : BaseBottomSheetDialog() {

    companion object {
        @JvmStatic
        fun newInstance(stateName:String,selectedStats:List<Any>?): LookingForDialog {
            val fragment = LookingForDialog()
            val args = Bundle()
            args.putString("statName",stateName)
            // A null selection becomes an empty ArrayList, which can be stored as a Serializable.
            args.putSerializable("selectedItems",ArrayList<Any>(selectedStats ?: emptyList<Any>()))
            fragment.arguments = args
            return fragment
        }
    }

    interface LookingForListener{
        fun onResult(selectedItems: List<Any>?, shouldDelete: Boolean)
    }

    private lateinit var binding: FragmentStatFilterBinding
    private var listener: LookingForListener? = null
    private var selectionChanged = false
    private val statName by lazy {
        readStatName()
    }
    private val selectedItems by lazy {
        readSelectedItems()
    }

    private fun readSelectedItems()= arguments?.getSerializable("selectedItems") as ArrayList<Any>?: ArrayList<Any>()

    private fun readStatName() = arguments?.getString("statName")
    private fun initialize(){
        // For any other stat name no rows are added and the buttons get no click handlers.
        if(statName=="lookingFor"){
            initializeViews()
        }
    }

    private fun initializeViews(){
        binding.filterBottomsheetHeader.text = getString(R.string.enum_looking_for)
        binding.filterBottomsheetConfirm.setOnClickListener(this::onConfirmed)
        binding.filterBottomsheetCancel.setOnClickListener(this::onCanceled)
        binding.filterBottomsheetClear.setOnClickListener(this::onCleared)
        LookingForEnum.entries.forEach {
            val item = LookingForItemView(requireContext(), null, 0)
            item.setText(getString(it.titleResId))
            item.isChecked = selectedItems.contains(it)
            // Inside this lambda, it still refers to the enum entry from forEach, because the
            // click argument is named view.
            item.binding.root.setOnClickListener {view->
                selectionChanged = true
                if(item.isChecked){
                    item.isChecked = false
                    selectedItems.remove(it)
                }else{
                    item.isChecked = true
                    selectedItems.add(it)
                }
            }
            binding.filterBottomsheetContainer.addView(item)
        }
    }

    private fun onConfirmed(button: View){
        // The second argument is true only when no row was tapped. Opening with [A] and confirming
        // without a tap reports ([A], true); any tap, even one that is undone, reports false.
        listener?.onResult(selectedItems,!selectionChanged)
        dismissAllowingStateLoss()
    }
    private fun onCanceled(button: View){
        dismissAllowingStateLoss()
    }
    private fun onCleared(button:View){
        listener?.onResult(ArrayList(),false)
        dismissAllowingStateLoss()
    }

    fun setListener(listener: LookingForListener){
        this.listener = listener
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStatFilterBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }
}
