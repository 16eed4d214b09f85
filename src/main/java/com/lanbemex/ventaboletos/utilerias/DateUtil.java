package com.lanbemex.ventaboletos.utilerias;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * Date helpers shared by the screens, services and DAOs. Every formatter is created per call,
 * because SimpleDateFormat is not thread-safe.
 */
public final class DateUtil {

	public static final String ddMMaaaa = "dd/MM/yyyy";
	public static final String ddMMaaHHmm = "dd/MM/yyyy HH:mm";
	public static final String ddMMaaHH24mmss = "dd/MM/yyyy HH:mm:ss";
	/**
	 * Example: 15/03/2024 becomes "150324".
	 */
	public static final String ddMMaa_sembarra = "ddMMyy";
	public static final String ddMMaa_anodoisdigitos = "dd/MM/yy";
	public static final String HHmm = "HH:mm";
	/** Dates exchanged as JSON with the on-board devices. */
	public static final String formatJson = "yyyy-MM-dd HH:mm:ss";
	/** Date and time with the UTC offset, as written in the BP-e XML (2019-05-20T14:30:00-03:00). */
	public static final String formatGMT = "yyyy-MM-dd'T'HH:mm:ssXXX";
	/** Date as written in the export files. */
	public static final String formatExp = "yyyyMMdd";

	/**
	 * That is 86,400,000 milliseconds.
	 */
	private static final long MILISEGUNDOS_DIA = 24L * 60 * 60 * 1000;
	private static final long MILISEGUNDOS_MINUTO = 60L * 1000;

	private DateUtil() {
	}

	/**
	 * Formats the date with the pattern; a null date gives null.
	 */
	public static String getStringDate(Date data, String formato) {
		if (data == null) {
			return null;
		}
		return new SimpleDateFormat(formato).format(data);
	}

	/**
	 * Formats the date as dd/MM/yyyy; a null date gives null.
	 */
	public static String getStringDate(Date data) {
		return getStringDate(data, ddMMaaaa);
	}

	/**
	 * Formats date and time as dd/MM/yyyy HH:mm; a null date gives null.
	 */
	public static String getStringDateHour(Date data) {
		return getStringDate(data, ddMMaaHHmm);
	}

	/**
	 * Formats date and time on the 24-hour clock as dd/MM/yyyy HH:mm:ss; a null date gives null.
	 */
	public static String getStringDate24Hour(Date data) {
		return getStringDate(data, ddMMaaHH24mmss);
	}

