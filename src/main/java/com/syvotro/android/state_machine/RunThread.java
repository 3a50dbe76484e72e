package com.syvotro.android.state_machine;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks on which thread StateMachine runs an action method: UI on the main thread, IO off it,
 * ASYNC always on a background thread. Unmarked actions run on the calling thread.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RunThread {

    Type value();

    enum Type {
        UI,
        IO,
        ASYNC
    }
}
