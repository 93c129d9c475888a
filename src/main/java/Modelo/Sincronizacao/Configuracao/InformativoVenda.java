/*
 * Pairs a sale notice text with the seller user it belongs to.
 */
package Modelo.Sincronizacao.Configuracao;

import Modelo.Sincronizacao.Usuario.UsuarioVendedor;

import java.io.Serializable;

public class InformativoVenda implements Serializable
{
   private String descricao;
   private UsuarioVendedor usuario;
   
   public InformativoVenda(String descricao, UsuarioVendedor usuario) 
   {
      this.descricao = descricao;
      this.usuario = usuario;
   }

   public InformativoVenda() 
   {
      // The empty constructor starts with an empty description rather than null, while the user
      // stays null until set.
      descricao = new String();
   }
   
   public String getDescricao() 
   {
      return descricao;
   }

   public void setDescricao(String descricao) 
   {
      this.descricao = descricao;
   }

   public UsuarioVendedor getUsuario() 
   {
      return usuario;
   }

   public void setUsuario(UsuarioVendedor usuario) 
   {
      this.usuario = usuario;
   }

}
