package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import app.telemetry.SdkCore;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubservers.telemetry.TelemetryServer;

/**
 * The game script's part: Robolectric creates AppFlyerApplication and AppActivity (optionally
 * launched with the URI given by -Dlaunch), then each line of the calls file (-Dcalls, else the
 * example in the test resources) is called as the engine's bridge calls it: class (a.b.C, a/b/C
 * or a name in org.cocos2dx.javascript), method, then the arguments, separated by spaces; a
 * double-quoted argument may hold spaces and \" escapes. Arguments are converted to the method's
 * int, float, boolean or String parameters. A method that is not static is called on the
 * running AppActivity. Each return value and every string evaluated back into the script is
 * printed; '#' starts a comment line.
 *
 * Unless telemetry.cdn.url is set, the fraud tracker's server stand-in runs for the whole run,
 * serving each site's features from the JSON file -Dsites (else sites-example.json in the test
 * resources); after the last call the device's clock passes the tracker's submit interval and
 * what the server received is printed. Each permission request a call makes is answered as the
 * user would: granted, or refused with -Dpermissions=deny.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptLauncher {

    @Test
    public void run() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String launch = System.getProperty("launch");
        if (launch != null && !launch.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(launch));
        }
        TelemetryServer server = System.getProperty("telemetry.cdn.url") == null ? startServer() : null;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        settle();
        String calls = System.getProperty("calls");
        try (BufferedReader in = new BufferedReader(open(calls, "/calls-example.txt"))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                call(controller.get(), line, split(line));
            }
        }
        if (server != null) {
            printReceived(server);
            server.close();
        }
        controller.pause().stop().destroy();
        settle();
        printEvaluated();
    }

    private static Reader open(String file, String example) throws Exception {
        if (file == null || file.isEmpty()) {
            return new InputStreamReader(GameScriptLauncher.class.getResourceAsStream(example), StandardCharsets.UTF_8);
        }
        return new FileReader(file);
    }

    /** The tracker's server on this machine, with the features of each site in the sites file. */
    private static TelemetryServer startServer() throws Exception {
        StringBuilder text = new StringBuilder();
        try (BufferedReader in = new BufferedReader(open(System.getProperty("sites"), "/sites-example.json"))) {
            for (String line; (line = in.readLine()) != null; ) {
                text.append(line).append('\n');
            }
        }
        JSONObject sites = new JSONObject(text.toString());
        TelemetryServer server = new TelemetryServer();
        for (String site : sites.keySet()) {
            server.setFeatures(site, sites.getJSONArray(site));
        }
        System.setProperty("telemetry.cdn.url", server.url());
        System.setProperty("telemetry.api.url", server.url());
        System.setProperty("telemetry.errors.url", server.url() + "/errors");
        return server;
    }

    /** Lets the tracker's submit interval pass on the device's clock, then prints what the server got. */
    private static void printReceived(TelemetryServer server) throws InterruptedException {
        if (SdkCore.instance.getConfig() != null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(SdkCore.instance.getConfig().getSubmitIntervalSeconds() + 1));
        }
        int seen = -1;
        for (int i = 0; i < 50 && seen != server.events().size() + server.errors().size(); i++) {
            seen = server.events().size() + server.errors().size();
            Thread.sleep(100);
        }
        for (JSONObject event : server.events()) {
            System.out.println("server event " + (event.has("type") ? event.opt("type") + " " + event.opt("data") : event));
        }
        for (JSONObject error : server.errors()) {
            System.out.println("server error " + error);
        }
    }

    private static void call(Activity activity, String line, List<String> words) {
        System.out.println("> " + line);
        try {
            String name = words.get(0).replace('/', '.');
            Class<?> cls = Class.forName(name.contains(".") ? name : "org.cocos2dx.javascript." + name);
            List<String> args = words.subList(2, words.size());
            Method method = find(cls, words.get(1), args.size());
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = convert(args.get(i), types[i]);
            }
            Object target = Modifier.isStatic(method.getModifiers()) ? null : activity;
            Object result = method.invoke(target, values);
            settle();
            if (method.getReturnType() != void.class) {
                System.out.println("= " + result);
            }
        } catch (InvocationTargetException e) {
            settle();
            System.out.println("! " + e.getCause());
        } catch (Exception e) {
            System.out.println("! " + e);
        }
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
                answer(activity, started.intent);
            }
        }
        printEvaluated();
    }

    private static void printEvaluated() {
        for (String js : Cocos2dxJavascriptJavaBridge.takeEvaluated()) {
            System.out.println("eval " + js);
        }
    }

    /** The user's answer to a permission dialog: granted, or refused with -Dpermissions=deny. */
    private static void answer(Activity activity, Intent request) {
        boolean deny = "deny".equals(System.getProperty("permissions"));
        String[] permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[permissions.length];
        Arrays.fill(results, deny ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED);
        if (!deny) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        }
        System.out.println("permission " + String.join(",", permissions) + (deny ? " refused" : " granted"));
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        settle();
    }

    private static Method find(Class<?> cls, String name, int count) throws NoSuchMethodException {
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == count) {
                return m;
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name + " with " + count + " arguments");
    }

    private static Object convert(String text, Class<?> type) {
        if (type == int.class) return Integer.parseInt(text);
        if (type == float.class) return Float.parseFloat(text);
        if (type == boolean.class) return Boolean.parseBoolean(text);
        if (type == String.class) return text;
        throw new IllegalArgumentException("the bridge passes no " + type.getName());
    }

    /** Runs what the app posted to the main and GL threads, waiting briefly for its workers. */
    private static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = null;
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted) {
                if (c == '\\' && i + 1 < line.length()) {
                    word.append(line.charAt(++i));
                } else if (c == '"') {
                    quoted = false;
                } else {
                    word.append(c);
                }
            } else if (c == ' ' || c == '\t') {
                if (word != null) {
                    words.add(word.toString());
                    word = null;
                }
            } else {
                if (word == null) word = new StringBuilder();
                if (c == '"') quoted = true;
                else word.append(c);
            }
        }
        if (word != null) words.add(word.toString());
        return words;
    }
}
