/*
 * Contract for a listener that receives text messages from a service and a completion signal.
 */
package com.privotix.pro.service;

public interface ServiceCallback {
    public void onMessage(String message);
    public void onFinished();
}
