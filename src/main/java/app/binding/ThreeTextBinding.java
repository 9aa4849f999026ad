/*
 * Abstract binding base holding three TextViews and no variables; subclasses pass the views from
 * the inflated root to the constructor, which stores them in order, and supply the binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ThreeTextBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    protected ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstText
        , TextView secondText
        , TextView thirdText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
