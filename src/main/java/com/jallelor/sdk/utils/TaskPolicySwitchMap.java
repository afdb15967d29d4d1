/*
 * Maps each TaskQueue.Policy constant's ordinal to a fixed case number: RUN_TASK_ONLY_IF_IDLE is
 * 1, QUEUE_MAX_ONE_TASK_REPLACING_IF_BUSY 2 and QUEUE_TASKS_FIFO 3. Any other constant reads 0.
 * The table is filled once, at class initialization.
 */
package com.jallelor.sdk.utils;

final class TaskPolicySwitchMap {
    static final int[] POLICY;

    // Missing enum constants are skipped so the map stays usable across versions.
    static {
        POLICY = new int[TaskQueue.Policy.values().length];
        try {
            POLICY[TaskQueue.Policy.RUN_TASK_ONLY_IF_IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            POLICY[TaskQueue.Policy.QUEUE_MAX_ONE_TASK_REPLACING_IF_BUSY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            POLICY[TaskQueue.Policy.QUEUE_TASKS_FIFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
