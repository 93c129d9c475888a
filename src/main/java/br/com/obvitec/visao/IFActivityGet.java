/*
 * Exposes a screen's context, activity and listener-setup hook.
 */
package br.com.obvitec.visao;

import android.app.Activity;
import android.content.Context;

public interface IFActivityGet {
    public void listaListener();
    public Context getContexto();
    public Activity getAtividade();
}
