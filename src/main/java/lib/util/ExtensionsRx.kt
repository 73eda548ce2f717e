/*
 * Kotlin extensions over RxJava 3 for thread switching, logging and timeouts. The fromIo/fromMain
 * pair uses subscribeOn, so subscription and upstream work start on the io or Android main
 * scheduler. The toIo/toMain pair uses observeOn, so only signals after that point move to that
 * scheduler.
 */
package lib.util

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import lib.logging.Log

fun Completable.fromIo(): Completable = subscribeOn(Schedulers.io())
fun Completable.fromMain(): Completable = subscribeOn(AndroidSchedulers.mainThread())
fun <T> Maybe<T>.fromIo(): Maybe<T> = subscribeOn(Schedulers.io())
fun <T> Maybe<T>.fromMain(): Maybe<T> = subscribeOn(AndroidSchedulers.mainThread())
fun <T> Observable<T>.fromIo(): Observable<T> = subscribeOn(Schedulers.io())
fun <T> Observable<T>.fromMain(): Observable<T> = subscribeOn(AndroidSchedulers.mainThread())
fun <T> Single<T>.fromIo(): Single<T> = subscribeOn(Schedulers.io())
fun <T> Single<T>.fromMain(): Single<T> = subscribeOn(AndroidSchedulers.mainThread())

fun Completable.toIo(): Completable = observeOn(Schedulers.io())
fun Completable.toMain(): Completable = observeOn(AndroidSchedulers.mainThread())
fun <T> Maybe<T>.toIo(): Maybe<T> = observeOn(Schedulers.io())
fun <T> Maybe<T>.toMain(): Maybe<T> = observeOn(AndroidSchedulers.mainThread())
fun <T> Observable<T>.toIo(): Observable<T> = observeOn(Schedulers.io())
fun <T> Observable<T>.toMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
fun <T> Single<T>.toIo(): Single<T> = observeOn(Schedulers.io())
fun <T> Single<T>.toMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

/**
 * Runs that only after the receiver completes; an error from the receiver skips it.
 */
infix fun Completable.plus(that: Completable) = andThen(that)

/**
 * Completes at once, but the completion is delivered on the given scheduler, so anything chained
 * after it with andThen starts on that scheduler.
 */
fun startOn(it: Scheduler) = Completable.complete().observeOn(it)

/**
 * The factory runs only at subscription, after startOn has moved to the scheduler, so the
 * Observable is built there, once per subscriber.
 */
fun <T> deferOn(it: Scheduler, to: () -> Observable<T>): Observable<T> =
    startOn(it).andThen(Observable.defer(to))

/**
 * Completion is not logged, and the verbose messages are only built if the lambda is evaluated.
 */
fun Completable.logged(tag: String): Completable =
    doOnError { Log.error(it) }
        .doOnSubscribe { Log.verbose { "subscribe $tag" } }
        .doOnDispose { Log.verbose { "dispose $tag"} }
fun <T> Observable<T>.logged(tag: String): Observable<T> =
    doOnError { Log.error(it) }
        .doOnSubscribe { Log.verbose { "subscribe $tag" } }
        .doOnDispose { Log.verbose { "dispose $tag"} }

fun <T> Single<T>.logged(tag: String): Single<T> =
    doOnError { Log.error(it) }
        .doOnSubscribe { Log.verbose { "subscribe $tag" } }
        .doOnDispose { Log.verbose { "dispose $tag"} }

/**
 * With seconds = 5 and message "load", a timeout fails with TimeoutException("load (5s)"). The
 * verbose log runs once when the chain is assembled, not when the timeout fires.
 */
fun Completable.timeout(seconds: Long, message: String): Completable =
    timeout(
        seconds,
        TimeUnit.SECONDS,
        completableTimeout("$message (${seconds}s)")
    ).also {
        Log.verbose { "applying timeout: ${seconds}s for $message" }
    }

fun <T> Single<T>.timeout(seconds: Long, message: String): Single<T> =
    timeout(
        seconds,
        TimeUnit.SECONDS,
        singleTimeout("$message (${seconds}s)")
    ).also {
        Log.verbose { "applying timeout: ${seconds}s for $message" }
    }

fun completableTimeout(message: String): Completable = Completable.error(TimeoutException(message))
fun <T> singleTimeout(message: String): Single<T> = Single.error(TimeoutException(message))

// A null result from the callable completes the Maybe empty.
fun <T> MaybeFromCallable(callable: () -> T?): Maybe<T> =
    Maybe.defer {
        // The callable runs anew for each subscriber, not when the Maybe is created.
        callable()
            ?.let { Maybe.just(it) }
            ?: Maybe.empty()
    }

/**
 * An error from the Single or thrown by the action ends the Completable with that error.
 */
fun <T> Single<T>.flatMapAction(action: (T) -> Unit): Completable =
    flatMapCompletable { Completable.fromAction { action(it) } }
