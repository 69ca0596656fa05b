/*
 * Base class for view-binding fragments that loads data lazily, only once the fragment is both
 * created and visible to the user. onCreateView asks the subclass for a binding and returns its
 * root; onViewCreated caches the context, injects views, then calls initView and afterViewInit.
 * onActivityCreated and setUserVisibleHint each set one of the two flags and call tryLoadData, so
 * whichever arrives last triggers loadData. onDestroy unregisters from EventBus when
 * eventBusEnabled is set and drops the binding.
 */
package app.fragment;

import app.common.CommonUtils;
import app.view.ViewInjector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.SneakerCollector.shopkicks.R;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
  protected T binding;
  protected Context context;
  protected String simpleName;
  //当前Fragment状态：
  //是否被用户可见
  protected boolean userVisible;
  //fragment是否已被创建好
  private boolean created;
  /**
   * Starts true and is cleared after the first loadData, so data loads once per instance unless a
   * subclass sets it back.
   */
  protected boolean needLoad = true;
  boolean eventBusEnabled;

  /**
   * All three flags must hold. If the hint turns true before onActivityCreated, this returns early
   * and the later onActivityCreated call does the load.
   */
  protected void tryLoadData() {
    if (created) {
      if (userVisible) {
        if (needLoad) {
          Log.d("TAG", getClass().getName() + "->开始加载");
          loadData();
          needLoad = false;
        }
      }
    }
  }

  protected void onUserInvisible() {

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    created = true;
    tryLoadData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = createBinding(inflater, container);
    // A null view here means onViewCreated is not called, so initView never runs.
    if (binding == null) return null;
    return binding.getRoot();
  }

  protected abstract T createBinding(LayoutInflater inflater, ViewGroup container);

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (eventBusEnabled) {
      org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
    // Subclasses must not touch binding after onDestroy.
    binding = null;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    context = getContext();
    // Without a context, initView and afterViewInit are skipped and simpleName stays null.
    if (context == null) return;
    // Injection runs before initView so subclass setup sees the injected views.
    ViewInjector.inject(view);
    initView();
    afterViewInit();
    simpleName = getClass().getSimpleName();
  }

  protected void afterViewInit() {

  }

  protected boolean isActivityInvalid() {
    return context == null || getActivity() == null || getActivity().isFinishing();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The hint is read back from the framework rather than taken from the argument.
    if (getUserVisibleHint()) {
      userVisible = true;
      tryLoadData();
    } else {
      userVisible = false;
      onUserInvisible();
    }
  }

  @Override
  public void startActivity(Intent intent) {
    // When isClickAllowed() returns false, the intent is dropped and no activity or transition
    // starts.
    if (!CommonUtils.isClickAllowed()) return;
    super.startActivity(intent);
    // The slide transition is applied only while the fragment is attached to an activity.
    if (getActivity() == null) return;
    getActivity().overridePendingTransition(
            R.anim.anim_activity_right_in, R.anim.anim_activity_left_out);
  }

  public abstract void initView();

  public abstract void loadData();
}
