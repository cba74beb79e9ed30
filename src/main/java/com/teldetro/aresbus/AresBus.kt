package com.teldetro.aresbus

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The app-wide event bus: every event published reaches the listeners subscribed at that moment.
 */
object AresBus {
    val publisher: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun publish(event: Any) {
        publisher.onNext(event)
    }
}

/**
 * A component listening to AresBus: disposableListener subscribes it and listener gets each event.
 */
interface BaseAresListener {
    fun disposableListener(log: String): Disposable =
        AresBus.publisher.subscribe({ listener(it) }, { it.printStackTrace() })

    fun listener(event: Any) {
    }
}

fun safelyDispose(vararg disposables: Disposable?) {
    disposables.forEach { it.safelyDispose() }
}

fun Disposable?.safelyDispose() {
    if (this != null && !isDisposed) dispose()
}
