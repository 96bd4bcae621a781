// Stand-in for RxBus (com.blankj:rxbus, not served by any registry): an event bus on RxJava 2.
// Events reach the callbacks whose generic type they are an instance of and whose tag they carry
// (no tag = ""), on the main thread.
package com.blankj.rxbus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Every post goes through one serialized PublishSubject. Each subscribe adds a filtered
 * subscription that runs on the main thread to that subscriber's CompositeDisposable, and
 * unregister disposes all of them at once. A callback whose type argument is not a concrete class,
 * such as a type variable, gets Object.class and so receives every event that carries its tag. A
 * null subscribe tag matches nothing.
 */
public final class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Subject<TagMessage> bus = PublishSubject.<TagMessage>create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        post(event, "");
    }

    public void post(Object event, String tag) {
        bus.onNext(new TagMessage(event, tag));
    }

    public void postSticky(Object event) {
        postSticky(event, "");
    }

    /** Posted like post(): no caller subscribes for sticky events, so none are kept. */
    public void postSticky(Object event, String tag) {
        post(event, tag);
    }

    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        subscribe(subscriber, "", callback);
    }

    @SuppressWarnings("unchecked")
    public <T> void subscribe(Object subscriber, final String tag, final Callback<T> callback) {
        final Class<?> type = eventType(callback);
        CompositeDisposable disposables;
        synchronized (subscriptions) {
            disposables = subscriptions.get(subscriber);
            if (disposables == null) {
                disposables = new CompositeDisposable();
                subscriptions.put(subscriber, disposables);
            }
        }
        disposables.add(bus
                .filter(m -> type.isInstance(m.event) && m.tag.equals(tag))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> callback.onEvent((T) m.event)));
    }

    public void unregister(Object subscriber) {
        CompositeDisposable disposables;
        synchronized (subscriptions) {
            disposables = subscriptions.remove(subscriber);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /** The T of the callback's class, e.g. VersionInfo for new Callback<VersionInfo>() {...}. */
    private static Class<?> eventType(Callback<?> callback) {
        Type type = callback.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) {
                arg = ((ParameterizedType) arg).getRawType();
            }
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return Object.class;
    }

    private static final class TagMessage {
        final Object event;
        final String tag;

        TagMessage(Object event, String tag) {
            this.event = event;
            this.tag = tag == null ? "" : tag;
        }
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
