/*
 * Presenter base that holds its view and fragment through weak references and receives the
 * fragment's lifecycle callbacks. The constructor attaches both objects and, when the fragment is
 * a BaseFragment, registers itself as that fragment's lifecycle listener. Of the callbacks, only
 * onDestroy does anything: it clears both weak references, after which getView and getFragment
 * return null. Subclasses override the other callbacks as needed.
 */
package com.ralreza.femaledoctor.base;

import android.os.Bundle;

import com.ralreza.femaledoctor.listener.LifeFragmentCycleListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BaseFragmentPresenter<V,T> implements LifeFragmentCycleListener {

    protected Reference<V> mViewRef;  //表示一个Presenter中的一个Reference也就是弱引用的View
    /**
     * Strong copy taken once in the constructor; onDestroy does not clear it, while getView reads
     * the weak reference instead.
     */
    protected V mView;
    protected Reference<T> mFragmentRef;  //表示一个Presenter中的一个Reference也就是弱引用的Fragment
    /**
     * Strong copy of the fragment, set once in attachFragment and likewise not cleared by
     * detachFragment.
     */
    protected T mFragment;


    /**
     * @param view :弱引用接口的view
     */
    public BaseFragmentPresenter(V view, T fragment) {
        attachView(view);
        attachFragment(fragment);
        setListener(fragment);

    }



    /**
     * Registration happens only when the weak reference still resolves and the object is a
     * BaseFragment; any other fragment type gets no lifecycle callbacks.
     */
    private void setListener(T fragment) {
        if(getFragment()!=null) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) getFragment()).setOnLifeFragmentCycleListener(this);
            }
        }
    }


    private void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
        mView=mViewRef.get();
    }
    private void attachFragment(T fragment) {
        mFragmentRef = new WeakReference<T>(fragment);
        mFragment=mFragmentRef.get();
    }
    /**
     * Clears the reference only while its referent is still alive; either way, getView returns
     * null afterwards.
     */
    private void detachView() {
        if (isViewAttached()) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
    private void detachFragment() {
        if (isFragmentAttached()) {
            mFragmentRef.clear();
            mFragmentRef = null;
        }
    }




    /**
     * @return 得到已进行绑定的View引用
     */
    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public T getFragment() {
        return mFragmentRef == null ? null : mFragmentRef.get();
    }

    /**
     * @return View是否绑定成功
     */
    public boolean isViewAttached() {

        // True only when the reference object exists and its referent has not been collected or
        // cleared.
        return mViewRef != null && mViewRef.get() != null;
    }

    public boolean isFragmentAttached() {
        return mFragmentRef != null && mFragmentRef.get() != null;
    }




    @Override
    public void onAttach() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onActivityCreated() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroyView() {

    }

    /**
     * Clearing both references here ends the presenter's hold on the screen; later getView or
     * getFragment calls return null.
     */
    @Override
    public void onDestroy() {
        detachView();
        detachFragment();
    }

    @Override
    public void onDetach() {

    }
}
