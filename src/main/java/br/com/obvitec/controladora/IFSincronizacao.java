/*
 * Progress callbacks for synchronization: the server response, status text, completion with its
 * message, and the amount of data requested.
 */
package br.com.obvitec.controladora;

import Modelo.Sincronizacao.Pacotes.Servidor.QuantidadeDadosAEnviar;
import Modelo.Sincronizacao.Pacotes.Servidor.RespostaConexao;

public interface IFSincronizacao {
    public void registrarReposta(RespostaConexao respostaConexao);
    public void novaInformacao(String mensagem);
    public void concluiu(boolean finalizado, String mensagem);
    public void atualizarQuantidadeDadosSolicitados(QuantidadeDadosAEnviar quantidade);
}
