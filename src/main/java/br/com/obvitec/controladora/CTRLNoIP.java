/*
 * Keeps the "noIP" setting from the shared preferences file in a static field that all instances
 * share.
 */
package br.com.obvitec.controladora;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class CTRLNoIP {

    private static String NoIP;
    private Activity atividade;

    public CTRLNoIP(Activity atividade) {
        this.atividade = atividade;
        // Each construction rereads the stored value, replacing what any earlier instance cached.
        NoIP = capturarNoIP();
    }

    public String getNoIP() {
        // An empty cache triggers another read, so a value saved elsewhere is picked up; with
        // nothing stored, "" is returned.
        if (NoIP.equals("")) {
            NoIP = capturarNoIP();
        }
        return NoIP;
    }

    public String capturarNoIP() {
        String noIPCapturado = "";
        SharedPreferences configuracoes = atividade.getSharedPreferences(CTRLDadosLocais.MINHASPREFERENCIAS, Context.MODE_PRIVATE);
        noIPCapturado = configuracoes.getString("noIP", "");
        return noIPCapturado;
    }

    public void setNoIP(String noIP) {
        SharedPreferences configuracoes = atividade.getSharedPreferences(CTRLDadosLocais.MINHASPREFERENCIAS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configuracoes.edit();

        editor.putString("noIP", noIP);
        editor.commit();
        // Updates the shared cache after committing, so getNoIP in any instance returns the new
        // value at once.
        NoIP = noIP;
    }
}
