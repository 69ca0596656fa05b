/*
 * Keeps a process-wide stack of open activities so any code can finish one activity, all of them,
 * the newest, or the last one of a given class. Activities are pushed through addActivity on the
 * singleton and removed as they are finished; the stack is static, so instances and static methods
 * share it.
 */
package app.common;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    
    private static final Stack<Activity> activities = new Stack<>();

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        activity.finish();
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            if (activities.contains(activity)) {
                activities.remove(activity);
            }
            activity.finish();
        }
    }

    public static void finishActivityOfClass(Class<?> cls) {
        Activity activity = null;
        // Matches the exact class, so subclasses are skipped; with several matches the last one
        // added wins, and with none the null is ignored by finishActivity.
        for (Activity item : activities) {
            if (item.getClass().equals(cls)) {
                activity = item;
            }
        }
        finishActivity(activity);
    }

    public static void finishAll() {
        for (int i = 0; i < activities.size(); i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    public static void finishTopActivity() {
        // An empty stack makes lastElement throw NoSuchElementException.
        activities.lastElement().finish();
        activities.pop();
    }

    private ActivityStack() {
    }

    private static class SingletonHolder {
        private static final ActivityStack instance = new ActivityStack();
    }

    public static final ActivityStack getInstance() {
        return SingletonHolder.instance;
    }
}
