/*
 * Presenter calls follow a fixed order: host attach and two creation hooks in onCreate, view
 * attach once the binding exists, paired start, resume and pause hooks, then view detach before
 * unbind and host detach last. The binding lives only between onCreateView and onDestroyView;
 * config and presenter last the whole fragment.
 */
package app.chat.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import base.BaseFingerprintFragment;
import config.FragmentConfig;

/**
 * A fragment that shows one presenter: it creates the presenter named by {@link #getViewConfig()},
 * inflates the config's layout through data binding, binds the presenter into it under the
 * config's variable and forwards its lifecycle to the presenter.
 */
public abstract class BaseBindingFragment<T extends ViewDataBinding, S extends BaseFingerprintFragment<T>> extends Fragment {
    private FragmentConfig<S> config;
    private T binding;
    private S viewModel;

    public abstract FragmentConfig<S> getViewConfig();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // config and viewModel are set here before any view exists; onCreateView reads both, so
        // they are never null there.
        config = getViewConfig();
        viewModel = config.newPresenter();
        // requireActivity throws if the fragment is detached, and the cast fails unless the host
        // is an AppCompatActivity.
        viewModel.attachHost((AppCompatActivity) requireActivity(), this);
        viewModel.onCreate();
        viewModel.onViewModelCreated();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, config.getLayoutId(), container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setVariable(config.getBrId(), viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // true only on first creation; after a restore from saved state it is false.
        viewModel.attachView(binding, savedInstanceState == null);
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.onStart();
        // isHidden is false unless a FragmentTransaction hid this fragment, so the presenter
        // learns whether it is actually shown.
        viewModel.onStarted(!isHidden());
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResume();
        viewModel.onScreenResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.onScreenPaused();
        viewModel.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        viewModel.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        // isRemoving is true when the fragment is being removed for good rather than only losing
        // its view, as when it goes onto the back stack.
        viewModel.detachView(isRemoving());
        binding.unbind();
        // Cleared so the old view tree is not held; getBinding returns null until the next
        // onCreateView.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        viewModel.detachHost();
        super.onDestroy();
    }

    public Bundle getBundle() {
        return getArguments();
    }

    public T getBinding() {
        return binding;
    }

    public T binding() {
        return binding;
    }

    public S getViewModel() {
        return viewModel;
    }

    public S viewModel() {
        return viewModel;
    }
}
