package com.lanbemex.ventaboletos.utilerias.cyberviaje;

import com.lanbemex.utileriascomunes.Constantes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Cyberviaje {
	
	/**
	 * Metodo para generara la clave de pasajero
	 * 
	 * @param corrida_Id
	 * @param num_asiento
	 * @param tipo_producto
	 * @param fecSalida
	 * @param fecLlegada
	 * @return
	 */
	public static String generaClavePasajero(String corrida_Id, String num_asiento, String tipo_producto, String fecSalida, String fecLlegada)  {
		
		String clavePasajero = "";
		
		// Obtencion de Datos relevantes para el algoritmo
		String cantidadCaracteres = String.valueOf(corrida_Id.length());
		// Only the first and last characters of the id are used, along with its length.
		String primerDigito = new StringBuilder().append(corrida_Id.charAt(0)).toString();
		String ultimoDigito = new StringBuilder().append(corrida_Id.charAt(corrida_Id.length() - 1)).toString();
		String numeroAsiento = ajusteConCero(num_asiento);
		String tiempoDuracion = ajusteConCero(horasCorrida(fecSalida, fecLlegada));
		String hora = fecSalida.substring(11, 13);
		String sumMes = sumaMes(fecSalida.substring(3, 5));
		String dia = fecSalida.substring(0, 2);
		
		String concatenacion = new StringBuilder()
				.append(cantidadCaracteres)
				.append(primerDigito)
				.append(ultimoDigito)
				.append(numeroAsiento)
				.append(tipo_producto)
				.append(tiempoDuracion)
				.append(hora)
				.append(sumMes)
				.append(dia)
				.toString();			
								
		
		// Every character must be a decimal digit; a non-digit in tipo_producto or the seat number
		// throws NumberFormatException from ajusteA10.
		String claveAjusteA10 = ajusteA10(concatenacion);			
		// Example: "12345" becomes "98765", giving hex "181CD". A leading 0 is lost in the
		// conversion, and a key over 19 digits overflows Long.
		clavePasajero = Long.toHexString(Long.valueOf(claveAjusteA10)).toString().toUpperCase();
			
		return clavePasajero;
	}
	
	/**
	 * Metodo para generar la clave para Operador
	 * 
	 * @param corrida_Id
	 * @param fecSalida
	 * @return
	 */
	public static String generaClaveOperador(String corrida_Id, String fecSalida) {
		
		String claveOperador = "";
		
		// Obtencion de Datos relevantes para el algoritmo
		String cantidadCaracteres = String.valueOf(corrida_Id.length());
		String primerDigito = new StringBuilder().append(corrida_Id.charAt(0)).toString();
		String ultimoDigito = new StringBuilder().append(corrida_Id.charAt(corrida_Id.length() - 1)).toString();
		String hora = fecSalida.substring(11, 13);
		String sumMes = sumaMes(fecSalida.substring(3, 5));
		String dia = fecSalida.substring(0, 2);
		
		String concatenacion = new StringBuilder()
				.append(cantidadCaracteres)
				.append(primerDigito)
				.append(ultimoDigito)
				.append(hora)
				.append(sumMes)
				.append(dia)
				.toString();				
		
		// Unlike the passenger key, this one is returned as the digit string without hex
		// conversion.
		claveOperador = ajusteA10(concatenacion);
				
		return claveOperador;
	}
	
	/** 
	 * Metodo para el ajuste en String de minutos y segundos, agregando un 0 cuando la hora es monor a 10 (2 digitos)
	 * 
	 * @param hmP
	 * @return
	 */
	private static String ajusteConCero(int hmP) {
		
		String hm = String.valueOf(hmP);
		
		if (hm.length() < 2) {
			hm = new StringBuilder("0").append(hm).toString();
		}
		
		return hm;
		
	}
	
	/** 
	 * Metodo para el ajuste en String en la cifra del tiempo estimado de la corrida
	 * 
	 * @param hm
	 * @return
	 */
	private static String ajusteConCero(String hm) {
				
		if (hm.length() < 2) {
			hm = new StringBuilder("0").append(hm).toString();
		}
		
		return hm;
		
	}
	
	/**
	 * Calcular el tiempo estimado entre la fecha de salida y la fecha de llegada
	 * 
	 * @param fechaSalida
	 * @param fechaLlegada
	 * @return
	 */
	private static String horasCorrida (String fechaSalida, String fechaLlegada) {
		String formatoFecha = Constantes.FORMATO_DATE_TIME_NOSEC;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatoFecha);
		int hora = 0;
		try {
			Date salida = simpleDateFormat.parse(fechaSalida);
			Date llegada = simpleDateFormat.parse(fechaLlegada);

			Long tiempoCorrida = llegada.getTime() - salida.getTime();
			long minutosTotales = tiempoCorrida / (60 * 1000);
			// Whole hours, truncated toward zero. A parse failure is only printed, and the
			// duration then counts as 0.
			hora = (int) (minutosTotales / 60);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return String.valueOf(hora);
	}
	
	/**
	 * Suma de mes 
	 * 
	 * @param mes
	 * @return
	 */
	private static String sumaMes(String mes) {
		
		// Adds the two month digits, e.g. "12" gives "3" and "09" gives "9", so the result is
		// always one digit.
		int d1 = Integer.valueOf(new StringBuilder().append(mes.charAt(0)).toString());
		int d2 = Integer.valueOf(new StringBuilder().append(mes.charAt(1)).toString());
		
		return String.valueOf((d1 + d2));
	}

	/** 
	 * Metodo para el ajuste a 10 los elementos concatenados en la variable clave
	 * 
	 * @param clave
	 * @return
	 */
	private static String ajusteA10(String clave) {
		// Maps each digit d to 10 - d and keeps 0 as 0, so the length never changes. Example:
		// "105" becomes "905".
		String claveConAjuste = "";
		
		for(int i = 0; i < clave.length(); i++) {			
			int chr = Integer.valueOf(new StringBuilder().append(clave.charAt(i)).toString());
			
			// Cuando el dato obtenido es 0 dejar el dato sin cambios para evitar tener un 10 y modificar la cantidad de caracteres de la variable clave
			if (chr == 0) {
				claveConAjuste = new StringBuilder()
						.append(claveConAjuste)
						.append("0")
						.toString();
			}
			else {
				int chrV = 10 - chr;
				
				claveConAjuste = new StringBuilder().append(claveConAjuste).append(String.valueOf(chrV)).toString();
			}
		}
		
		return claveConAjuste;
	}


}
