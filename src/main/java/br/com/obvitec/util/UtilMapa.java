/*
 * Hands a client's address to a maps app through a geo: URI and the client's phone number to the
 * dialer.
 */
package br.com.obvitec.util;

import Modelo.Sincronizacao.Cliente.Cliente;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class UtilMapa {

    private static Uri getEnderecoCliente(Cliente cliente) {

        // With a principal address the query is its route text at zoom 11; without one the query
        // is empty and the map app still opens, with no search.
        return cliente.getEnderecoPrincipal() != null
                ? Uri.parse(
                "geo:0,0?q=" + cliente.getEnderecoPrincipal().getEnderecoParaRota() + "&z=11")
                : Uri.parse(
                "geo:0,0?q=");
    }

    public static void tracarRota(Cliente cliente, Activity atividade) {
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        mapIntent.setData(getEnderecoCliente(cliente));

        // Verifica se o dispositivo possui o app.
        if (mapIntent.resolveActivity(atividade.getPackageManager()) != null) {
            atividade.startActivity(mapIntent);
        } else {
            Toast.makeText(atividade, "Não foi encontrado app para traçar a rota!", Toast.LENGTH_SHORT).show();
        }

    }

    public static void ligar(Cliente cliente, Activity atividade) {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills in the number for the user to confirm; if no app resolves it,
        // nothing happens and no message is shown.
        intent.setData(Uri.parse("tel:" + cliente.getTelefone()));

        if (intent.resolveActivity(atividade.getPackageManager()) != null) {
            atividade.startActivity(intent);
        }


    }
}
