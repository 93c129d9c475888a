/*
 * Abstract base for a described setting that holds one typed value. Each constructor records the
 * TipoDado matching the value it stores and fills only that value field; the other value fields
 * keep their defaults, zero or null. The setters write any value field without touching tipoDado,
 * so readers should choose the getter by getTipoDado.
 */
package Modelo.Sincronizacao.Configuracao;

public abstract class Configuracoes
{
   /**
    * Stays 0 until setId is called.
    */
   private long id;
   private final String descricao;
   private final TipoDado tipoDado;
   private double valorDouble;
   private int valorInteiro;
   private Boolean valorBoolean;
   private String valorString;
   private byte[] valorBlob;
   
   /**
    * A null default is stored as it is and still marks the type as tdString.
    */
   public Configuracoes(String descricao, String valorPadrao) 
   {
      this.descricao = descricao;
      this.tipoDado = TipoDado.tdString;
      this.valorString = valorPadrao;
   }
   
   public Configuracoes(String descricao, Boolean valorPadrao) 
   {
      this.descricao = descricao;
      this.tipoDado = TipoDado.tdBoolean;
      this.valorBoolean = valorPadrao;
   }
   
   public Configuracoes(String descricao, int valorPadrao) 
   {
      this.descricao = descricao;
      this.tipoDado = TipoDado.tdInteger;
      this.valorInteiro = valorPadrao;
   }
   
   public Configuracoes(String descricao, double valorPadrao) 
   {
      this.descricao = descricao;
      this.tipoDado = TipoDado.tdDouble;
      this.valorDouble = valorPadrao;
   }
   
   public Configuracoes(String descricao, byte[] valorPadrao) 
   {
      this.descricao = descricao;
      this.tipoDado = TipoDado.tdBlob;
      this.valorBlob = valorPadrao;
   }
   
   public String getValorString() 
   {
      return valorString;
   }

   public Boolean getValorBoolean() 
   {
      return valorBoolean;
   }

   public int getValorInteiro() 
   {
      return valorInteiro;
   }

   public double getValorDouble() 
   {
      return valorDouble;
   }

   /**
    * Returns the stored array itself, so changes the caller makes to it are seen here.
    */
   public byte[] getValorBlob() 
   {
      return valorBlob;
   }
   
   public long getId() 
   {
      return id;
   }

   public String getDescricao() 
   {
      return descricao;
   }

   public TipoDado getTipoDado() 
   {
      return tipoDado;
   }

   public void setValorString(String valorString) 
   {
      this.valorString = valorString;
   }

   public void setValorBoolean(Boolean valorBoolean) 
   {
      this.valorBoolean = valorBoolean;
   }

   /**
    * The Integer is unboxed into an int, so passing null throws NullPointerException.
    */
   public void setValorInteiro(Integer valorInteiro) 
   {
      this.valorInteiro = valorInteiro;
   }

   public void setValorDouble(double valorDouble) 
   {
      this.valorDouble = valorDouble;
   }

   public void setValorBlob(byte[] valorBlob) 
   {
      this.valorBlob = valorBlob;
   }
   
   public void setId(long id) 
   {
      this.id = id;
   }
}
