/*
 * Provides an abstract view model that holds its state of type T in a MutableStateFlow and lets
 * subclasses change it with update or from Rx sources through autoSubscribe and autoUpdate.
 * Lifecycle owners read the state with observe, which collects the flow in this view model's
 * coroutine scope only between onStart and onStop. Each Rx subscription made here is passed to
 * autoDispose with a tag, and onCleared then disposes, dismisses and cancels in that order.
 */
package lib.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import lib.logging.Log

abstract class BaseViewModel<T>(initial: T,name:String = "UnnamedViewModel",immediate:Boolean =true):ViewModel(),CoroutineScope,AutoCancelCx by AutoCancelCx(SafeViewModelScope(name,immediate)),AutoDismissBx by AutoDismissBx(),AutoDisposeRx by AutoDisposeRx() {

    val data: MutableStateFlow<T> = MutableStateFlow(initial)

    fun flow(): Flow<T> = data

    /**
     * Collection runs in the receiver scope, so a collector started here ends when that scope is
     * cancelled even if the owner never stops.
     */
    protected fun <T> CoroutineScope.observe(data:Flow<T>,owner:LifecycleOwner, observer:(T)->Unit){
        owner.lifecycle.addObserver(object :DefaultLifecycleObserver{
            var collector:Job? = null
            override fun onStart(owner: LifecycleOwner) {
                // Cancelling the previous job first keeps at most one collector per registration
                // across repeated starts.
                collector?.cancel()
                collector = launch {
                    data.collect{
                        observer(it)
                    }
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                // A later onStart collects again, and the StateFlow hands the new collector its
                // current value at once.
                collector?.cancel()
            }
        })
    }

    fun observe(owner:LifecycleOwner, observer: Observer<T>){
        return observe(owner,observer::onChanged)
    }

    fun observe(owner:LifecycleOwner, observer:(T)->Unit){
        return observe(data,owner,observer)
    }

    /**
     * The new value is computed from a single read of data.value. If the value is 3 and block
     * returns 3, nothing is written and onChange is skipped, unless force is true.
     */
    protected fun update(force:Boolean=false,block:(T)->T){
        val input = data.value
        val update = block(input)
        if(force || input!=update) {
            data.update { update }
            onChange(update)
        }
    }

    protected open fun onChange(it: T) = Unit

    /**
     * Coroutines launched on this view model use the context of the scope that the delegate
     * supplies.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Disposes, dismisses and cancels everything registered with this view model
     */
    override fun onCleared() {
        super.onCleared()
        disposeAll()
        dismissAll()
        cancel()
    }

    protected fun Completable.autoSubscribe(tag:String,block:()->Unit = {}):Disposable{
        return toMain().subscribe({
            block()
        },{
            Log.error(it)
        }).autoDispose(tag)
    }

    protected fun <R> Observable<R>.autoSubscribe(tag:String,block: (R) ->Unit):Disposable{
        return toMain().subscribe({block(it)},{ Log.error(it) }).autoDispose(tag)
    }

    /**
     * Writes straight to data, so onChange is not called here. With a null block, completion
     * changes nothing.
     */
    protected fun Completable.autoUpdate(tag: String, block: ((T)->T)?= null):Disposable{
        return  toMain().subscribe({
            block?.let { data.update(it) }
        },{
            Log.error(it)
        }).autoDispose(tag)
    }

    /**
     * Only an emitted value runs block. Completing empty leaves the state unchanged, and errors
     * are logged, not rethrown.
     */
    protected fun <R> Maybe<R>.autoUpdate(tag: String, block: (T,R) ->T):Disposable{
        return  toMain().subscribe({ value ->
            data.update { block(it,value)}
        },{
            Log.error(it)
        }).autoDispose(tag)
    }

    protected fun <R> Single<R>.autoUpdate(tag: String, block: (T,R) ->T):Disposable{
        return toMain().subscribe({ value ->
            data.update { block(it,value)}
        },{
            Log.error(it)
        }).autoDispose(tag)
    }

    protected fun <R> Observable<R>.autoUpdate(tag: String, block: (T,R) ->T):Disposable{
        return toMain().subscribe({ value ->
            data.update { block(it,value)}
        },{
            Log.error(it)
        }).autoDispose(tag)
    }

}
