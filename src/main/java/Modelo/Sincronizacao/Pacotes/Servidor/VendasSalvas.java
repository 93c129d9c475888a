/*
 * Groups saved-sale IDs in a public list that is created empty, so callers can add to it directly.
 */
package Modelo.Sincronizacao.Pacotes.Servidor;

import java.io.Serializable;
import java.util.ArrayList;

public class VendasSalvas implements Serializable{
    public ArrayList<VendaSalva> vendas = new ArrayList<>();
}
