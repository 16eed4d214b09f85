package com.lanbemex.utileriascomunes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.lanbemex.ventaboletos.utilerias.DateUtil;

/**
 * Date parsing and formatting for the point-of-sale side. A new SimpleDateFormat is made on each
 * call, since instances are not thread-safe.
 */
public class ManejaFecha {

	private static final String FORMATO_BPE = "yyyy-MM-dd'T'HH:mm:ssXXX";

	/**
	 * 86,400,000 ms, a day with no daylight-saving shift.
	 */
	private static final long MILIS_DIA = 24L * 60 * 60 * 1000;

	/**
	 * Reads the text with the pattern; text that does not match throws ParseException.
	 */
	public static Date getFechaHoraFormatada(String formato, String fecha) throws ParseException {
		// SimpleDateFormat is lenient by default, so 31/02/2024 reads as 02/03/2024. Parsing stops
		// where the pattern ends.
		return new SimpleDateFormat(formato).parse(fecha);
	}

	public static String getFechaHoraFormatada(String formato, Date fecha) {
		return new SimpleDateFormat(formato).format(fecha);
	}

	/**
	 * Reads the text with the pattern and writes it back with the same pattern, so "1/2/2024"
	 * with dd/MM/yyyy gives "01/02/2024" and text after the pattern is dropped.
	 */
	public static String getDataHoraFormatadaToString(String formato, String fecha) throws ParseException {
		return getFechaHoraFormatada(formato, getFechaHoraFormatada(formato, fecha));
	}

	/**
	 * Whole days from inicio to fim; negative when fim comes first.
	 */
	public static int getDiasEntreFechas(Date inicio, Date fim) {
		// Integer division truncates toward zero: 36 hours gives 1 and -36 hours gives -1. A
		// 23-hour day across a daylight-saving change gives 0.
		return (int) ((fim.getTime() - inicio.getTime()) / MILIS_DIA);
	}

	/**
	 * Whole days from inicio to fim, as getDiasEntreFechas.
	 */
	public static int quantidadeDias(Date inicio, Date fim) {
		return getDiasEntreFechas(inicio, fim);
	}

	/**
	 * The same day at 00:00:00.000.
	 */
	public static Date diaComPrimeiraHoraDoDia(Date data) {
		// Uses the default time zone, so the result is midnight in that zone.
		Calendar cal = Calendar.getInstance();
		cal.setTime(data);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/**
	 * Weekday name, in the default locale, of a date written dd/MM/yyyy (a time after it is
	 * ignored).
	 */
	public static String getNombreDiaSemana(String fecha) throws ParseException {
		return new SimpleDateFormat("EEEE").format(getFechaHoraFormatada(Constantes.FORMATO_DATE, fecha));
	}

	/**
	 * Date and time in the BPe layout, for example 2019-05-20T14:30:00-03:00.
	 */
	public static String dataFormatoBPe(Date data) {
		return DateUtil.dataFormatoBPe(data);
	}

	/**
	 * Reads a date in the BPe layout; null or text in another layout gives null.
	 */
	public static Date dateFormatBPe(String data) {
		if (data == null) {
			return null;
		}
		try {
			// Only ParseException is caught. A new formatter is made on each call, so concurrent
			// calls share no state.
			return new SimpleDateFormat(FORMATO_BPE).parse(data);
		} catch (ParseException e) {
			return null;
		}
	}
}
