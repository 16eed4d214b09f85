/*
 * Loads a Denominaciones resource bundle for the default locale, falling back to es_MX when none
 * is found. It then lists coin and bill labels from keys numbered upward from 1. Each list stops
 * at the first missing key, so a gap in the numbering hides every later entry.
 */
package com.lanbemex.ventaboletos.utilerias.denominacionesmonetarias;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DenominacionesUtilerias {

	private static Logger log = LoggerFactory.getLogger(DenominacionesUtilerias.class);
	private static ResourceBundle rb = null;

	static {
		Locale locale = Locale.getDefault();
		try {
			rb = ResourceBundle.getBundle("com.lanbemex.ventaboletos.utilerias.denominacionesmonetarias.Denominaciones", locale);
			Locale.setDefault(locale);
		} catch (MissingResourceException e) {
			rb = ResourceBundle.getBundle("com.lanbemex.ventaboletos.utilerias.denominacionesmonetarias.Denominaciones", new Locale("es", "MX"));
			// Changes the JVM-wide default locale, so every later locale-sensitive call in the
			// program is affected.
			Locale.setDefault(new Locale("es", "MX"));
		}

	}

	public static void cargarLocale() {
		log.info("Locale="+Locale.getDefault());
	}

	private static String getDenominacion(String key) {

		if (key == null) {
			throw new IllegalArgumentException("Error");
		}

		String denominacion = "";

		try {
			denominacion = rb.getString(key);
		} catch (MissingResourceException e) {
			// "-" marks a missing key, and getMonedas and getBilletes stop when they see it.
			denominacion = "-";
		}

		return denominacion;

	}

	public static List<String> getMonedas() {
		List<String> monedas = new ArrayList<String>();

		String moneda = "moneda.";

		// Example: if moneda.1 and moneda.2 exist, both are added; moneda.3 then returns "-", and
		// the loop ends with two entries.
		for (int i = 1;; i++) {
			String d = getDenominacion(moneda+i);
			if (d.equals("-")) {
				break;
			}
			monedas.add(d);
		}

		return monedas;
	}

	public static List<String> getBilletes() {
		List<String> billetes = new ArrayList<String>();

		String billete = "billete.";

		for (int i = 1;; i++) {
			String d = getDenominacion(billete+i);
			if (d.equals("-")) {
				break;
			}
			billetes.add(d);
		}

		return billetes;
	}

	public static List<String> getTodasDenominaciones() {

		List<String> denominaciones = new ArrayList<String>();

		// Reuses the new list from getMonedas and appends the bills to it, so coins come first.
		denominaciones = getMonedas();
		denominaciones.addAll(getBilletes());

		return denominaciones;

	}

}
