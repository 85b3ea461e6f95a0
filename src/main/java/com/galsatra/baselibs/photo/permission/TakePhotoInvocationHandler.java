/*
 * Wraps a TakePhoto in a dynamic proxy whose every call first meets this handler. bind stores the
 * real target and returns a proxy over all interfaces of its class, so callers must use the proxy
 * in place of the target.
 */
package com.galsatra.baselibs.photo.permission;

import com.galsatra.baselibs.photo.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Puts the permission check of the InvokeListener before each TakePhoto operation; results
 * (onActivityResult) pass straight through.
 */
public class TakePhotoInvocationHandler implements InvocationHandler {

    private final InvokeListener listener;
    private Object target;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        this.listener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    public Object bind(Object target) {
        this.target = target;
        return Proxy.newProxyInstance(target.getClass().getClassLoader(), target.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // onActivityResult always runs; other calls run only on GRANTED, and otherwise return null
        // without reaching the target.
        if (method.getName().equals("onActivityResult")
                || listener.invoke(new InvokeParam(proxy, method, args)) == PermissionManager.TPermissionType.GRANTED) {
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Rethrows the target's own exception rather than the reflection wrapper.
                throw e.getCause();
            }
        }
        return null;
    }
}
