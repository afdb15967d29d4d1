// Stand-in for Google sign-in's GoogleSignIn (an AAR, and a sign-in service): no account chooser
// here; the chooser answers with the sign-in intent (its extras kept) plus the chosen account's "id", "email" and
// "displayName" extras (a test makes it). The account's id token is an unsigned JWT made from the
// requested server client id and the account. No answer, or no id, is a cancelled sign-in (12501).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return Task.forException(new ApiException(12501, "Sign in cancelled"));
        }
        String id = data.getStringExtra("id");
        String email = data.getStringExtra("email");
        String token = null;
        String clientId = data.getStringExtra("serverClientId");
        if (clientId != null) {
            try {
                JSONObject claims = new JSONObject().put("aud", clientId).put("sub", id).put("email", email);
                token = encode("{\"alg\":\"none\"}") + "." + encode(claims.toString()) + ".";
            } catch (JSONException e) {
                return Task.forException(e);
            }
        }
        return Task.forResult(new GoogleSignInAccount(id, email, data.getStringExtra("displayName"), token));
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
