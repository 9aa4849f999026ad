/*
 * Connects a filter presenter to its activity host through FilterHost. Results of activities
 * started from here go to the presenter, and the presenter calls back to redraw the form, mark the
 * search for the opener and notify the session store.
 */
package base;

import android.content.Intent;

import app.binding.FilterFragmentBinding;
import app.filter.FilterViewModel;
import host.FilterHost;
import location.AppContainer;

/**
 * An activity that shows a filter presenter: it hands the presenter the results of the screens it
 * opens (travel location, saved filters) and, when the presenter resets all filters, redraws the
 * form, tells its opener to search again and tells the grids that the filters changed.
 */
public abstract class BaseFilterActivity<S extends FilterViewModel<FilterFragmentBinding>>
        extends BaseBindingActivity<FilterFragmentBinding, S> implements FilterHost {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The super call runs first; after it, the presenter gets every result unfiltered,
        // whichever screen it came from.
        getViewModel().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void reset() {
        // Re-evaluates all binding expressions, so the fields show the presenter's reset values.
        getBinding().invalidateAll();
    }

    @Override
    public void refreshSearch() {
        // Only sets RESULT_OK; the opener sees it when this activity finishes.
        setResult(RESULT_OK);
    }

    @Override
    public void notifyFiltersChanged() {
        // Goes through the process-wide session store, so the change reaches screens outside this
        // activity.
        AppContainer.getInstance().getSessionStore().notifyFilterSettingsChanged();
    }
}
