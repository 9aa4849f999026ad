/*
 * Hosts one presenter in an activity and keeps it in step with the activity lifecycle. onCreate
 * builds the presenter from the subclass's config, attaches this activity as host with no
 * fragment, runs the create hooks, inflates and binds the layout, then attaches the view. Each
 * later callback forwards to a pair of presenter hooks. onDestroy detaches the view, then the
 * host, then unbinds. The many getters return the same binding, presenter or activity under
 * different names.
 */
package base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import config.FragmentConfig;

/**
 * An activity that shows one presenter: it creates the presenter named by {@link #createConfig()},
 * sets the config's layout as its content through data binding, binds the presenter into it under
 * the config's variable and forwards its lifecycle to the presenter.
 */
public abstract class BaseBindingActivity<T extends ViewDataBinding, S extends BaseFingerprintFragment<T>> extends AppCompatActivity {
    private T binding;
    private S viewModel;

    protected abstract FragmentConfig<S> createConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentConfig<S> config = createConfig();
        viewModel = config.newPresenter();
        // Attaches the host before any hook runs, so onCreate can already reach the activity. The
        // fragment is null because no fragment hosts this presenter.
        viewModel.attachHost(this, null);
        viewModel.onCreate();
        viewModel.onViewModelCreated();
        // Inflates the layout only after the presenter's create hooks, so those hooks run with no
        // binding yet.
        binding = DataBindingUtil.setContentView(this, config.getLayoutId());
        binding.setLifecycleOwner(this);
        // Puts the presenter into layout expressions under the config's variable id. This happens
        // before attachView, so the view hooks find a bound layout.
        binding.setVariable(config.getBrId(), viewModel);
        // firstCreation is false when the activity is rebuilt from saved state, for example after
        // a rotation.
        viewModel.attachView(binding, savedInstanceState == null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        viewModel.onStart();
        // Always reports the screen visible, so presenters hosted here get onStarted(true).
        viewModel.onStarted(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
        // The screen hook comes after onResume, the order the presenter's hook comments give.
        viewModel.onScreenResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors resume: the screen hook runs before onPause.
        viewModel.onScreenPaused();
        viewModel.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewModel.onStop();
    }

    @Override
    protected void onDestroy() {
        // isFinishing is false when the activity is destroyed only to be recreated, which lets the
        // presenter keep what it needs for the new instance.
        viewModel.detachView(isFinishing());
        // Detaches the host after the view, so the destroy hooks can still reach the activity; the
        // presenter drops the reference afterwards.
        viewModel.detachHost();
        // Unbinds last, after every presenter hook has run against the bound layout.
        binding.unbind();
        super.onDestroy();
    }

    /** Lets the content draw behind the system bars; the screen then pads itself by their insets. */
    protected void prepareWindow() {
        // onCreate doesn't call this; subclasses call it themselves when they want edge-to-edge
        // content.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    }

    public T getBinding() {
        return binding;
    }

    public T binding() {
        return binding;
    }

    public T getDataBinding() {
        return binding;
    }

    public S getViewModel() {
        return viewModel;
    }

    public S viewModel() {
        return viewModel;
    }

    public S getScreenViewModel() {
        return viewModel;
    }

    public Bundle getExtras() {
        return getIntent().getExtras();
    }

    public Bundle extrasBundle() {
        return getExtras();
    }

    public AppCompatActivity getHostActivity() {
        return this;
    }

    /** The app's stores (session, settings, app lock). */
    public location.AppContainer dataStore() {
        // Returns a process-wide singleton, not tied to this activity.
        return location.AppContainer.getInstance();
    }

    public Context getContext() {
        return this;
    }

    public AppCompatActivity activityContext() {
        return this;
    }
}
