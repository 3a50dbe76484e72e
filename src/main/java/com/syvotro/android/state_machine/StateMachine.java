/*
 * A generic finite state machine whose transitions are keyed by current state and then by event.
 * Transitions come from an asset file through TransitionParser, which is built from the subclass's
 * state and event parsers, with a default list as fallback. Each handled event runs the old
 * state's onExit, switches state, runs the new state's onEnter and then invokes the transition's
 * actions by name on an action handler. An action's RunThread annotation picks the thread. The
 * protected hooks log by default and let subclasses observe each step; handleEvent is synchronized
 * so events are processed one at a time.
 */
package com.syvotro.android.state_machine;

import android.content.Context;
import android.os.Looper;

import com.melvenex.canteen.executor.singleton.Executors;
import com.melvenex.canteen.log.Logger;
import com.melvenex.canteen.system_log.SystemOutputLogger;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 有限状态机
 */
public abstract class StateMachine<T extends State, K> {

    private Logger logger;
    private String clazzName;

    private T currentState;

    /**
     * Lookup table: from-state to (event to transition). An event with no entry under the current
     * state is reported through onEventNotHandled and leaves the state unchanged.
     */
    private Map<T, Map<K, Transition<T, K>>> transitions;

    /**
     * Object whose public no-argument methods are named by the transition actions and called by
     * reflection.
     */
    private Object actionHandler;

    /**
     * Built lazily on first load, because the abstract parsers come from the subclass and should
     * not be called from the constructor.
     */
    private TransitionParser<T, K> parser;

    /**
     * Description 构造方法
     * @param currentState 初始状态
     * @param actionHandler 行动执行者
     */
    public StateMachine(T currentState, Object actionHandler) {
        this(currentState, actionHandler, null);
    }

    public StateMachine(T currentState, Object actionHandler, String clazzName) {
        this.currentState = currentState;
        this.actionHandler = actionHandler;
        this.transitions = new HashMap<>();
        this.logger = new SystemOutputLogger();
        this.clazzName = clazzName;
        // With no explicit name, log lines are prefixed with the concrete subclass's simple name.
        if (this.clazzName == null) {
            this.clazzName = this.getClass().getSimpleName();
        }
    }

