/*
 * Carries the outcome of a sign-in and its LoginType in public fields.
 */
package com.drabetro.cloud.entities;

import com.drabetro.cloud.listener.LoginType;

/**
 * EventBus event posted when a sign-in ends; loginType is the type the sign-in was started with.
 */
public class LoginAccountEntity {
    public boolean isSuccess;
    public LoginType loginType;
}
