/*
 * Holds a view and its host only through weak references, so the presenter keeps neither of them
 * alive.
 */
package com.ralreza.femaledoctor.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Presenter的基类，弱引用持有View和宿主（Activity或Fragment）。
 * Presenter在宿主的字段初始化时创建，所以构造方法只保存引用。
 */
public class BasePresenter<V, T> {

    protected Reference<V> mViewRef;
    protected Reference<T> mActivityRef;

    public BasePresenter(V view, T activity) {
        mViewRef = new WeakReference<V>(view);
        mActivityRef = new WeakReference<T>(activity);
    }

    /**
     * @return 宿主已销毁时返回null
     */
    public V getView() {
        T host = getActivity();
        // A destroyed Activity, or a support Fragment no longer attached to an Activity, yields
        // null. Any other host type, including one already collected, falls through to the weak
        // view reference, which may itself be null.
        if (host instanceof Activity && ((Activity) host).isDestroyed()) {
            return null;
        }
        if (host instanceof Fragment && ((Fragment) host).getActivity() == null) {
            return null;
        }
        return mViewRef.get();
    }

    public T getActivity() {
        return mActivityRef.get();
    }
}
