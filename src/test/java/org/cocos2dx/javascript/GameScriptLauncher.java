package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The game script's part: Robolectric creates AppFlyerApplication and AppActivity (optionally
 * launched with the URI given by -Dlaunch), then each line of the calls file (-Dcalls, else the
 * example in the test resources) is called as the engine's bridge calls it: class (a.b.C, a/b/C
 * or a name in org.cocos2dx.javascript), method, then the arguments, separated by spaces; a
 * double-quoted argument may hold spaces and \" escapes. Arguments are converted to the method's
 * int, float, boolean or String parameters. A method that is not static is called on the
 * running AppActivity. Each return value and every string evaluated back into the script is
 * printed; '#' starts a comment line.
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
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        settle();
        String calls = System.getProperty("calls");
        try (BufferedReader in = new BufferedReader(open(calls))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                call(controller.get(), line, split(line));
            }
        }
        controller.pause().stop().destroy();
        settle();
    }

    private static Reader open(String calls) throws Exception {
        if (calls == null || calls.isEmpty()) {
            return new InputStreamReader(GameScriptLauncher.class.getResourceAsStream("/calls-example.txt"), "UTF-8");
        }
        return new FileReader(calls);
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
        for (String js : Cocos2dxJavascriptJavaBridge.takeEvaluated()) {
            System.out.println("eval " + js);
        }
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
