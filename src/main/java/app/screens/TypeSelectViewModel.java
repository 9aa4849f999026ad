/*
 * Lets the user pick one type from a radio group and returns it to the calling activity as an OK
 * result.
 */
package app.screens;

import app.binding.TypeSelectBinding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ObservableBoolean;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.TypeEnum;

public class TypeSelectViewModel extends BaseFragment<TypeSelectBinding> {

    TypeEnum selectedType;

    /**
     * Stays false until a radio check event, so onConfirm ignores taps made before any choice.
     */
    private ObservableBoolean canConfirm = new ObservableBoolean(false);

    public void onConfirm(View v) {
        if (!canConfirm.get()) {
            return;
        }
        Intent result = new Intent();
        // The chosen enum goes into the result intent under the key type.
        result.putExtra("type", selectedType);
        requireActivity().setResult(Activity.RESULT_OK, result);
        requireActivity().finish();
    }

    public ObservableBoolean getCanConfirm() {
        return canConfirm;
    }

    public void onTypeChecked(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.type_hunter:
                selectedType = TypeEnum.HUNTER;
                break;
            case R.id.type_daddy:
                selectedType = TypeEnum.DADDY;
                break;
            case R.id.type_mister:
                selectedType = TypeEnum.MISTER;
                break;
        }
        // Enabled after any check event, including one whose id matches none of the cases above.
        canConfirm.set(true);
    }

}
