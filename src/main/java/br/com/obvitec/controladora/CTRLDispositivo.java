package br.com.obvitec.controladora;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Classe com a função de capturar dados do dispositivo android em uso
 */
public class CTRLDispositivo implements IFInformacaoClasse {

    private Context contexto;
    private Activity atividade;

    public CTRLDispositivo(Context contexto, Activity atividade) {
        this.contexto = contexto;
        this.atividade = atividade;
    }

    /**
     * Obtém o IMEI, caso não exista, obtém o Id.
     *
     * @return String com o IMEI do celular conectado
     */
    public String getImei() {
        String retorno = "";
        TelephonyManager telephonyManager = (TelephonyManager) contexto
                .getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            retorno = telephonyManager.getDeviceId();
        }
        if (retorno == null || retorno.length() == 0) {
            retorno = Settings.Secure.getString(atividade.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return retorno;
    }

    /**
     * Retorna o número do telefone conectado
     *
     * @return String com o número do telefone
     */
    public String getTelefone() {
        String retorno = "";
        TelephonyManager telephonyManager = (TelephonyManager) contexto
                .getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            retorno = telephonyManager.getLine1Number();
        }
        return retorno;
    }

    /**
     * Obtém o valor de Build.DISPLAY, usado como tamanho da tela
     *
     * @return String com o valor de Build.DISPLAY
     */
    public String getTamanhoTela() {
        return Build.DISPLAY;
    }

    /**
     * Obtém a marca do aparelho conectado
     *
     * @return String com a marca do apalerho conectado
     */
    public String getMarca() {
        return Build.MANUFACTURER;
    }

    /**
     * Obtém o modelo do celular
     *
     * @return String com o modelo do celular
     */
    public String getModelo() {
        return Build.MODEL;
    }

    /**
     * Obtém a marca e modelo do aparelho conectado
     *
     * @return String com a marca e modelo do aparelho
     */
    public String getMarcaModelo() {
        return getMarca() + " " + getModelo();
    }

    @Override
    public String getNome() {
        return "CTRLDispositivo";
    }
}
