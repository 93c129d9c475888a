/*
 * Holds five text fields describing a device; each setter stores its argument as given and each
 * getter returns it unchanged, so a field never set reads as null.
 */
package Modelo.Sincronizacao.Configuracao;

import java.io.Serializable;

/**
 * Serializable data of the seller's device, sent with the connection request.
 */
public class DadosAparelho implements Serializable
{
   private String imei;
   private String marca;
   private String modelo;
   /**
    * The number and, below, the screen size are plain text, so no format, unit or length is
    * checked here.
    */
   private String numero;
   private String tamanhoTela;

   public String getImei() 
   {
      return imei;
   }

   public void setImei(String imei) 
   {
      this.imei = imei;
   }

   public String getMarca() 
   {
      return marca;
   }

   public void setMarca(String marca) 
   {
      this.marca = marca;
   }

   public String getModelo() 
   {
      return modelo;
   }

   public void setModelo(String modelo) 
   {
      this.modelo = modelo;
   }

   public String getNumero() 
   {
      return numero;
   }

   public void setNumero(String numero) 
   {
      this.numero = numero;
   }

   public String getTamanhoTela() 
   {
      return tamanhoTela;
   }

   public void setTamanhoTela(String tamanhoTela) 
   {
      this.tamanhoTela = tamanhoTela;
   }
}
