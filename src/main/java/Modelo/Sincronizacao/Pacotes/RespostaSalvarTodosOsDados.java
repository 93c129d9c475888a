package Modelo.Sincronizacao.Pacotes;

import java.io.Serializable;

/**
 * Serializable answer after a side saved the data it received; objeto carries what was saved
 * (the server sends VendasSalvas).
 */
public class RespostaSalvarTodosOsDados implements Serializable{
    private final boolean sucesso;
    private Object objeto;

    public RespostaSalvarTodosOsDados(boolean sucesso){
        this.sucesso = sucesso;
    }

    public RespostaSalvarTodosOsDados(boolean sucesso, Object objeto){
        this.sucesso = sucesso;
        this.objeto = objeto;
    }

    public boolean isSucesso() {
        return sucesso;
    }

    public Object getObjeto() {
        return objeto;
    }
}
