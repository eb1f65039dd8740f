/*
 * Callback pair that ProgressSubscriber forwards each value and error to.
 */
package com.raldador.youzi.net;

public interface SubscriberListener<T> {
    void onNext(T t);

    void onError(Throwable e);
}
