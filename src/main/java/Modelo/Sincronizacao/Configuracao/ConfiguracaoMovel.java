/*
 * Groups a mobile device's data with its seller user; both start null and change only through the
 * setters, which make no checks.
 */
package Modelo.Sincronizacao.Configuracao;

import Modelo.Sincronizacao.Usuario.UsuarioVendedor;

import java.io.Serializable;

public class ConfiguracaoMovel implements Serializable
{
   private DadosAparelho dadosAparelho;
   private UsuarioVendedor usuario;

   public UsuarioVendedor getUsuario() 
   {
      return usuario;
   }

   public void setUsuario(UsuarioVendedor usuario) 
   {
      this.usuario = usuario;
   }

   public DadosAparelho getDadosAparelho() 
   {
      return dadosAparelho;
   }

   public void setDadosAparelho(DadosAparelho dadosAparelho) 
   {
      this.dadosAparelho = dadosAparelho;
   }
}
