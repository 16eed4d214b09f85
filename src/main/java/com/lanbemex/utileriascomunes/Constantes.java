package com.lanbemex.utileriascomunes;

/**
 * Constants shared by the point-of-sale side: date patterns, payment forms and sale types (the
 * ids are those of the FORMAPAGO and TIPOVENTA catalogues).
 */
public class Constantes {

	public static final String FORMATO_DATE = "dd/MM/yyyy";
	public static final String FORMATO_DATE_TIME = "dd/MM/yyyy HH:mm:ss";
	public static final String FORMATO_DATE_TIME_NOSEC = "dd/MM/yyyy HH:mm";
	public static final String FORMATO_TIME = "HH:mm:ss";
	public static final String FORMATO_TIME_NOSEC = "HH:mm";

	/**
	 * Day a bare time is joined to before it is parsed, so "10:30" reads as 01/01/1970 10:30.
	 */
	public static final String FECHA_INICIO = "01/01/1970";

	public static final Long FORMA_PAGO_EFECTIVO = 1L;
	public static final Long FORMA_PAGO_CREDITO = 2L;
	public static final Long FORMA_PAGO_DEBITO = 3L;

	public static final Long TPV_DIRECTO_NORMAL = 1L;
	public static final Long TPV_CARGO_OTROS = 6L;
	public static final Long TPV_BOLETO_ABIERTO = 9L;
	public static final Long TPV_ENTREGA_DOMICILIO = 11L;
	public static final Long TPV_BOLETO_REMOTO = 18L;
	public static final Long TPV_BOLETO_ABIERTO_PREPAGADO = 49L;

	/**
	 * Log files in the user's home older than this many days are deleted at start-up.
	 */
	public static final int MAX_LOGFILE_AGE = 30;

	/**
	 * Characters per row on the air-time ticket; longer values wrap onto the next row.
	 */
	public static final int TA_longitud_renglon = 20;
}
