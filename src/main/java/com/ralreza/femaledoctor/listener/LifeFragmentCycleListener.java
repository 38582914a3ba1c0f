/*
 * Listener with one callback per Fragment lifecycle stage; only onCreate receives the saved-state
 * Bundle.
 */
package com.ralreza.femaledoctor.listener;

import android.os.Bundle;

/**
 * Fragment生命周期的回调
 */
public interface LifeFragmentCycleListener {

    void onAttach();

    void onCreate(Bundle savedInstanceState);

    void onCreateView();

    void onActivityCreated();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();

    void onDestroy();

    void onDetach();
}
