/*
 * Fetches name/value constants as XML from the configured web-services host and caches them in a
 * static map that is built on first access. All lookups go through that map. recarregarConstantes
 * drops the cache and fetches again, and the EXIBIR_TMRDABPE and RioCard checks call it on every
 * use, so each of those checks makes a fresh remote request.
 */
package com.lanbemex.ventaboletos.utilerias.constante;

import com.lanbemex.ventaboletos.transporte.Constante;
import com.lanbemex.ventaboletos.utilerias.configuracion.AplicacionVenta;
import com.lanbemex.ventaboletos.utilerias.xstream.XStreamSCO;
import com.thoughtworks.xstream.XStream;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import solsatec.RequisicionHttpToXML;

public class ConstanteUtil {

	private static Logger log = LoggerFactory.getLogger(ConstanteUtil.class);

	/**
	 * Null means not loaded yet; getConstantes fills it on the first call.
	 */
	private static Map<String, String> constantes;

	public static Map<String, String> getConstantes() {
		if (constantes == null) {
			constantes = new HashMap<String, String>();
			ConstanteUtil util = new ConstanteUtil();
			// If the fetch fails, buscarConstantes returns an empty list, so the map stays empty
			// but non-null and is not fetched again until recarregarConstantes runs.
			for (Constante p : util.buscarConstantes()) {
				constantes.put(p.getNombre(), p.getValor());
			}
		}

		return constantes;
	}
	
	private List<Constante> buscarConstantes() {
		
		String host = AplicacionVenta.getInstancia().getMiConfigPV().getHostWebServices();
		String miAction = "/Tablas/Constantes.do";
		InputStream miResponse;
		
		try {
			miResponse = RequisicionHttpToXML.enviaRequisicao(host + miAction, new String[] {});
		} catch (Exception e) {
			log.error("erro ao buscar constatnes", e);
			return new ArrayList<Constante>();
		}

		XStream xstream = XStreamSCO.newXStream();
		xstream.autodetectAnnotations(true);
		xstream.alias("Constante", Constante.class);
		
		// XStream returns Object; the cast assumes the response root deserializes to a list of the
		// Constante elements aliased above.
		List<Constante> constantesBase = (List<Constante>) xstream.fromXML(miResponse);
		
		List<Constante> constantes = new ArrayList<Constante>();
		
		for(Constante c : constantesBase) {
			// Copies each entry into a new Constante that holds only its name and value.
			constantes.add(new Constante(c.getNombre(), c.getValor()));
		}
		
		return constantes;
		
	}

	public static void recarregarConstantes() {
		
		log.debug("recarregando constantes ...");
		if (constantes != null) {
			// Clearing also empties any map that earlier getConstantes callers still hold before
			// the replacement map is built.
			constantes.clear();
			constantes = null;
		}
		getConstantes();
		log.debug("constantes regarregadas");
		
	}

	public static String getConstante(String chave) {
		return getConstantes().get(chave);
	}
	
	public static boolean getConstanteBoolean(String chave) {
		
		String valor = getConstantes().get(chave);
		if (valor != null) {
			// Boolean.valueOf gives true only for "true" in any letter case; text such as "1" or
			// "yes" gives false.
			return Boolean.valueOf(valor);
		}
		return false;
	}
	
	/**
	 * Verifica se a constante EXIBIR_TMRDABPE existe/ativa
	 * @return boolean
	 */
	public static boolean isExibirTMRDabpe() {
		recarregarConstantes();
		return getConstanteBoolean("EXIBIR_TMRDABPE");
	}
	
	
	
	public static boolean isPuntoVentaJ3(Integer puntoventaId, Integer ptovtaventaId) {
		
		String sPuntoVentaJ3 = getConstantes().get("PUNTO_VENTA_J3");
		
		// A non-numeric value throws NumberFormatException here. Example: with PUNTO_VENTA_J3 set
		// to "12", the method returns true when either argument is 12.
		Integer puntoventaJ3 =
				StringUtils.isNotBlank(sPuntoVentaJ3) ? Integer.valueOf(sPuntoVentaJ3) : null;
		
		if(puntoventaJ3 == null) {
			return false;
		}
		
		if(puntoventaJ3.equals(puntoventaId) || puntoventaJ3.equals(ptovtaventaId)) {
			return true;			
		}
		
		return false;
		
	}	
	
	/**
	 * Verifica se a constante HABILITA_RIOCARD_SIMULADO_TESTE existe/ativa
	 * @return boolean
	 */
	public static boolean isRioCardSimuladoAtivo() {
		
		recarregarConstantes();
		
		return getConstanteBoolean("HABILITA_RIOCARD_SIMULADO_TESTE");
		
	}
	
}
