/*
 * Compares a configuration's version with the version reported by a freshly built server
 * configuration, both as a yes/no check and as a readable message.
 */
package Modelo.Sincronizacao.Conexao;

import Modelo.Exception.ConfiguracaoException;
import Modelo.Sincronizacao.Configuracao.ConfiguracaoGeral;
import Modelo.Sincronizacao.TipoDispositivo;

import java.io.Serializable;

public class ControleDeVersao implements Serializable
{
   private final ConfiguracaoGeral configuracao;
   
   public ControleDeVersao(ConfiguracaoGeral configuracao) throws ConfiguracaoException 
   {
      if(configuracao == null) throw new ConfiguracaoException("A configuração informada está vazia");
      
      this.configuracao = configuracao;
   }     
   
   public boolean versaoValida()
   {
      // Exact double comparison against 1.2, the value every ConfiguracaoGeral constructor sets. A
      // configuration received by deserialization carries its sender's value instead.
      return configuracao.getVersaoAtual() == new ConfiguracaoGeral(TipoDispositivo.SERVIDOR).getVersaoAtual();
   }
   
   public String informacaoAdicional()
   {
      String informacaoAdicional;
      
      final ConfiguracaoGeral configuracaoGeral = new ConfiguracaoGeral(TipoDispositivo.SERVIDOR);

      // With device 1.1 and server 1.2, the last branch runs, and the text ends with two lines
      // showing 1.1 and 1.2.
      if(configuracaoGeral.getVersaoAtual() < this.configuracao.getVersaoAtual())
         informacaoAdicional = "A versão do dispositivo é superior do servidor.";
      else if (configuracaoGeral.getVersaoAtual() == this.configuracao.getVersaoAtual())
         informacaoAdicional = "A versão do dispositivo é compatível com a versão do servidor.";
      else
         informacaoAdicional = "A versão do dispositivo é inferior a versão do servidor.";
      
      informacaoAdicional += "\nVersão do disposito: "+ this.configuracao.getVersaoAtual() +"\nVersão do servidor: "+ configuracaoGeral.getVersaoAtual();
      
      return informacaoAdicional;
   }
}
