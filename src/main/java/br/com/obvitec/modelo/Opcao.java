/*
 * Describes one entry of an option list: either a separator whose title is kept in descricao, or
 * an item with an index, an image resource id, a description and an optional click listener.
 */
package br.com.obvitec.modelo;

import android.view.View;

public class Opcao {
    private int index;
    private boolean separador;
    private int imagem;
    private String descricao;
    private View.OnClickListener onClick;

    public Opcao() {
    }

    public Opcao(boolean separador) {
        this.separador = separador;
    }

    public Opcao(int index, int imagem, String descricao) {
        this.index = index;
        this.imagem = imagem;
        this.descricao = descricao;
        this.separador = false;
    }

    public int getImagem() {
        return imagem;
    }

    public String getDescricao() {
        return descricao;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Turns this instance into a separator and reuses descricao as its title; returns this so it
     * can be chained after construction, as Action can.
     */
    public Opcao separador(String titulo) {
        this.separador = true;
        this.descricao = titulo;
        return this;
    }

    public boolean isSeparador() {
        return separador;
    }

    public View.OnClickListener getOnClick() {
        return onClick;
    }

    public void setOnClick(View.OnClickListener onClick) {
        this.onClick = onClick;
    }

    public Opcao Action(View.OnClickListener onClickListiner) {
        setOnClick(onClickListiner);
        return this;
    }
}
