package br.com.obvitec;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the screen tests: wait for the screen that an activity opens. */
public class Telas {

    /** Idles the main looper until the activity starts another one (10 s at most). */
    public static Intent proximaTela(Activity atividade) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(atividade).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(100);
        }
        throw new AssertionError("nenhuma tela aberta por " + atividade.getClass().getSimpleName());
    }
}
