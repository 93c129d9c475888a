/*
 * Holds a device's general settings: a version fixed at construction, the device type, and
 * optionally a weekly sync control and a seller user. ControleDeVersao builds one for the server
 * type to get the reference version.
 */
package Modelo.Sincronizacao.Configuracao;

import Modelo.Sincronizacao.ControleSemanal.ControleSincronizacaoSemanal;
import Modelo.Sincronizacao.TipoDispositivo;
import Modelo.Sincronizacao.Usuario.UsuarioVendedor;

import java.io.Serializable;

public class ConfiguracaoGeral implements Serializable
{
   private ControleSincronizacaoSemanal controleSemanal;
   private UsuarioVendedor usuarioVendedor;
   
   private final double versaoAtual;
   private final TipoDispositivo tipoDoDispositivo;

   public ConfiguracaoGeral(TipoDispositivo tipoDoDispositivo)
   {
      // The version is the same 1.2 for every device type; only the type argument differs.
      this.versaoAtual = 1.2;
      this.tipoDoDispositivo = tipoDoDispositivo;
   }

   public double getVersaoAtual() 
   {
      return versaoAtual;
   }

   public TipoDispositivo getTipoDispositivo() 
   {
      return tipoDoDispositivo;
   }

   public ControleSincronizacaoSemanal getControleSemanal() 
   {
      return controleSemanal;
   }

   public void setControleSemanal(ControleSincronizacaoSemanal controleSemanal) 
   {
      this.controleSemanal = controleSemanal;
   }
   
   public UsuarioVendedor getUsuarioVendedor() 
   {
      return usuarioVendedor;
   }

   public void setUsuarioVendedor(UsuarioVendedor usuarioVendedor) 
   {
      this.usuarioVendedor = usuarioVendedor;
   }
}
