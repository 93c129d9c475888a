/*
 * Static helpers that open another screen from an Activity. Each records the target class name in
 * Auditoria and then starts it with an explicit Intent.
 */
package br.com.obvitec.controladora;

import android.app.Activity;
import android.content.Intent;

import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;

import java.io.Serializable;

public class CTRLTela {
    public static void irParaTela(Activity atividade, Class<?> classe) {
        Auditoria.registrar("Ir para tela", classe.getName(), EnumAuditoria.LOG);

        Intent irParaTela = new Intent(atividade,  classe);
        atividade.startActivity(irParaTela);
    }

    /**
     * The extra is stored under the key descricaoObjeto, so the target screen must read it with
     * that same key.
     */
    public static void irParaTelaComParametro(Activity atividade, Class<?> classe, Serializable objetoExtra, String descricaoObjeto) {
        Auditoria.registrar("Ir para tela com parametro", classe.getName(), EnumAuditoria.LOG);

        Intent irParaTela = new Intent(atividade,  classe);
        irParaTela.putExtra(descricaoObjeto, objetoExtra);
        atividade.startActivity(irParaTela);
    }

}
