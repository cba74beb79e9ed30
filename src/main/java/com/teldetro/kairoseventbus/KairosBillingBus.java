/*
 * Shares one process-wide stream of billing events: publish pushes an event to current
 * subscribers, and each new subscriber first receives the latest event already published.
 */
package com.teldetro.kairoseventbus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public class KairosBillingBus {
    private static final BehaviorSubject<BillingEventModel> behaviorSubject = BehaviorSubject.create();

    /**
     * Dispose the returned handle to stop receiving events.
     */
    public static Disposable subscribe(Consumer<BillingEventModel> onNext) {
        return behaviorSubject.subscribe(onNext);
    }

    public static void publish(BillingEventModel eventData) {
        behaviorSubject.onNext(eventData);
    }
}
