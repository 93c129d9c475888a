/*
 * Loads seven Roboto typefaces from the app's assets at construction and offers fixed text sizes
 * meant for scaled pixels. Each new instance reads all seven files again, and createFromAsset
 * throws if one is missing, so construction fails as a whole.
 */
package br.com.obvitec.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public class UtilFonte {

    /*Atributos*/
    public static final int tamanhoFonteMicro = 12;
    public static final int tamanhoFontePequeno = 14;
    public static final int tamanhoFonteMedio = 18;
    public static final int tamanhoFonteGrande = 22;
    public static final int tamanhoFonteSuper = 32;

    public final Typeface RobotoLight;
    public final Typeface RobotoRegular;
    public final Typeface RobotoBlack;
    public final Typeface RobotoBold;
    public final Typeface RobotoItalic;
    public final Typeface RobotoMedium;
    public final Typeface RobotoThin;

    public UtilFonte(Context atividade) {
        RobotoLight = Typeface.createFromAsset(atividade.getAssets(), "Roboto-Light.ttf");
        RobotoRegular = Typeface.createFromAsset(atividade.getAssets(), "Roboto-Regular.ttf");
        RobotoBlack = Typeface.createFromAsset(atividade.getAssets(), "Roboto-Black.ttf");
        RobotoBold = Typeface.createFromAsset(atividade.getAssets(), "Roboto-Bold.ttf");
        RobotoItalic = Typeface.createFromAsset(atividade.getAssets(), "Roboto-Italic.ttf");
        RobotoMedium = Typeface.createFromAsset(atividade.getAssets(), "Roboto-Medium.ttf");
        RobotoThin = Typeface.createFromAsset(atividade.getAssets(), "Roboto-Thin.ttf");
    }

    /**
     * Método que retorna o tipo de tamanho do dispositivo (sempre SP).
     */
    public int getTipoTamanho() {

        // Always SP, so passing this unit and one of the size constants to setTextSize(unit, size)
        // makes 18 mean 18sp, scaled by the user's font setting.
        return TypedValue.COMPLEX_UNIT_SP;

    }


}
