package com.raldador.youzi.view;

/**
 * A view that follows its host activity. BaseActivity calls each registered callback after its own
 * onResume, onPause, onStop and onDestroy.
 */
public interface LifecycleCallback {

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
