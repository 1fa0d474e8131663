/*
 * Each Subject call is forwarded to one inner PublishSubject, so subscribers and emitters meet in
 * that object. The class also serves as a channels.Sink.
 */
package reactive

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * A hot event stream (RxJava's PublishSubject): each value reaches the observers subscribed at
 * the time it is emitted.
 */
class EventSubject : Subject<Any>(), channels.Sink {
    private val subject: PublishSubject<Any> = PublishSubject.create()

    override fun subscribeActual(observer: Observer<in Any>) {
        subject.subscribe(observer)
    }

    override fun onSubscribe(d: Disposable) = subject.onSubscribe(d)

    override fun onNext(t: Any) = subject.onNext(t)

    override fun onError(e: Throwable) = subject.onError(e)

    override fun onComplete() = subject.onComplete()

    /**
     * A value given to send goes through onNext, so it reaches the same current subscribers as a
     * value emitted directly.
     */
    override fun send(value: Any) = onNext(value)

    override fun hasObservers(): Boolean = subject.hasObservers()

    override fun hasThrowable(): Boolean = subject.hasThrowable()

    override fun hasComplete(): Boolean = subject.hasComplete()

    override fun getThrowable(): Throwable? = subject.throwable
}