    /**
     * Description 载入状态转移集合
     * @param context Android上下文
     * @param filePath 文件
     * @param defaultTransitions 默认状态转移
     */
    public void loadResources(Context context, String filePath, List<Transition<T, K>> defaultTransitions) {
        // A missing or unreadable asset only prints the stack trace; the empty list then makes the
        // code below use the defaults.
        List<Transition<T, K>> stateTransitions = new ArrayList<>();
        try {
            InputStream inputStream = context.getResources().getAssets().open(filePath);
            stateTransitions = getTransitionParser().readStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null or empty parse result also falls back to defaultTransitions; if that is null too,
        // setTransitions leaves the current table untouched.
        if (stateTransitions != null && stateTransitions.size() > 0) {
            setTransitions(stateTransitions);
        } else {
            setTransitions(defaultTransitions);
        }
    }

    private TransitionParser<T, K> getTransitionParser() {
        if (parser == null) {
            parser = new TransitionParser<>(stateParser(), eventParser());
        }
        return parser;
    }

    protected abstract EntityParser<T> stateParser();

    protected abstract EntityParser<K> eventParser();

    /**
     * Description 事件处理
     * @param event 事件
     */
    public synchronized void handleEvent(K event) {
        boolean handled = false;
        Map<K, Transition<T, K>> transitionMap = transitions.get(currentState);
        if (transitionMap != null) {
            Transition<T, K> handler = transitionMap.get(event);
            if (handler != null) {
                onEventToBeHandled(event, handler);
                currentState.onExit();
                currentState = handler.getToState();
                currentState.onEnter();
                // Actions run after onEnter, so they see the new state. Their success and failure
                // lists are not used here.
                executeActions(event, handler.getActions(), actionHandler);
                onEventHandled(event, handler);
                handled = true;
            }
        }
        if (!handled) {
            onEventNotHandled(event, currentState);
        }
        onEventFinished(event);
    }

    /**
     * Flattens the table into a new list; the order follows HashMap iteration and is not stable.
     */
    public List<Transition<T, K>> getTransitions() {
        List<Transition<T, K>> allTransitions = new ArrayList<>();
        for (Map<K, Transition<T, K>> map : transitions.values()) {
            for (Map.Entry<K, Transition<T, K>> entry : map.entrySet()) {
                allTransitions.add(entry.getValue());
            }
        }
        return allTransitions;
    }

    public void setTransitions(List<Transition<T, K>> transitionList) {
        if (transitionList != null) {
            // The old table is cleared only when a non-null list is given. The list is then
            // regrouped by TransitionsUtil.
            transitions.clear();
            TransitionsUtil<T, K> transitionsUtil = new TransitionsUtil<>(transitionList);
            transitions.putAll(transitionsUtil.toMap());
        }
    }

    /**
     * Description 事件到达时回调
     * @param event 事件
     * @param transition 将要执行的状态转移
     */
    protected void onEventToBeHandled(K event, Transition<T, K> transition) {
        logger.i(clazzName + " event:" + event + ",previous state is " + transition.getFromState() +
                ",new state is " + transition.getToState() + ",prepare to execute actions:" + Arrays.toString(transition.getActions()));
    }

    /**
     * Description 事件已处理
     * @param event 事件
     * @param transition 已经执行的状态转移
     */
    protected void onEventHandled(K event, Transition<T, K> transition) {

    }

    /**
     * Description 事件处理失败
     * @param event 事件
     * @param state 当前状态
     */
    protected void onEventNotHandled(K event, State state) {
        logger.w(clazzName + " event:" + event + " not handled.Current state is " + state);
    }

    /**
     * Description 事件处理完毕
     * @param event 事件
     */
    protected void onEventFinished(K event) {

    }

    /**
     * Description 执行事件对应的行动
     * @param event 事件
     * @param actions 需要执行的行动
     * @param actionHandler 行动执行者
     * @return 处理结果
     */
    protected String[][] executeActions(K event, String[] actions, Object actionHandler) {
        // Each action is tried independently, so one failure does not stop the rest. Index 0 of
        // the result holds the succeeded names and index 1 holds the failed ones.
        List<String> successActions = new ArrayList<>();
        List<String> failedActions = new ArrayList<>();
        if (actions != null) {
            for (final String action : actions) {
                if (executeAction(event, action, actionHandler)) {
                    successActions.add(action);
                } else {
                    failedActions.add(action);
                }
            }
        }
        return new String[][] {
            successActions.toArray(new String[0]),
            failedActions.toArray(new String[0])
        };
    }

    protected boolean executeAction(K event, final String action, final Object actionHandler) {
        try {
            // getMethod finds only public methods with no parameters; an unknown name throws
            // NoSuchMethodException, which is logged and counted as a failure.
            final Method method = actionHandler.getClass().getMethod(action);
            // Without a RunThread annotation, type stays null and the method runs synchronously on
            // the calling thread.
            RunThread.Type type = null;
            RunThread runThread = method.getAnnotation(RunThread.class);
            if (runThread != null) {
                type = runThread.value();
            }
            if (type != null) {
                switch (type) {
                    // UI: called directly when already on the main thread, otherwise posted to the
                    // UI executor.
                    case UI:
                        if (isMainThread()) {
                            method.invoke(this.actionHandler);
                        } else {
                            Executors.getInstance().ui(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        method.invoke(StateMachine.this.actionHandler);
                                    } catch (Exception e) {
                                        // Reflection wraps the action's own exception in
                                        // InvocationTargetException, so the cause is logged when
                                        // present.
                                        if (e.getCause() != null) {
                                            logger.e(e.getCause());
                                        } else {
                                            logger.e(e);
                                        }
                                    }
                                }
                            });
                        }
                        break;
                    // IO: moved off the main thread only when called from it; a background caller
                    // runs it in place.
                    case IO:
                        if (isMainThread()) {
                            Executors.getInstance().background(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        method.invoke(StateMachine.this.actionHandler);
                                    } catch (Exception e) {
                                        if (e.getCause() != null) {
                                            logger.e(e.getCause());
                                        } else {
                                            logger.e(e);
                                        }
                                    }
                                }
                            });
                        } else {
                            method.invoke(this.actionHandler);
                        }
                        break;
                    // ASYNC: always queued on the background executor, even from a worker thread.
                    case ASYNC:
                        Executors.getInstance().background(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    method.invoke(StateMachine.this.actionHandler);
                                } catch (Exception e) {
                                    if (e.getCause() != null) {
                                        logger.e(e.getCause());
                                    } else {
                                        logger.e(e);
                                    }
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            } else {
                method.invoke(actionHandler);
            }
            // Posted actions count as successful once queued; errors raised later on another
            // thread are only logged.
            return true;
        } catch (Exception e) {
            if (e.getCause() != null) {
                logger.e(e.getCause());
            } else {
                logger.e(e);
            }
        }
        return false;
    }

    public State getCurrentState() {
        return currentState;
    }

    public void setActionHandler(Object actionHandler) {
        this.actionHandler = actionHandler;
    }

    public void setLogger(Logger logger) {
        // A null logger is ignored, so logging never needs a null check.
        if (logger != null) {
            this.logger = logger;
        }
    }

    /**
     * Replaces the table with the given nested maps directly, with no regrouping by
     * TransitionsUtil.
     */
    public void setTransitions(Map<T, Map<K, Transition<T, K>>> transitions) {
        if (transitions != null) {
            this.transitions.clear();
            this.transitions.putAll(transitions);
        }
    }

    private boolean isMainThread() {
        // Compares the main looper's thread with the current one to decide whether dispatch is
        // needed.
        return Looper.getMainLooper().getThread().equals(Thread.currentThread());
    }
}
