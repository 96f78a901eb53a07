// Stand-in for Google Play services' Plus: only the sign-in scope the app asks for.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Scope;

public final class Plus {

    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    private Plus() {
    }
}
