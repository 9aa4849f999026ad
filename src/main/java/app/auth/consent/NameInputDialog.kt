/*
 * Edits a name in a bottom sheet, showing a character counter and passing the trimmed text to a
 * listener on save. newInstance puts the starting name into arguments, which is read lazily into
 * name. onViewCreated sets the header, the click handlers and a text watcher that recolors the
 * counter and enables or disables save as the text changes.
 */
package app.auth.consent

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.NameInputBinding
import com.selvevan.grizzly.R
import base.BaseBottomSheetDialog

class NameInputDialog : BaseBottomSheetDialog() {

    private lateinit var binding: NameInputBinding

    interface NameListener{
        fun onSaved(editText: String)
    }

    companion object {
        @JvmStatic
        fun newInstance(name:String): NameInputDialog {
            val fragment = NameInputDialog()
            val args  = Bundle()
            args.putString("name",name)
            fragment.arguments = args
            return fragment
        }
    }

    private val name  by lazy {
        readName()
    }
    private val maxLength = 20
    /**
     * Because this is lateinit, setListener must be called before Save is tapped, or onSaveClicked
     * throws.
     */
    private lateinit var listener:NameListener

    private fun bindClicks(){
        binding.close.setOnClickListener(this::onCloseClicked)
        binding.saveName.setOnClickListener(this::onSaveClicked)
    }

    private fun onCloseClicked(button: View){
        dismissAllowingStateLoss()
    }

    private fun onSaveClicked(button: View){
        listener.onSaved(binding.nameField.text.toString().trim())
        dismissAllowingStateLoss()
    }

    private fun setupTextWatcher(){
        // The text is set before the watcher is added, so the watcher does not run for the
        // starting name and the save button keeps its layout state until the first edit.
        binding.nameField.setText(name)
        binding.maxCount.text = getString(R.string.label_max_length, name.toString().length.toString())
        binding.nameField.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Above 20 characters nothing is updated, so the counter and the save button keep
                // their last state. At exactly 20 characters the counter turns to the alert color.
                if(editable.toString().length>maxLength) return
                if(editable.toString().length>maxLength-1){
                    binding.maxCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.alert))
                }else{
                    binding.maxCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
                }
                // A blank or whitespace-only text overrides the color chosen above: "   " gets the
                // alert color, the invalid-name label and a disabled save button.
                if(editable.toString().trim().isEmpty()){
                    binding.maxCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.alert))
                    binding.maxCount.text = getString(R.string.label_invalid_name)
                    binding.saveName.isEnabled = false
                }else{
                    binding.saveName.isEnabled = true
                    // The counter shows the untrimmed length, while onSaveClicked sends the
                    // trimmed text.
                    binding.maxCount.text = getString(R.string.label_max_length, editable.toString().length.toString())
                }

            }
        })
    }

    private fun readName() = arguments?.getString("name")

    private fun initialize(){
        binding.nameSheetHeader.text = getString(R.string.menu_name)
        bindClicks()
        setupTextWatcher()
    }

    fun setListener(listener: NameListener){
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NameInputBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

}
