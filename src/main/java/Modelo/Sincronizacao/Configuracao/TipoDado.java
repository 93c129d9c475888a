/*
 * Lists the value kinds a setting can hold, each with a fixed numeric code from 1 to 5.
 */
package Modelo.Sincronizacao.Configuracao;

public enum TipoDado
{
   tdString(1),
   tdBoolean(2),
   tdInteger(3),
   tdDouble(4),
   tdBlob(5);
   
   private final int tipoDado;
   
   TipoDado(int tipoDado) 
   {
      this.tipoDado = tipoDado;
   }

   public int getTipoDado() 
   {
      return tipoDado;
   }
}
