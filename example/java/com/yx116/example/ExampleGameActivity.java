/*
 * Runs a strictly chained start-up: onCreate forwards to the SDK and calls auth, login is called
 * only inside onAuthSuccess, and the role and payment happen only inside onLoginSuccess, so any
 * failure or cancel stops the chain and is only reported. Every outcome goes through report, which
 * stores it in the shared static lastReport and prints it. RunExample polls lastReport to learn
 * how far the chain got, for example waiting for a line starting with "pay:".
 */
package com.yx116.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116ExitCallBack;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.model.params.YX116PayParams;
import com.yx116.gamesdk.model.params.YX116UserInfo;

import java.util.HashMap;

/**
 * The game's part only: it forwards its lifecycle to YX116SDK, starts the SDK with auth, logs in,
 * sets its role, pays once, and leaves through the SDK's exit on the back key.
 */
public class ExampleGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK's onCreate hook runs after super.onCreate and before auth; every lifecycle
        // forward below follows the same order, super call first.
        YX116SDK.onCreate(this);
        // An empty map means no extra parameters; the result arrives only through the callback,
        // not as a return value.
        YX116SDK.auth(this, new HashMap<String, String>(), new YX116InitCallBack() {
            @Override
            public void onAuthSuccess() {
                report("auth: success");
                // ExampleGameActivity.this is needed because a bare this inside the anonymous
                // callback is the callback, not an Activity.
                YX116SDK.login(ExampleGameActivity.this, new YX116LoginCallBack() {
                    @Override
                    public void onLoginSuccess(YX116UserInfo userInfo) {
                        report("login: success " + userInfo.getUserName());
                        // the role: id 10001, name Hero, level 30, on server "S7 Dragon" ("7")
                        YX116SDK.setUserGameRole(ExampleGameActivity.this, userInfo.getUserName(), "10001", "Hero",
                                "S7 Dragon", "7", 30);
                        report("role set: Hero, level 30, on S7 Dragon");
                        // The payment reuses the logged-in user name, so it can only start once
                        // login has succeeded.
                        pay(userInfo.getUserName());
                    }

                    @Override
                    public void onLoginFailed() {
                        // Failure ends the chain: no role is set and no payment starts.
                        report("login: failed");
                    }

                    @Override
                    public void onLoginCanceled() {
                        report("login: canceled");
                    }
                });
            }

            @Override
            public void onAuthFailed() {
                // Login is never attempted when auth fails.
                report("auth: failed");
            }
        });
    }

    /** Buys 60 gems for 6 yuan: the SDK's pay centre takes over and the callback tells the outcome. */
    void pay(String userName) {
        // A fresh parameter object is built on each call.
        YX116PayParams params = new YX116PayParams();
        params.setUsername(userName);
        // Amount is in yuan, per YX116PayParams, so 6 means six yuan.
        params.setAmount(6);
        // The id is "game-order-" plus the current milliseconds, so two calls within the same
        // millisecond get the same id.
        params.setOrderid("game-order-" + System.currentTimeMillis());
        params.setRolename("hero");
        params.setRolenid("role-1");
        params.setProductname("60 gems");
        params.setProductDesc("60 gems for the hero");
        params.setGameServerId("s1");
        params.setGameServerName("server 1");
        params.setExtra("example");
        YX116SDK.pay(this, params, new YX116PayCallBack() {
            @Override
            public void onPaySuccess() {
                report("pay: success");
            }

            @Override
            public void onPayFailed() {
                report("pay: failed");
            }

            @Override
            public void onPayCancel() {
                report("pay: cancel");
            }

            @Override
            public void onPayChecking() {
                // Checking is a fourth outcome apart from success, failure and cancel; it still
                // starts with "pay:", which ends RunExample's wait.
                report("pay: checking");
            }
        });
    }

    /**
     * Volatile so that a write from a callback is visible to a polling loop on another thread; it
     * starts as "", so prefix checks stay false until the first report.
     */
    static volatile String lastReport = "";

    static void report(String line) {
        lastReport = line;
        System.out.println("[game] " + line);
    }

    @Override
    protected void onStart() {
        super.onStart();
        YX116SDK.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YX116SDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        YX116SDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        YX116SDK.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YX116SDK.onRestart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the new intent to the SDK after the Activity's own handling.
        YX116SDK.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes all three result values to the SDK unchanged.
        YX116SDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YX116SDK.onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not close the activity by
        // itself.
        YX116SDK.onBackPressed();
        YX116SDK.exit(this, new YX116ExitCallBack() {
            @Override
            public void onExit() {
                report("exit: the game closes");
                // The activity finishes only when the SDK calls onExit.
                finish();
            }
        });
    }
}
