/*
 * Stores and reads the signed-in member in a private preferences file named "account". saveAccount
 * writes the memberid and nickname, getAccountEntity rebuilds an AccountEntity from them, and
 * getMemberId reduces that to a string.
 */
package com.drabetro.cloud.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabetro.cloud.entities.AccountEntity;

/**
 * The signed-in account, kept in shared preferences.
 */
public class AccountUtils {
    private static final String PREFS = "account";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveAccount(Context context, AccountEntity account) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // values in memory.
        prefs(context).edit()
                .putString("memberid", account.getMemberid())
                .putString("nickname", account.getNickname())
                .apply();
    }

    /**
     * Returns null when no one is signed in.
     */
    public static AccountEntity getAccountEntity(Context context) {
        SharedPreferences prefs = prefs(context);
        // Only the memberid key decides whether someone is signed in; a missing nickname comes
        // back as null.
        if (!prefs.contains("memberid")) {
            return null;
        }
        AccountEntity account = new AccountEntity();
        account.setMemberid(prefs.getString("memberid", null));
        account.setNickname(prefs.getString("nickname", null));
        return account;
    }

    /**
     * Returns "" when no one is signed in.
     */
    public static String getMemberId(Context context) {
        AccountEntity account = getAccountEntity(context);
        return account == null || account.getMemberid() == null ? "" : account.getMemberid();
    }
}
