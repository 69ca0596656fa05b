/*
 * A base Fragment whose subclasses supply a ViewBinding through createBinding, which onCreateView
 * inflates and returns as the root view. Once the view exists, onViewCreated stores the context,
 * runs ViewInjector on the view, then calls initData and onViewReady. The first onResume after
 * that calls loadInitialData once; firstLoad stays false afterwards, so later resumes do not
 * reload. EventBus registration happens only when a subclass calls registerEventBus and is undone
 * in onDestroy, which also drops the binding. startActivity is gated by CommonUtils.isClickAllowed
 * and adds a slide transition.
 */
package app.fragment;

import app.common.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.SneakerCollector.shopkicks.R;

import org.greenrobot.eventbus.EventBus;

import app.view.ViewInjector;

/**
 * Fragment基类
 * *@param <T>//ViewBinding
 */
public abstract class BaseBindingFragment2<T extends ViewBinding> extends Fragment {
    protected String tag;
    protected Context context;
    protected T binding;
    /**
     * Set to false in onResume right after the first loadInitialData call, so later resumes skip
     * the load.
     */
    protected boolean firstLoad = true;
    /**
     * Set only by registerEventBus, so onDestroy unregisters only a fragment that actually
     * registered.
     */
    boolean registered;

    /**
     * True before onViewCreated has stored a context, after the fragment loses its activity, or
     * while that activity is finishing; asynchronous callbacks check it before they touch views.
     */
    protected boolean isActivityGone() {
        return context == null || getActivity() == null || getActivity().isFinishing();
    }

    public void registerEventBus() {
        registered = true;
        EventBus.getDefault().register(this);
    }

    protected void onLoadStart() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        if (binding == null)
            return null;
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (registered)
            EventBus.getDefault().unregister(this);

        // The binding is dropped in onDestroy, so it stays referenced until the fragment itself is
        // destroyed.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            loadInitialData();
            firstLoad = false;
        }
    }

    public abstract void loadInitialData();

    public abstract void initData();

    protected abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    protected void onViewReady() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        // With no context, injection, initData and onViewReady are all skipped and tag stays null.
        if (context == null)
            return;
        ViewInjector.inject(view);
        initData();
        onViewReady();
        tag = this.getClass().getSimpleName();
    }

    @Override
    public void startActivity(Intent intent) {
        // The activity starts only when CommonUtils.isClickAllowed() returns true. Otherwise the call
        // is dropped.
        if (!CommonUtils.isClickAllowed())
            return;
        super.startActivity(intent);
        // The fragment may have lost its activity by now, so the transition is applied only while
        // it is still attached.
        if (getActivity() == null)
            return;
        getActivity().overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_left_out);
    }

}
