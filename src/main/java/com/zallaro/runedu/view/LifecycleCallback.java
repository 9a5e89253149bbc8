/*
 * Callback pair signaled when some operation begins and when it ends.
 */
package com.zallaro.runedu.view;

public interface LifecycleCallback
{
    public void onBegin();

    public void onEnd();
}
