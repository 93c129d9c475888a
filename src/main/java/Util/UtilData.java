/*
 * Converts between Calendar, Date and text in Brazilian (dd/MM/yyyy) and ISO-like (yyyy-MM-dd)
 * layouts, reads the current date and time, and compares or shifts dates. Every method builds a
 * fresh SimpleDateFormat, so no formatter state is shared between calls or threads, and all
 * parsing and formatting use the default time zone. Several parsers map an empty string to null or
 * to an empty string; otherwise text that does not fit the pattern throws ParseException.
 */
package Util;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UtilData implements Serializable {

    public static Calendar converterDataFormatoPtBr(String dataFormatoPtBr) throws ParseException {

        Calendar calendarDataConvertida;

        // Only this parser trims, so a string of spaces also yields null; null input throws
        // NullPointerException at trim.
        if (dataFormatoPtBr.trim().equals("")) {
            calendarDataConvertida = null;
        } else {
            calendarDataConvertida = Calendar.getInstance();
            Date dataConvertida;
            // SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into
            // the following month instead of failing.
            dataConvertida = new SimpleDateFormat("dd/MM/yyyy").parse(dataFormatoPtBr);
            calendarDataConvertida.setTime(dataConvertida);
        }

        return calendarDataConvertida;

    }

    public static Calendar converterDataHoraFormatoPtBr(String dataFormatoPtBr) throws ParseException {

        // Unlike the date-only parser, an empty string is not special-cased here and ends in
        // ParseException.
        Calendar calendarDataConvertida = Calendar.getInstance();
        Date dataConvertida;

        dataConvertida = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(dataFormatoPtBr);
        calendarDataConvertida.setTime(dataConvertida);

        return calendarDataConvertida;

    }

    public static Calendar converterHoraFormatoPtBr(String dataFormatoPtBr) throws ParseException {

        Calendar calendarDataConvertida = Calendar.getInstance();
        Date dataConvertida;

        // With only a time pattern the parsed date falls on the epoch day, so the returned
        // calendar carries that day, not today.
        dataConvertida = new SimpleDateFormat("HH:mm:ss").parse(dataFormatoPtBr);
        calendarDataConvertida.setTime(dataConvertida);

        return calendarDataConvertida;

    }

    public static Calendar getDataHoraAtualCalendar() {
        return Calendar.getInstance();
    }

    public static Calendar converterDataParaCalendarUSA(String dataFormatoUsa) throws ParseException {

        Calendar calendarDataConvertida;

        // No trim here: a string of spaces is parsed and throws ParseException.
        if (dataFormatoUsa.equals("")) {
            calendarDataConvertida = null;
        } else {
            calendarDataConvertida = Calendar.getInstance();
            Date dataConvertida;
            dataConvertida = new SimpleDateFormat("yyyy-MM-dd").parse(dataFormatoUsa);
            calendarDataConvertida.setTime(dataConvertida);
        }

        return calendarDataConvertida;

    }

    public static Calendar converterDataHoraParaCalendarUSA(String dataFormatoUsacomHora) throws ParseException {

        Calendar calendarDataConvertida;

        if (dataFormatoUsacomHora.equals("")) {
            calendarDataConvertida = null;
        } else {
            calendarDataConvertida = Calendar.getInstance();
            Date dataConvertida;
            dataConvertida = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dataFormatoUsacomHora);
            calendarDataConvertida.setTime(dataConvertida);
        }

        return calendarDataConvertida;

    }

    public static Calendar converterDataHoraParaCalendarBaseDados(String dataFormatoUsacomHora) throws ParseException {

        Calendar calendarDataConvertida;

        if (dataFormatoUsacomHora.equals("")) {
            calendarDataConvertida = null;
        } else {
            calendarDataConvertida = Calendar.getInstance();
            Date dataConvertida;
            // Expects milliseconds after a dot, the same layout
            // converterCalendarEmDataHoraParaBaseDados writes, so the two round-trip.
            dataConvertida = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(dataFormatoUsacomHora);
            calendarDataConvertida.setTime(dataConvertida);
        }

        return calendarDataConvertida;

    }

    public static String getDataHoraStringFormatado() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
    }

    public static String getDataHoraParaArquivo() {
        // Dashes and an underscore replace slashes, colons and spaces, and milliseconds follow
        // seconds directly, giving text usable in file names that rarely repeats within a second.
        return new SimpleDateFormat("dd-MM-yyyy_HH-mm-ssSSS").format(Calendar.getInstance().getTime());
    }

    public static String getDataHoraAtualFormatadaUSA() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String getDataAtual() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    public static String getHoraAtualString() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    public static String getHoraAtualSemSegundosString() {
        return new SimpleDateFormat("HH:mm").format(new Date());
    }

    public static String converterCalendarEmDataPtBr(Calendar calendar) {
        return new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
    }

    public static String converterCalendarEmDataHora(Calendar calendar) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(calendar.getTime());
    }

    public static String converterCalendarEmDataHoraEMilis(Calendar calendar) {
        // Milliseconds are written straight after the seconds with no separator, e.g. seconds 07
        // and 45 ms print as 07045.
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ssSSS").format(calendar.getTime());
    }

    public static String converterCalendarEmDataHoraParaBaseDados(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(calendar.getTime());
    }

    public static String calculoSubtrairCalendarHoraEMilis(Calendar dataInicial, Calendar dataFinal) {

        String s;

        if (dataInicial == null || dataFinal == null) {
            s = "";
        } else {
            // Elapsed milliseconds are treated as an instant after the epoch; forcing the local
            // hour to zero drops whole hours, and days are never shown, so in a zone with a
            // whole-hour offset 90,500 ms prints 00:01:30.500.
            long dataCalculada = dataFinal.getTime().getTime() - dataInicial.getTime().getTime();
            Date data = new Date(dataCalculada);
            data.setHours(0);
            s = new SimpleDateFormat("HH:mm:ss.SSS").format(data);
        }
        return s;
    }

    public static String converterCalendarDataFormatadaUSA(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    public static String converterCalendarDataHoraFormatadaUSA(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
    }

    public static String converterCalendarHora(Calendar calendar) {
        return new SimpleDateFormat("HH:mm:ss").format(calendar.getTime());
    }

    public static String converterDataAtualFormatadaUSA() {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    public static String converterDataHoraUsaParaPTBrString(String dataFormatoUsacomHora) throws ParseException {

        String s;

        if (dataFormatoUsacomHora.equals("")) {
            s = "";
        } else {
            Calendar calendarDataConvertida = Calendar.getInstance();
            Date dataConvertida;
            dataConvertida = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dataFormatoUsacomHora);
            calendarDataConvertida.setTime(dataConvertida);
            // Parses the ISO-like text and reformats it through converterCalendarEmDataHora,
            // turning yyyy-MM-dd HH:mm:ss into dd/MM/yyyy HH:mm:ss.
            s = converterCalendarEmDataHora(calendarDataConvertida);
        }

        return s;

    }

    public static String converterDataHoraBRParaUSAString(String dataHoraFormatoBR) throws ParseException {

        String s;
        
        if (dataHoraFormatoBR.equals("")) {
            s = "";
        } else {
            Calendar calendarDataConvertida = Calendar.getInstance();
            Date dataConvertida;
            dataConvertida = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(dataHoraFormatoBR);
            calendarDataConvertida.setTime(dataConvertida);
            // Reverse direction: reads dd/MM/yyyy HH:mm:ss and writes yyyy-MM-dd HH:mm:ss through
            // converterCalendarDataHoraFormatadaUSA.
            s = converterCalendarDataHoraFormatadaUSA(calendarDataConvertida);
        }

        return s;

    }

    public static String converterDataBRParaUSAString(String dataFormatoBR) throws ParseException {

        String s;
        
        if (dataFormatoBR.equals("")) {
            s = "";
        } else {
            Calendar calendarDataConvertida = Calendar.getInstance();
            Date dataConvertida;
            dataConvertida = new SimpleDateFormat("dd/MM/yyyy").parse(dataFormatoBR);
            calendarDataConvertida.setTime(dataConvertida);
            s = converterCalendarDataFormatadaUSA(calendarDataConvertida);
        }

        return s;

    }

    public static boolean dataFinalExpirou(Calendar dataFinal) {

        // A null end date counts as expired.
        boolean expirou = true;

        if (dataFinal != null) {

            Date dataAtual = Calendar.getInstance().getTime();
            // Calendar.getTime returns a new Date, so moving it to 23:59:59 leaves the caller's
            // calendar untouched; the end date thus stays valid through its whole last day, with
            // milliseconds kept from the input.
            Date dataFim = dataFinal.getTime();
            dataFim.setHours(23);
            dataFim.setMinutes(59);
            dataFim.setSeconds(59);

            // Equal instants count as expired, because only a strictly earlier current time clears
            // the flag.
            if (dataAtual.getTime() < dataFim.getTime()) {
                expirou = false;
            }
        }

        return expirou;

    }

    public static boolean dataHoraExpiraram(Calendar dataHoraInicial, Calendar dataHoraFinal) {

        boolean expirou;

        // True when the start is at or after the end; either argument null throws
        // NullPointerException.
        expirou = dataHoraInicial.getTime().getTime() >= dataHoraFinal.getTime().getTime();

        return expirou;

    }

    public static Calendar adicionarMaisDiasCalendar(int qtde, Calendar dataHora) {
        // Cloning keeps the caller's calendar unchanged; a negative qtde moves back in time and
        // Calendar.add carries over month and year ends.
        Calendar dataParaConverter = dataHora == null ? null : (Calendar) dataHora.clone();

        if (dataParaConverter != null) {
            dataParaConverter.add(Calendar.DAY_OF_MONTH, qtde);
        }

        return dataParaConverter;
    }

    public static String converterLongEmDataHora(long dataHora) {
        // The long is read as milliseconds since the epoch and shown in the default zone as
        // dd/MM/yyyy HH:mm:ss.
        Calendar calendarDataConvertida = Calendar.getInstance();
        calendarDataConvertida.setTime(new Date(dataHora));

        return converterCalendarEmDataHora(calendarDataConvertida);
    }
}