	/**
	 * Reads a date written by getStringDate24Hour. Text in any other shape throws
	 * IllegalArgumentException.
	 */
	public static Date getDateString24Hour(String data) {
		try {
			return getDateFromString(data, ddMMaaHH24mmss);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public static String getStringCurrentDate(String formato) {
		return getStringDate(new Date(), formato);
	}

	/**
	 * Reads the text with the pattern; the whole pattern must match (lenient parsing is off).
	 */
	public static Date getDateFromString(String data, String formato) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(formato);
		// With lenient parsing off, "31/02/2024" throws ParseException instead of rolling into
		// March.
		sdf.setLenient(false);
		return sdf.parse(data);
	}

	public static Timestamp getTimestampFromString(String data, String formato) throws ParseException {
		return new Timestamp(getDateFromString(data, formato).getTime());
	}

	/**
	 * Rewrites a date text from one pattern to another, e.g. "20240315" with yyyyMMdd to
	 * dd/MM/yyyy gives "15/03/2024". A null text gives null; text not matching formatoOrigem throws
	 * IllegalArgumentException.
	 */
	public static String changeFormatStringDate(String data, String formatoOrigem, String formatoDestino) {
		if (data == null) {
			return null;
		}
		try {
			return getStringDate(getDateFromString(data, formatoOrigem), formatoDestino);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/**
	 * The field of the date given by the pattern as a number, e.g. "dd" gives the day of month.
	 */
	public static Integer getIntegerDate(Date data, String formato) {
		// The pattern must yield only digits; e.g. "MM" for a March date gives 3.
		return Integer.valueOf(getStringDate(data, formato));
	}

	/**
	 * Date and time with the JVM's UTC offset written as hours and minutes, in the BP-e format
	 * (2019-05-20T14:30:00-03:00); a zero offset is written "+00:00", never "Z".
	 */
	public static String dataFormatoBPe(Date data) {
		// This takes the offset in force at that instant, so daylight saving applies. Example:
		// -180 minutes gives "-03:00", and 330 gives "+05:30". A null date throws
		// NullPointerException.
		int offsetMinutos = TimeZone.getDefault().getOffset(data.getTime()) / 60000;
		String sinal = offsetMinutos < 0 ? "-" : "+";
		offsetMinutos = Math.abs(offsetMinutos);
		return getStringDate(data, "yyyy-MM-dd'T'HH:mm:ss") + String.format("%s%02d:%02d", sinal, offsetMinutos / 60, offsetMinutos % 60);
	}

	/**
	 * The same day at 00:00:00.000.
	 */
	public static Date inicioFecha(Date data) {
		// Calendar.getInstance uses the JVM's default time zone, so the day boundaries follow it.
		Calendar c = Calendar.getInstance();
		c.setTime(data);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/**
	 * The same day at 23:59:59.999.
	 */
	public static Date fimFecha(Date data) {
		Calendar c = Calendar.getInstance();
		c.setTime(data);
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		c.set(Calendar.MILLISECOND, 999);
		return c.getTime();
	}

	public static java.sql.Date inicioFechaSql(Date data) {
		return new java.sql.Date(inicioFecha(data).getTime());
	}

	public static java.sql.Date fimFechaSql(Date data) {
		return new java.sql.Date(fimFecha(data).getTime());
	}

	/**
	 * inicio true gives the start of the day (inicioFecha), false its end (fimFecha).
	 */
	public static Date ajustarParaInicioFimDoDia(Date data, boolean inicio) {
		return inicio ? inicioFecha(data) : fimFecha(data);
	}

	/**
	 * The first day of the date's month at 00:00:00.000.
	 */
	public static Date inicioFechaPeriodoMeses(Date periodo) {
		Calendar c = Calendar.getInstance();
		c.setTime(inicioFecha(periodo));
		c.set(Calendar.DAY_OF_MONTH, 1);
		return c.getTime();
	}

	/**
	 * The last day of the date's month at 23:59:59.999.
	 */
	public static Date fimFechaPeriodoMeses(Date periodo) {
		Calendar c = Calendar.getInstance();
		c.setTime(fimFecha(periodo));
		// The maximum comes from the date's own month and year: February 2024 gives 29.
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return c.getTime();
	}

	/**
	 * Drops seconds and milliseconds, keeping date, hour and minute.
	 */
	public static Date normalizar(Date data) {
		Calendar c = Calendar.getInstance();
		c.setTime(data);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/**
	 * Drops the whole time of day, keeping only the date (00:00:00.000).
	 */
	public static Date normalizarToFecha(Date data) {
		return inicioFecha(data);
	}

	/**
	 * The base instant for values that only carry a time or a duration: 01/01/1970 00:00:00.000 in
	 * the JVM's time zone. A new Calendar is returned on every call, so callers may change it.
	 */
	public static Calendar getFecInicio() {
		Calendar c = Calendar.getInstance();
		// clear zeroes every field, including milliseconds, which set alone would leave at the
		// current value.
		c.clear();
		c.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
		return c;
	}

	/**
	 * The base instant (getFecInicio) carrying the hour, minute and second of the given date.
	 */
	public static Calendar getFecInicio(Date hora) {
		Calendar h = Calendar.getInstance();
		h.setTime(hora);
		Calendar c = getFecInicio();
		c.set(Calendar.HOUR_OF_DAY, h.get(Calendar.HOUR_OF_DAY));
		c.set(Calendar.MINUTE, h.get(Calendar.MINUTE));
		// Milliseconds and the original date are dropped.
		c.set(Calendar.SECOND, h.get(Calendar.SECOND));
		return c;
	}

	/**
	 * The base instant (getFecInicio) plus the hours and minutes; values past 23 hours or 59 minutes
	 * roll into the following units.
	 */
	public static Calendar getFecInicio(int horas, int minutos) {
		Calendar c = getFecInicio();
		// Example: 25 hours and 10 minutes give 02/01/1970 01:10.
		c.add(Calendar.HOUR_OF_DAY, horas);
		c.add(Calendar.MINUTE, minutos);
		return c;
	}

	/**
	 * Turns an elapsed time written as "H:MM" (hours may pass 23, e.g. "25:10") into the base
	 * instant plus that time, the form HoraSistema reads.
	 */
	public static Date getDataTempoDecorrido(String tempo) {
		String[] partes = tempo.trim().split(":");
		int horas = Integer.parseInt(partes[0].trim());
		// Text without ":" is whole hours, so "7" gives 07:00. A non-numeric part throws
		// NumberFormatException.
		int minutos = partes.length > 1 ? Integer.parseInt(partes[1].trim()) : 0;
		return getFecInicio(horas, minutos).getTime();
	}

	/**
	 * Minutes from inicio to fim, negative when fim comes first; seconds are truncated.
	 */
	public static Long getElapsedMinutos(Date inicio, Date fim) {
		// Long division truncates towards zero: 90 seconds give 1, and -90 seconds give -1.
		return (fim.getTime() - inicio.getTime()) / MILISEGUNDOS_MINUTO;
	}

	/**
	 * Number of calendar days between the two dates, whatever their order; times of day are
	 * ignored, so 10/03 23:00 and 11/03 01:00 are one day apart.
	 */
	public static int getElapsedDias(Date data1, Date data2) {
		return Math.abs(diferencaEntreDatasEmdias(data1, data2));
	}

	/**
	 * Calendar days from dataInicial to dataFinal, negative when dataFinal comes first; times of
	 * day are ignored. Rounding absorbs the hour gained or lost on daylight saving changes.
	 */
	public static int diferencaEntreDatasEmdias(Date dataInicial, Date dataFinal) {
		long inicio = inicioFecha(dataInicial).getTime();
		long fim = inicioFecha(dataFinal).getTime();
		// Example: across a spring change the day lasts 23 hours, 0.958 days, which rounds to 1.
		return (int) Math.round((fim - inicio) / (double) MILISEGUNDOS_DIA);
	}

	public static Date somarDias(Date data, int dias) {
		Calendar c = Calendar.getInstance();
		c.setTime(data);
		// The time of day is kept and months roll over, so 31/01 plus one day is 01/02.
		c.add(Calendar.DAY_OF_MONTH, dias);
		return c.getTime();
	}

	public static Date somarMinutos(Date data, int minutos) {
		Calendar c = Calendar.getInstance();
		c.setTime(data);
		c.add(Calendar.MINUTE, minutos);
		return c.getTime();
	}

	/**
	 * Yesterday at 00:00:00.000.
	 */
	public static Date getYesterdayDate() {
		return inicioFecha(somarDias(new Date(), -1));
	}

	/**
	 * Yesterday as dd/MM/yyyy.
	 */
	public static String getYesterdayDateString() {
		return getStringDate(getYesterdayDate(), ddMMaaaa);
	}

	/**
	 * Compares date and time; negative, zero or positive as data1 is before, equal to or after
	 * data2.
	 */
	public static int compareDate(Date data1, Date data2) {
		return data1.compareTo(data2);
	}

	/**
	 * Compares only the dates, ignoring the time of day; negative, zero or positive as data1's day
	 * is before, the same as or after data2's day.
	 */
	public static int compareOnlyDate(Date data1, Date data2) {
		return inicioFecha(data1).compareTo(inicioFecha(data2));
	}

	/**
	 * Compares the date's day with today, ignoring the time of day.
	 */
	public static int compareOnlyDate(Date data) {
		return compareOnlyDate(data, new Date());
	}

	/** True when data1 is after data2. */
	public static boolean isMaior(Date data1, Date data2) {
		return data1.compareTo(data2) > 0;
	}

	/** True when data1 is before data2. */
	public static boolean isMenor(Date data1, Date data2) {
		return data1.compareTo(data2) < 0;
	}

	/** True when data1 is equal to or after data2. */
	public static boolean isIgualORMaior(Date data1, Date data2) {
		return data1.compareTo(data2) >= 0;
	}

	/** True when data1 is equal to or before data2. */
	public static boolean isIgualORMenor(Date data1, Date data2) {
		return data1.compareTo(data2) <= 0;
	}

	/**
	 * True when the periods [inicio1, fim1] and [inicio2, fim2] share at least one instant, bounds
	 * included. A null end leaves that period open towards the future.
	 */
	public static boolean intersectDate(Date inicio1, Date fim1, Date inicio2, Date fim2) {
		// Each period must start no later than the other ends, so [10, 20] and [20, 30] intersect.
		// A null start throws.
		boolean comecaAntesDoFim2 = fim2 == null || inicio1.compareTo(fim2) <= 0;
		boolean comecaAntesDoFim1 = fim1 == null || inicio2.compareTo(fim1) <= 0;
		return comecaAntesDoFim2 && comecaAntesDoFim1;
	}

	/**
	 * True for a month written as MM/yyyy with a month between 01 and 12, e.g. "03/2024".
	 */
	public static boolean isCompetenciaValida(String competencia) {
		// The pattern demands two digits, because the parse alone would accept "3/2024". "13/2024"
		// passes the pattern but fails the strict parse.
		if (competencia == null || !competencia.trim().matches("\\d{2}/\\d{4}")) {
			return false;
		}
		try {
			getDateFromString(competencia.trim(), "MM/yyyy");
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * The first day of the month written as MM/yyyy, at 00:00:00.000.
	 */
	public static Date getDataInicialCompetencia(String competencia) throws ParseException {
		return inicioFechaPeriodoMeses(getDateFromString(competencia.trim(), "MM/yyyy"));
	}

	/**
	 * The last day of the month written as MM/yyyy, at 23:59:59.999.
	 */
	public static Date getDataFinalCompetencia(String competencia) throws ParseException {
		return fimFechaPeriodoMeses(getDateFromString(competencia.trim(), "MM/yyyy"));
	}

	/**
	 * The days of month to check in the month written as MM/yyyy: every day of the month, or only
	 * the day of dataMovimento when one is given.
	 */
	public static Set<Integer> carregarDiasCompetencia(String competencia, Date dataMovimento) throws ParseException {
		Set<Integer> dias = new TreeSet<Integer>();
		// With a movement date, competencia is never parsed, so an invalid one does not throw
		// here.
		if (dataMovimento != null) {
			dias.add(getIntegerDate(dataMovimento, "dd"));
			return dias;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(getDataInicialCompetencia(competencia));
		int ultimoDia = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int dia = 1; dia <= ultimoDia; dia++) {
			dias.add(dia);
		}
		return dias;
	}

	/**
	 * The days of month of every date from dataInicial to dataFinal, both included.
	 */
	public static Set<Integer> carregarDiasCompetencia(Date dataInicial, Date dataFinal) {
		Set<Integer> dias = new TreeSet<Integer>();
		Calendar c = Calendar.getInstance();
		c.setTime(inicioFecha(dataInicial));
		Date fim = inicioFecha(dataFinal);
		// Both ends are moved to 00:00, so the time of dataFinal never drops the last day. Days of
		// different months merge and sort, e.g. 28/02/2024 to 02/03/2024 gives {1, 2, 28, 29}.
		while (!c.getTime().after(fim)) {
			dias.add(c.get(Calendar.DAY_OF_MONTH));
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		return dias;
	}

}
