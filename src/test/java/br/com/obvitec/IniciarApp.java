package br.com.obvitec;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import br.com.obvitec.visao.AcSplash;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import Servidor.DadosServidor;
import Servidor.ServidorSincronizacao;

import java.io.FileOutputStream;
import java.net.BindException;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host, Robolectric, with the sync server stand-in running: launches
 * AcSplash, lets it open its next screen, prints which one and saves a picture of it as
 * target/tela-inicial.png. Not part of the normal test run; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class IniciarApp {

    @Test
    public void iniciar() throws Exception {
        // the sync server stand-in, unless one already listens on port 5000
        try {
            new Thread(new ServidorSincronizacao(5000, new DadosServidor(Paths.get("stubs/dados-servidor.txt")))).start();
        } catch (BindException jaAtivo) {
            System.out.println("Servidor de sincronização já ativo na porta 5000");
        }
        // the host's device id (Robolectric has none of its own)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, System.getProperty("aparelho", "35-000000-000001"));
        AcSplash splash = Robolectric.buildActivity(AcSplash.class).setup().get();
        Intent intent = Telas.proximaTela(splash);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity tela = Robolectric.buildActivity(classe, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View decor = tela.getWindow().getDecorView();
        Bitmap imagem = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(imagem));
        try (FileOutputStream saida = new FileOutputStream("target/tela-inicial.png")) {
            imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        System.out.println("Tela aberta: " + classe.getSimpleName() + " (imagem em target/tela-inicial.png)");
    }
}
