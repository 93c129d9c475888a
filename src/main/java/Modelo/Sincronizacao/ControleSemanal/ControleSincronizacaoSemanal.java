/*
 * Keeps a weekly sync schedule as formatted date and time strings and decides whether today's
 * preferred sync time has passed without a sync. The current date and time are captured as a
 * string when the object is built and can be replaced with setDataHoraAtual.
 * isExpirouHorarioParaSincronizar first asks jaSincronizouHoje, then compares times of day.
 * UtilData parses the strings, and a parse failure reaches the caller as ParseException.
 */
package Modelo.Sincronizacao.ControleSemanal;

import Util.UtilData;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;

public class ControleSincronizacaoSemanal implements Serializable
{
   private String dataHoraAtual;
   private String descricao;
   private String dataDeFechamento;
   private String dataHoraUltimaSincronizacao;
   private String horarioPreferencialParaSincronizacao;
   
   /**
    * Only the current time is set here; the last sync and the preferred time stay null until set,
    * and the expiry check parses both.
    */
   public ControleSincronizacaoSemanal() 
   {
      dataHoraAtual = UtilData.getDataHoraStringFormatado();
   }

   public ControleSincronizacaoSemanal(String descricao, String dataDeFechamento, 
           String dataHoraUltimaSincronizacao, String horarioPreferencialParaSincronizacao)
   {
      this.descricao = descricao;
      this.dataDeFechamento = dataDeFechamento;
      this.dataHoraUltimaSincronizacao = dataHoraUltimaSincronizacao;
      this.horarioPreferencialParaSincronizacao = horarioPreferencialParaSincronizacao;
      dataHoraAtual = UtilData.getDataHoraStringFormatado();
   }

   public String getDescricao() 
   {
      return descricao;
   }

   public void setDescricao(String descricao) 
   {
      this.descricao = descricao;
   }

   public String getDataDeFechamento() 
   {
      return dataDeFechamento;
   }

   public void setDataDeFechamento(String dataDeFechamento) 
   {
      this.dataDeFechamento = dataDeFechamento;
   }

   public String getDataHoraUltimaSincronizacao() 
   {
      return dataHoraUltimaSincronizacao;
   }

   public void setDataHoraUltimaSincronizacao(String dataHoraUltimaSincronizacao) 
   {
      this.dataHoraUltimaSincronizacao = dataHoraUltimaSincronizacao;
   }

   public String getHorarioPreferencialParaSincronizacao() 
   {
      return horarioPreferencialParaSincronizacao;
   }

   public void setHorarioPreferencialParaSincronizacao(String horarioPreferencialParaSincronizacao) 
   {
      this.horarioPreferencialParaSincronizacao = horarioPreferencialParaSincronizacao;
   }

   /**
    * Example: last sync on an earlier day and preferred time 08:00, with now at 14:00, gives true;
    * with now at 07:00 it gives false; a sync already today gives false at any hour.
    */
   public boolean isExpirouHorarioParaSincronizar() throws ParseException 
   {
      boolean expirou = false;
      
      if(!jaSincronizouHoje())
      {
         final Calendar horarioSincronizacaoPadrao = UtilData.converterHoraFormatoPtBr(this.horarioPreferencialParaSincronizacao);

         // Do horário atual é retirada apenas a hora
         final Calendar horarioAtual = UtilData.converterHoraFormatoPtBr(
                                       UtilData.converterCalendarHora(
                                       UtilData.converterDataHoraFormatoPtBr(this.dataHoraAtual)));
         
         horarioAtual.getTime().setDate(0);
         horarioAtual.getTime().setMonth(0);
         horarioAtual.getTime().setYear(0);
         
         // Strictly earlier: a preferred time equal to the current one does not count as expired.
         if(horarioSincronizacaoPadrao.getTime().getTime() < horarioAtual.getTime().getTime())
         {
            expirou = true;
         }
      }

      return expirou;
   }

   public void setDataHoraAtual(String pdataHoraAtual) 
   {
      this.dataHoraAtual = pdataHoraAtual;
   }
   
   private boolean jaSincronizouHoje() throws ParseException 
   {
      final String dataAtual = UtilData.converterCalendarEmDataPtBr
      (UtilData.converterDataHoraFormatoPtBr(this.dataHoraAtual));
            
      final String dataUltimaSinc = UtilData.converterCalendarEmDataPtBr
      (UtilData.converterDataHoraFormatoPtBr(this.dataHoraUltimaSincronizacao));

      // Only the date parts are compared, so two syncs at any hours of the same day count as
      // today.
      return dataAtual.equals(dataUltimaSinc);
   }   
}
