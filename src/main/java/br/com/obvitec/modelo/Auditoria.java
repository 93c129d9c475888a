/*
 * Writes audit messages to the Android log. Each registrar call stores a title and a text in
 * shared static fields, then processarAuditoria picks the log level from the EnumAuditoria value
 * and appends the current formatted date and time. Both registrar overloads are synchronized on
 * the class, so one call's store-then-read sequence cannot interleave with another's.
 */
package br.com.obvitec.modelo;

import Util.UtilData;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;

public class Auditoria {

    /**
     * Each registrar call, one at a time, overwrites both fields just before processarAuditoria reads them.
     */
    private static String titulo;
    private static String descricao;

    /**
     * Prefix of every log tag; for a title of ClienteDAO the tag becomes "[Auditoria] -
     * ClienteDAO".
     */
    private static final String AUDITORIA = "[Auditoria]";

    public static synchronized void registrar(String titulo, String descricao, EnumAuditoria tipoAuditoria) {
        Auditoria.titulo = titulo;
        Auditoria.descricao = descricao;

        processarAuditoria(tipoAuditoria);
    }

    public static synchronized void registrar(String titulo, String descricao, Throwable exception, EnumAuditoria tipoAuditoria) {
        Auditoria.titulo = titulo;
        // The full stack trace, as printStackTrace prints it, follows the description on a new
        // line; a null exception makes getStack throw.
        Auditoria.descricao = descricao + "\n" + getStack(exception);

        processarAuditoria(tipoAuditoria);
    }

    private static void processarAuditoria(EnumAuditoria tipoAuditoria)
    {
        // Only LOGERRO and AVISOERRO are written at error level, while LOG, AVISO and AVISOCRITICO
        // go out at info level; a null type throws NullPointerException from the switch.
        switch (tipoAuditoria) {
            case AVISO:
                Log.i(AUDITORIA + " - " + titulo, descricao + getDescricaoParaLog());
                break;
            case AVISOCRITICO:
                Log.i(AUDITORIA + " - " + titulo, descricao + getDescricaoParaLog());
                break;
            case AVISOERRO:
                Log.e(AUDITORIA + " - " + titulo, descricao + getDescricaoParaLog());
                break;
            case LOGERRO:
                Log.e(AUDITORIA + " - " + titulo, descricao + getDescricaoParaLog());
                break;
            case LOG:
                Log.i(AUDITORIA + " - " + titulo, descricao + getDescricaoParaLog());
                break;
        }
    }

    public static void registrarTempoGasto(String descricaoOperacao, Calendar dataHoraInicial) {
        // Elapsed time runs from dataHoraInicial to the moment of this call and is always logged
        // as a LOG entry.
        registrar("Tempo utilizado na operação", descricaoOperacao +
                " - Tempo gasto: "+
                UtilData.calculoSubtrairCalendarHoraEMilis(dataHoraInicial, Calendar.getInstance()), EnumAuditoria.LOG);
     }

    private static String getDescricaoParaLog(){
        return " - Data e Hora atual: " + UtilData.getDataHoraStringFormatado();
    }

    private static String getStack(Throwable exception) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        exception.printStackTrace(pw);
        return sw.toString();
    }

}
