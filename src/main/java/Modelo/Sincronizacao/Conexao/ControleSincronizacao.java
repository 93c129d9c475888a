/*
 * Plain serializable bean for one sync record: nothing is validated or defaulted, so an unset ID
 * reads 0, an unset flag reads false, and the Calendar and both strings read null.
 */
package Modelo.Sincronizacao.Conexao;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Serializable record of one synchronization attempt: when, whether it succeeded, how long it
 * took and what was reported.
 */
public class ControleSincronizacao implements Serializable{
    private int ID;
    /**
     * The Calendar is stored by reference, so a caller that later changes its own instance changes
     * this record too.
     */
    private Calendar dataHora;
    private boolean sucesso;
    /**
     * Elapsed time is kept as text; nothing here parses or checks it.
     */
    private String tempoUtilizado;
    private String informacao;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public Calendar getDataHora() {
        return dataHora;
    }

    public void setDataHora(Calendar dataHora) {
        this.dataHora = dataHora;
    }

    public boolean isSucesso() {
        return sucesso;
    }

    public void setSucesso(boolean sucesso) {
        this.sucesso = sucesso;
    }

    public String getTempoUtilizado() {
        return tempoUtilizado;
    }

    public void setTempoUtilizado(String tempoUtilizado) {
        this.tempoUtilizado = tempoUtilizado;
    }

    public String getInformacao() {
        return informacao;
    }

    public void setInformacao(String informacao) {
        this.informacao = informacao;
    }
}
