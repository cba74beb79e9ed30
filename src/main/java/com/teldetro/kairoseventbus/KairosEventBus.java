/*
 * Shares one process-wide stream of Kairos events; unlike the billing bus, subscribers get only
 * events published after they subscribe, with nothing replayed.
 */
package com.teldetro.kairoseventbus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public class KairosEventBus {
    private static final PublishSubject<KairosEventModel> publishSubject = PublishSubject.create();

    public static Disposable subscribe(Consumer<KairosEventModel> onNext) {
        return publishSubject.subscribe(onNext);
    }

    public static void publish(KairosEventModel eventData) {
        publishSubject.onNext(eventData);
    }
}
