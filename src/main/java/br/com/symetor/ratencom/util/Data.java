package br.com.symetor.ratencom.util;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Útil para converter data ou hora em string e vice versa.
 */
public final class Data {

    private Data() {  }

    /**
     * Obter a data atual
     * @return data com a hora atual
     */
    public static Date getDataAtual() {
        return new Date(Calendar.getInstance().getTimeInMillis());
    }

    public static Timestamp stringSQLToTimestamp(String horario) {
        return stringToTimestamp(horario, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Converter string em timstamp
     * @param horario
     * @param formato
     * @return timestamp
     */
    private static Timestamp stringToTimestamp(String horario, String formato) {
        Timestamp ts;

        try {

            SimpleDateFormat sdf = new SimpleDateFormat(formato, Locale.getDefault());
            ts = new Timestamp(sdf.parse(horario).getTime());


        } catch (ParseException e) {

            ts = null;

        }

        return ts;
    }

    /**
     * Obter a string no formato dd/MM/yyyy HH:mm:ss do timestamp
     * @param ts
     * @return data no formato dd/MM/yyyy HH:mm:ss
     */
    public static String timestampToString(Timestamp ts) {
        if (ts == null)
            return null;

        Calendar calendario = Calendar.getInstance();
        calendario.setTime(ts);

        String dia = calendario.get(Calendar.DATE) < 10 ? "0" + calendario.get(Calendar.DATE)
                                                        : String.valueOf(calendario.get(Calendar.DATE));
        String mes = (calendario.get(Calendar.MONTH) + 1) < 10 ? "0" + (calendario.get(Calendar.MONTH) + 1)
                                                               : String.valueOf(calendario.get(Calendar.MONTH) + 1);
        String ano = String.valueOf(calendario.get(Calendar.YEAR));
        String hora = calendario.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + calendario.get(Calendar.HOUR_OF_DAY)
                                                                : String.valueOf(calendario.get(Calendar.HOUR_OF_DAY));
        String minuto = calendario.get(Calendar.MINUTE) < 10 ? "0" + calendario.get(Calendar.MINUTE)
                                                             : String.valueOf(calendario.get(Calendar.MINUTE));
        String segundos = calendario.get(Calendar.SECOND) < 10 ? "0" + calendario.get(Calendar.SECOND)
                                                               : String.valueOf(calendario.get(Calendar.SECOND));

        return new StringBuilder().append(dia).append("/")
                                  .append(mes).append("/")
                                  .append(ano).append(" ")
                                  .append(hora).append(":")
                                  .append(minuto).append(":")
                                  .append(segundos).toString();
    }

    /**
     * Obter a string no formato yyyy-MM-dd HH:mm:ss do timestamp
     * @param ts
     * @return data no formato yyyy-MM-dd HH:mm:ss
     */
    public static String timestampToStringSql(Timestamp ts) {
        if (ts == null)
            return null;

        Calendar calendario = Calendar.getInstance();
        calendario.setTime(ts);

        String dia = calendario.get(Calendar.DATE) < 10 ? "0" + calendario.get(Calendar.DATE)
                                                        : String.valueOf(calendario.get(Calendar.DATE));
        String mes = (calendario.get(Calendar.MONTH) + 1) < 10 ? "0" + (calendario.get(Calendar.MONTH) + 1)
                                                               : String.valueOf(calendario.get(Calendar.MONTH) + 1);
        String ano = String.valueOf(calendario.get(Calendar.YEAR));
        String hora = calendario.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + calendario.get(Calendar.HOUR_OF_DAY)
                                                                : String.valueOf(calendario.get(Calendar.HOUR_OF_DAY));
        String minuto = calendario.get(Calendar.MINUTE) < 10 ? "0" + calendario.get(Calendar.MINUTE)
                                                             : String.valueOf(calendario.get(Calendar.MINUTE));
        String segundos = calendario.get(Calendar.SECOND) < 10 ? "0" + calendario.get(Calendar.SECOND)
                                                               : String.valueOf(calendario.get(Calendar.SECOND));

        return new StringBuilder().append(ano).append("-")
                                  .append(mes).append("-")
                                  .append(dia).append(" ")
                                  .append(hora).append(":")
                                  .append(minuto).append(":")
                                  .append(segundos).toString();
    }

    /**
     * Converter data em string no padrão dd[separador]mm[separador]yyyy exemplo dd/mm/yyyy
     * @param data data que sera convertida
     * @param separador separador da data
     * @return string com a data convertida
     */
    public static String dateToString(Date data, String separador) {
        if (data == null)
            return null;

        Calendar calendario = Calendar.getInstance();
        calendario.setTime(data);

        String dia = calendario.get(Calendar.DATE) < 10 ? "0" + calendario.get(Calendar.DATE)
                                                        : String.valueOf(calendario.get(Calendar.DATE));
        String mes = (calendario.get(Calendar.MONTH) + 1) < 10 ? "0" + (calendario.get(Calendar.MONTH) + 1)
                                                               : String.valueOf(calendario.get(Calendar.MONTH) + 1);
        String ano = String.valueOf(calendario.get(Calendar.YEAR));

        return new StringBuilder().append(dia).append(separador)
                                  .append(mes).append(separador)
                                  .append(ano).toString();
    }

    /**
     * Obter a hora de uma data no formato hh:mm
     * @param data data
     * @return hora no formato hh:mm
     */
    public static String dateToStringTime(Date data) {
        if (data == null)
            return null;

        Calendar calendario = Calendar.getInstance();
        calendario.setTime(data);

        String hora = calendario.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + calendario.get(Calendar.HOUR_OF_DAY)
                                                                : String.valueOf(calendario.get(Calendar.HOUR_OF_DAY));
        String minutos = calendario.get(Calendar.MINUTE) < 10 ? "0" + calendario.get(Calendar.MINUTE)
                                                              : String.valueOf(calendario.get(Calendar.MINUTE));

        return new StringBuilder().append(hora)
                                  .append(":")
                                  .append(minutos).toString();
    }

    /**
     * Converter data em string no padrão dd-MM-yyyy
     * @param data
     * @return string com a data convertida
     */
    public static String dateToString(Date data) {
        return dateToString(data, "-");
    }

    /**
     * Converter data em string no padrão yyyy[separador]MM[separador]dd do SQL
     * @param data data que sera convertida
     * @param separador separador da data
     * @return string com a data convertida
     */
    private static String dateToStringSQL(Date data, String separador) {
        if (data == null)
            return null;

        Calendar calendario = Calendar.getInstance();
        calendario.setTime(data);

        String dia = calendario.get(Calendar.DATE) < 10 ? "0" + calendario.get(Calendar.DATE)
                                                        : String.valueOf(calendario.get(Calendar.DATE));
        String mes = (calendario.get(Calendar.MONTH) + 1) < 10 ? "0" + (calendario.get(Calendar.MONTH) + 1)
                                                               : String.valueOf(calendario.get(Calendar.MONTH) + 1);
        String ano = String.valueOf(calendario.get(Calendar.YEAR));

        return new StringBuilder().append(ano)
                                  .append(separador)
                                  .append(mes)
                                  .append(separador)
                                  .append(dia).toString();
    }

    /**
     *  Converter data em string no padrão yyyy-MM-dd do SQL
     * @param data data que sera convertida
     * @return string com a data convertida
     */
    public static String dateToStringSQL(Date data) {
        return dateToStringSQL(data, "-");
    }

    /**
     * Converter hora em string no padrão hh:mm:ss do SQL
     * @param hora hora
     * @return string com a hora convertida
     */
    public static String timeToStringSQL(Time hora) {
        if (hora == null)
            return null;

        Calendar calendario = Calendar.getInstance();
        calendario.setTime(hora);

        String hours = calendario.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + calendario.get(Calendar.HOUR_OF_DAY)
                                                                  : String.valueOf(calendario.get(Calendar.HOUR_OF_DAY));
        String minutes = calendario.get(Calendar.MINUTE) < 10 ? "0" + calendario.get(Calendar.MINUTE)
                                                              : String.valueOf(calendario.get(Calendar.MINUTE));
        String seconds = calendario.get(Calendar.SECOND) < 10 ? "0" + calendario.get(Calendar.SECOND)
                                                                : String.valueOf(calendario.get(Calendar.SECOND));

        return new StringBuilder().append(hours)
                                  .append(":")
                                  .append(minutes)
                                  .append(":")
                                  .append(seconds).toString();
    }

    /**
     * Converter string em hora
     * @param hora string con o valor do tempo no formato hh:mm:ss ou hh:mm
     * @return tempo
     */
    public static Time stringToTime(String hora) {
        if (hora == null)
            return null;

        int hours = Integer.parseInt(hora.substring(0, hora.indexOf(":")));
        int minutes, seconds;

        try {

            minutes = Integer.parseInt(hora.substring(hora.indexOf(":") + 1, hora.lastIndexOf(":")));
            seconds = Integer.parseInt(hora.substring(hora.lastIndexOf(":") + 1));

        } catch (IndexOutOfBoundsException e) {

            e.printStackTrace();

            minutes = Integer.parseInt(hora.substring(hora.indexOf(":") + 1));
            seconds = 0;

        }

        Calendar calendario = Calendar.getInstance();
        calendario.set(getAno(new Date()), getMes(new Date()), getDia(new Date()),
                                                                        hours, minutes, seconds);

        return new Time(calendario.getTimeInMillis());
    }

    /**
     * Converter uma string com a data no formato dd/MM/yyyy e uma string com a hora no
     * formato hh:mm em uma string que sera compatível com o timestamp do sqlite yyyy-MM-dd hh:mm:ss
     * @param data string com a data
     * @param hora string com a hora
     * @return string compatível com o timestamp do sqlite
     */
    public static String stringDateTimeToStringSQL(String data, String hora) {
        if (data == null || hora == null || data.length() != 10 || hora.length() != 5)
            return "";

        data = data.replaceAll("\\/", "");
        hora = hora.replaceAll(":", "");

        String formato = "%s-%s-%s %s:%s:00";

        return String.format(formato,
                              data.substring(4, 8),     /* ano */
                              data.substring(2, 4),     /* mês */
                              data.substring(0, 2),     /* dia */
                              hora.substring(0, 2),     /* hh */
                              hora.substring(2, 4));    /* mm */
    }

    /************************************************************************************************
     * Converter string de data no formato yyyy-MM-dd em data
     * @param data string com a data
     * @return data
     ***********************************************************************************************/
    public static Date stringSQLToDate(String data) {
        return stringSQLToDate(data, '-');
    }

    /**
     * Converter string de data no formato yyyy*MM*dd em data
     * onde * é "qualquer" caractere
     * @param data string com a data no formato yyyy*MM*dd
     * @param delimiter delimitador (*) de yyyy*MM*dd
     * @return data
     */
    public static Date stringSQLToDate(String data, char delimiter) {
        if (data == null)
            return null;

        Date dataRetorno;

        try {

            int year = Integer.parseInt(data.substring(0, data.indexOf(delimiter)));
            int month = Integer.parseInt(data.substring(data.indexOf(delimiter) + 1,
                    data.lastIndexOf(delimiter)));
            int day;
            String strDay = data.substring(data.lastIndexOf(delimiter) + 1);

            /* dd */
            if (strDay.length() == 2) {
                day = Integer.parseInt(strDay);
            } else {
                /* dd hh:mm:ss */
                day = Integer.parseInt(data.substring(data.lastIndexOf(delimiter) + 1, data.indexOf(" ")));
            }

            Calendar calendario = Calendar.getInstance();
            calendario.set(year, (month - 1), day);

            dataRetorno = new Date(calendario.getTimeInMillis());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return dataRetorno;
    }

    /**
     * Criar um tipo Date com a string no formato dd/mm/yyyy
     * @param data string data
     * @return data
     */
    public static Date criarDate(String data) {
        Calendar calendar = Calendar.getInstance();
        /*dd*/
        int dia = Integer.parseInt(data.substring(0, 2));
        /*mm*/
        int mes = Integer.parseInt(data.substring(3, 5));

        /* yyyy */
        calendar.set(Integer.parseInt(data.substring(6)), mes - 1, dia);

        return new Date(calendar.getTimeInMillis());
    }

    /**
     * Obter o dia de uma data
     * @param date data
     * @return return dia
     */
    public static int getDia(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return  calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Obter o mês
     * @param date
     * @return mês
     */
    public static int getMes(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return  calendar.get(Calendar.MONTH);
    }

    /**
     * Retorna o ano
     * @param date data
     * @return ano
     */
    public static int getAno(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return  calendar.get(Calendar.YEAR);
    }
}
