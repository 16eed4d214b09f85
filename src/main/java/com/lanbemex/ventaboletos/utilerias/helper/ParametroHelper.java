package com.lanbemex.ventaboletos.utilerias.helper;

import com.lanbemex.ventaboletos.seguridad.Usuario;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

public class ParametroHelper {

	private static Usuario usuarioFirmado;

	public static void defineUsuarioFirmado(Usuario aUsuarioFirmado) {
		usuarioFirmado = aUsuarioFirmado;
	}

	/**
	 * Returns a new array one longer with element last; the input array is not modified. Each call
	 * copies the whole array, so n appends cost O(n²).
	 */
	static <T> T[] append(T[] arr, T element) {
		Object[] arrCopy = arr;
		int aLength = arrCopy.length;
		arrCopy = Arrays.copyOf(arrCopy, aLength + 1);
		arrCopy[aLength] = element;
		// Arrays.copyOf keeps the runtime component type of arr, so this cast holds.
		T[] extendedArr = (T[]) arrCopy;

		return extendedArr;
	}

	/**
	 * Se obtiene los siguientes parametros dados una entidad o dato en sesion
	 * 
	 * diferenciaHuso <br>
	 * usuarioId
	 * 
	 * @return tabla con los parametros estandar
	 */
	private static Hashtable<String, String> obtenerParametrosEstandar() {

		// Empty when no signed-in user is set, so callers then add no standard parameters.
		Hashtable<String, String> list = new Hashtable<String, String>(0);
		if (usuarioFirmado != null) {

			// Throws NullPointerException if the user has no station, stop or state.
			Integer diferenciaHuso = usuarioFirmado.getEstacion().getParada()
					.getEstado().getDiferenciaHuso();
			// A missing time-zone difference is sent as "0".
			if (diferenciaHuso == null) {
				diferenciaHuso = 0;
			}
			list.put("EST#diferenciaHuso", diferenciaHuso.toString());

			Long usuarioId = usuarioFirmado.getId();
			list.put("EST#usuarioId", usuarioId.toString());
		}
		return list;
	}

	/**
	 * Ingresa los parametros estandar al arreglo de parametros ordinario del
	 * Reporte RT
	 * 
	 * @param aParametros
	 * @return arreglo con los parametros estandar agregados
	 */
	public static String[] montarParametros(String[] aParametros) {
		String[] parametros = aParametros;
		Hashtable<String, String> table = obtenerParametrosEstandar();

		// Hashtable key order is unspecified, so the order of the appended "EST#..." entries is
		// not fixed.
		Enumeration<String> enumKey = table.keys();
		while (enumKey.hasMoreElements()) {
			String key = enumKey.nextElement();
			String val = table.get(key);
			parametros = append(parametros, key + "=" + val);
		}
		return parametros;
	}

	/**
	 * Crear los arreglos de parametros estandar sin tener que pasar parametros
	 * ordinarios.
	 * 
	 * @return arreglo con los parametros recibidos y los estandar
	 */
	public static String[] crearParametros(String... aParametros) {
		String[] parametros = Arrays.copyOf(aParametros, 0);
		// Each given value is appended once, so ("a","b") becomes ["a","b"] before
		// the standard parameters.
		for (String valor : aParametros) {
			parametros = append(parametros, valor);
		}

		// adjuntar parametros estandar
		Hashtable<String, String> table = obtenerParametrosEstandar();
		Enumeration<String> enumKey = table.keys();
		while (enumKey.hasMoreElements()) {
			String key = enumKey.nextElement();
			String val = table.get(key);
			parametros = append(parametros, key + "=" + val);

		}
		return parametros;
	}
}
