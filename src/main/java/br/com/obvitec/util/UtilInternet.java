/*
 * Reports whether the active network is connected or connecting, returning false and logging
 * whenever the check throws.
 */
package br.com.obvitec.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;

public class UtilInternet {

    /**
     * Método que verifica o status da conexão com a internet.
     */
    public boolean PossuiConexao(Context context) {
        boolean conectadoOuConectando;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo() returns null when no network is active; the resulting
            // NullPointerException lands in the catch, so being offline also yields false with an
            // error log.
            conectadoOuConectando = networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            conectadoOuConectando = false;
            Auditoria.registrar("Excessão na conexão com a internet", "Excessão ao tentar verificar status da  internet", e, EnumAuditoria.LOGERRO);
        }

        return conectadoOuConectando;
    }

}
