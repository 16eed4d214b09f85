package com.lanbemex.ventaboletos.web.utilerias;

import org.zkoss.zk.ui.util.Clients;

/**
 * Classe util para mascaramento de componentes atravez do jQuery.
 *
 */
public class MaskUtil {

	/**
	 * Seta a máscara no componente.
	 * @param id					- identificador do componente
	 * @param mask					- a mascara
	 */
	public static void aplicarMascara(String id, String mask) {
		// The id and mask are escaped because they are placed inside single-quoted JavaScript
		// strings.
		Clients.evalJavaScript("jQuery('#" + escaparJs(id) + "').mask('" + escaparJs(mask) + "')");
	}

	// Escapa barras e aspas simples para uso dentro de literal JavaScript
	private static String escaparJs(String valor) {
		if (valor == null) {
			return null;
		}
		return valor.replace("\\", "\\\\").replace("'", "\\'");
	}
}
