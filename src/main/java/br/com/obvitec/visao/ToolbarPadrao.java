package br.com.obvitec.visao;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;

import br.com.obvitec.R;

/**
 * Configura a ToolBar padrão da tela: título, cor do título
 * e botão de voltar na action bar
 */
public class ToolbarPadrao {

    private Activity atividade;
    final private Toolbar toolbar;

    public ToolbarPadrao(ActionBarActivity atividade, String tituloPagina) {
        this.atividade = atividade;
        toolbar = (Toolbar) atividade.findViewById(R.id.activity_toolbarDefault);//Encontra a ToolBar na tela
        this.getToolbar().setTitle(tituloPagina);
        this.getToolbar().setTitleTextColor(Color.WHITE);
        atividade.setSupportActionBar(this.getToolbar());
        atividade.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
