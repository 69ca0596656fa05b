/*
 * Gives each older screen a fixed start-up order. onCreateView inflates the subclass's layout and
 * binds its annotated fields; onViewCreated then stores the context and calls initData before
 * bindListeners, so listeners can rely on data set up first. onDestroyView releases the Butter
 * Knife binding.
 */
package ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the older layout-id screens: inflates getLayoutId(), binds the @BindView fields with
 * Butter Knife's generated binder, then runs initData and bindListeners once the view exists.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public void initData() {
    }

    public void bindListeners() {
    }

    protected View findView(int id) {
        // getView is null before onCreateView returns and after the view is destroyed, so this
        // works only while the view exists.
        return getView().findViewById(id);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context is set here, so it is null in onCreateView and in anything a subclass runs
        // before this point.
        context = getContext();
        initData();
        bindListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so they no longer hold the destroyed view.
        unbinder.unbind();
    }
}
