package br.com.obvitec;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the screen tests: what a user does on a screen and what it opens. */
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

    /** The simple class name of the screen the activity opens. */
    public static String nomeDaProximaTela(Activity atividade) throws InterruptedException {
        String classe = proximaTela(atividade).getComponent().getClassName();
        return classe.substring(classe.lastIndexOf('.') + 1);
    }

    /** Types into an autocomplete and picks the suggestion that contains the text wanted. */
    public static void escolher(Activity tela, int idCampo, String digitado, String procurado) throws InterruptedException {
        AutoCompleteTextView campo = (AutoCompleteTextView) tela.findViewById(idCampo);
        campo.setText(digitado);
        for (int tentativa = 0; tentativa < 50; tentativa++) {
            shadowOf(Looper.getMainLooper()).idle();
            ListAdapter sugestoes = campo.getAdapter();
            for (int i = 0; i < sugestoes.getCount(); i++)
                if (sugestoes.getItem(i).toString().contains(procurado)) {
                    ListView lista = new ListView(tela);
                    lista.setAdapter(sugestoes);
                    campo.getOnItemClickListener().onItemClick(lista, null, i, 0);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            Thread.sleep(50);
        }
        throw new AssertionError("sem sugestão " + procurado);
    }

    /** The search field that the screen puts in its toolbar. */
    public static SearchView pesquisa(Activity tela) {
        return (SearchView) ((Toolbar) tela.findViewById(R.id.activity_toolbarDefault)).getMenu().getItem(0).getActionView();
    }

    public static String ultimaMensagem() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    public static void confirmarUltimaMensagem() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
