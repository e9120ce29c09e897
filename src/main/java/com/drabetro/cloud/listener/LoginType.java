/*
 * Names the screens a sign-in can return to.
 */
package com.drabetro.cloud.listener;

/**
 * Why a sign-in was started, so the screen that started it can continue after it.
 */
public enum LoginType {
    ADDCONSULT,
    ADD_POA_CONSULT
}
