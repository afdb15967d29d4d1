package org.cocos2dx.javascript;

import android.content.Intent;

import com.games.poker.no4.us.w2k.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google sign-in for the script. Every answer goes back through AppActivity.gg_log_back as a JSON
 * object (a JS expression): {"type":"login","code":0,"id","email","name","token"} on success,
 * {"type":"login","code":status} on failure, {"type":"logout","code":0} after signing out.
 */
public class GoogleUtils {
    public static final int RC_SIGN_IN = 9001;
    private static final GoogleUtils instance = new GoogleUtils();
    private AppActivity activity;
    private GoogleSignInClient client;

    public static GoogleUtils getInstance() {
        return instance;
    }

    public void initSDK(AppActivity activity) {
        this.activity = activity;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.google_client_id))
                .requestEmail()
                .build();
        client = GoogleSignIn.getClient(activity, options);
    }

    public void loginGoogle() {
        activity.startActivityForResult(client.getSignInIntent(), RC_SIGN_IN);
    }

    public void logOutGoogle() {
        client.signOut().addOnCompleteListener(task -> {
            try {
                activity.gg_log_back(new JSONObject().put("type", "logout").put("code", 0).toString());
            } catch (JSONException ignored) {
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("type", "login");
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                        .getResult(ApiException.class);
                result.put("code", 0)
                        .put("id", account.getId())
                        .put("email", account.getEmail())
                        .put("name", account.getDisplayName())
                        .put("token", account.getIdToken());
            } catch (ApiException e) {
                result.put("code", e.getStatusCode());
            }
        } catch (JSONException ignored) {
        }
        activity.gg_log_back(result.toString());
    }
}
