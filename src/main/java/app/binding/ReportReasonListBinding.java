/*
 * Stores the reason RecyclerView as a final field and keeps a protected ReportReasonPresenter for
 * a concrete subclass to bind. No adapter is set in this class.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.ReportReasonPresenter;

public abstract class ReportReasonListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView reasonList;

    protected ReportReasonPresenter viewModel;

    protected ReportReasonListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView reasonList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reasonList = reasonList;
    }
}
