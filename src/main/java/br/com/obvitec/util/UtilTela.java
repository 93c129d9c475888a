/*
 * Static helpers that Android screens call to show dialogs and toasts, change window flags, raise
 * the soft keyboard and request a home-screen shortcut. Each dialog helper builds an AlertDialog
 * from a title and a message. The helpers that take an IFEscuta report the user's answer through
 * concluiu with an empty message, while the exit dialog finishes the given Activity instead. The
 * shortcut helper reads and writes a stored flag through CTRLDadosLocais, and that flag keeps the
 * shortcut from being requested more than once.
 */
package br.com.obvitec.util;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLDadosLocais;
import br.com.obvitec.controladora.IFEscuta;

public class UtilTela {
	
	/**
	 * Informational dialog. The OK button has no listener, so tapping it only closes the dialog,
	 * and because the dialog stays cancelable, back or an outside touch closes it too.
	 */
	public static void mensagemSimplesParaConfirmacao(String titulo, String mensagem, Context context) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(titulo);
		alert.setMessage(mensagem);
		alert.setNeutralButton("OK", null);
		alert.show();		
	}
	
	/**
	 * Asks before leaving: Sim finishes the given activity and Não only closes the dialog. The
	 * dialog is cancelable, so pressing back closes it without finishing anything.
	 */
	public static void mensagemSimOuNaoSairDoSistema(String titulo, String mensagem, Context context, final Activity activity) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(titulo);
		alert.setMessage(mensagem);
		alert.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		});
		alert.setNegativeButton("Não", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alert.show();
	}
	
	/**
	 * Non-cancelable yes/no question. Back and outside touches are ignored, so the listener is
	 * reached only through a button, with true for Sim and false for Não.
	 */
	public static void mensagemSimOuNao(String titulo, String mensagem, Context context, final IFEscuta ifescuta) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(titulo);
		alert.setMessage(mensagem);
		alert.setCancelable(false);
		alert.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ifescuta.concluiu(true, "");
				dialog.dismiss();
			}
		});
		alert.setNegativeButton("Não", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ifescuta.concluiu(false,"");
				dialog.dismiss();
			}
		});
		alert.show();		
	}
	
	/**
	 * Modal notice with a single Ok button that reports true to the listener. Because it is
	 * non-cancelable, it cannot close without making that call.
	 */
	public static void mensagemSimplesConfirmacaoModal(String titulo, String mensagem, Context context, final IFEscuta ifescuta) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(titulo);
		alert.setMessage(mensagem);
		alert.setCancelable(false);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ifescuta.concluiu(true, "");
				dialog.dismiss();
			}
		});
		alert.show();		
	}
	
	/**
	 * Must run before the activity's setContentView, because Android rejects requestWindowFeature
	 * once content has been added. The flag then hides the status bar.
	 */
	public static void confTelaCheia(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	public static void mensagemSemConfirmacao(String texto, Context context) {
		Toast.makeText(context, texto, Toast.LENGTH_LONG).show();
	}
	
	public static void mostrarTeclado(Context contexto, EditText campo) {
		((InputMethodManager) contexto.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(campo , 0);
	}
	
	public static void mostrarTeclado(Context contexto, AutoCompleteTextView campo) {
		((InputMethodManager) contexto.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(campo , 0);
	}
	
	/**
	 * Only makes the action bar show its home icon; it sets up no navigation by itself.
	 */
	public static void botaoVoltarTelaPrincipal(ActionBar actionBar) {
		actionBar.setDisplayShowHomeEnabled(true);
	}
		
	public static void naoPermitirEntrarEmModoEspera(Activity atividade) {
		atividade.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //não desligar a tela, dormir
	}
	
	/**
	 * Requests a launcher shortcut only while the flag kept by CTRLDadosLocais is unset. The flag
	 * is set before the broadcast is sent, so a launcher that ignores the request is not asked
	 * again.
	 */
	public static void instalarAtalhoIcone(Activity atividade, Context contexto) {
		CTRLDadosLocais dadosLocais = new CTRLDadosLocais(contexto, atividade);
		if (!dadosLocais.jaCriouIconeAplicacao()) {
			UtilTela.mensagemSemConfirmacao("Criado atalho força móvel", contexto);
			dadosLocais.iconeAplicacaoCriado();
		    Application application = atividade.getApplication();
		    // Stays empty if the package lookup fails, so the shortcut gets an empty name and the
		    // request still goes out.
		    String appLabel = "";
		    try {
		        PackageInfo pInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
		        appLabel = application.getResources().getString(pInfo.applicationInfo.labelRes);
		    } catch (PackageManager.NameNotFoundException e) {}
		    Intent shortcutIntent = new Intent();
		    // The target is named by class: for package name p the shortcut opens
		    // p.visao.AcSplash.
		    shortcutIntent.setComponent(new ComponentName(atividade.getPackageName(), atividade.getPackageName() + ".visao.AcSplash"));
		    // NEW_TASK is needed to start an activity from the launcher, and CLEAR_TOP closes any
		    // activities above an existing instance of the splash screen in its task.
		    shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    Intent putShortCutIntent = new Intent();
		    // Extras for the launcher's install-shortcut broadcast. duplicate false asks the
		    // launcher not to add a second icon with the same name, and the icon comes from this
		    // app's ic_launcher drawable.
		    putShortCutIntent.putExtra("duplicate", false);
		    putShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		    putShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appLabel);
		    putShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(atividade, R.drawable.ic_launcher));
		    putShortCutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		    atividade.sendBroadcast(putShortCutIntent);
		}
	}
}
