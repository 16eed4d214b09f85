/*
 * Reads fixed BPe tax and value fields out of an XML document. The XML is converted once to JSON
 * text with org.json, and Gson walks that JSON on each lookup. getInstance keeps one shared
 * instance and rebuilds it only when asked for a different non-null XML, so each distinct document
 * is converted once. Lookups return the field text with JSON quotes removed, or null when anything
 * along the path is absent.
 */
package com.lanbemex.ventaboletos.utilerias.exportacao.bpe.xml;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.json.XML;

public class BpeBuscaCamposXml {

	private String json;
	private String xml;
	/**
	 * Shared by all callers; getInstance replaces it, while a reference obtained earlier keeps its
	 * own document.
	 */
	private static BpeBuscaCamposXml instance = null;
	
	protected BpeBuscaCamposXml(String xml) {
		this.xml = xml;
		controiJson(xml);
	}

	/**
	 * Later calls with the same XML get the same instance; a different XML builds a new instance.
	 */
	public static BpeBuscaCamposXml getInstance(String xml) {

		// A null xml never replaces an existing instance: it returns the last loaded document, and
		// when no instance exists yet it creates one whose json stays null.
		if (instance == null || (xml != null && !xml.equals(instance.xml))) {
			instance = new BpeBuscaCamposXml(xml);
		}

		return instance;
	}

	/**
	 * If the conversion throws, json stays null and every later lookup on this instance returns
	 * null.
	 */
	private void controiJson(String xml) {
		if (xml != null) {
			try {
				JSONObject xmlJSONObj = XML.toJSONObject(xml);
				json = xmlJSONObj.toString(4);

			} catch (Exception je) {
				je.printStackTrace();
			}
		}
	}

	/**
	 * Each call reparses json. Recognised names are CST, pICMS, vICMS and vBC under
	 * imp/ICMS/ICMS00, UFIni under ide and vBP under infValorBPe; any other name leaves resp null,
	 * so the replace throws and the method returns null.
	 */
	public String buscaCamposXml(String campo) {
		try {

			JsonElement root = new JsonParser().parse(json);
			
			String resp = null;
			if (campo.equals("CST")) {
				resp = root.getAsJsonObject().get("BPe").getAsJsonObject()
						.get("infBPe").getAsJsonObject().get("imp").getAsJsonObject()
						.get("ICMS").getAsJsonObject().get("ICMS00")
						.getAsJsonObject().get("CST").toString();
			}
			if (campo.equals("pICMS")) {
				resp = root.getAsJsonObject().get("BPe").getAsJsonObject()
						.get("infBPe").getAsJsonObject().get("imp").getAsJsonObject()
						.get("ICMS").getAsJsonObject().get("ICMS00")
						.getAsJsonObject().get("pICMS").toString();
			}
			if (campo.equals("vICMS")) {
				resp = root.getAsJsonObject().get("BPe").getAsJsonObject()
						.get("infBPe").getAsJsonObject().get("imp").getAsJsonObject()
						.get("ICMS").getAsJsonObject().get("ICMS00")
						.getAsJsonObject().get("vICMS").toString();
			}
			if (campo.equals("vBC")) {
				resp = root.getAsJsonObject().get("BPe").getAsJsonObject()
						.get("infBPe").getAsJsonObject().get("imp").getAsJsonObject()
						.get("ICMS").getAsJsonObject().get("ICMS00")
						.getAsJsonObject().get("vBC").toString();
			}
			if (campo.equals("UFIni")) {
				resp = root.getAsJsonObject().get("BPe").getAsJsonObject()
						.get("infBPe").getAsJsonObject().get("ide").getAsJsonObject()
						.get("UFIni").toString();
			}
			if (campo.equals("vBP")) {
				resp = root.getAsJsonObject().get("BPe").getAsJsonObject()
						.get("infBPe").getAsJsonObject().get("infValorBPe")
						.getAsJsonObject().get("vBP").toString();
			}
			
			// Gson's toString keeps JSON quotes around string values, so "X" comes back as X;
			// numbers pass through unchanged.
			resp = resp.replace("\"", "");
			return resp;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * A single Comp element is turned into an object, not an array, so it is wrapped in an array
	 * of one element.
	 */
	public String [] buscaCamposXmlArray(String campo) {
		try {
			 
			JsonElement root = new JsonParser().parse(json);
			JsonArray array = null;
			// Only the Comp elements under infValorBPe are read; campo picks tpComp or vComp from
			// each one, and any other name returns null.
			JsonElement comp = root.getAsJsonObject().get("BPe").getAsJsonObject()
					.get("infBPe").getAsJsonObject().get("infValorBPe")
					.getAsJsonObject().get("Comp");
			if (comp.isJsonArray()) {
				array = comp.getAsJsonArray();
			} else {
				array = new JsonArray();
				array.add(comp);
			}
				
			if(campo.equals("tpComp")){
				// One slot per Comp element in document order, so the tpComp and vComp arrays of
				// the same document line up by index.
				String [] resultado = new String[array.size()];
				int cont = 0;
				for (JsonElement jsonElement : array) {
					String aux = jsonElement.getAsJsonObject().get("tpComp").toString();
					aux = aux.replace("\"", "");
					resultado[cont] = aux;
					cont++;
				}
				return resultado;
			}
			
			if(campo.equals("vComp")){
				String [] resultado = new String[array.size()];
				int cont = 0;
				for (JsonElement jsonElement : array) {
					String aux = jsonElement.getAsJsonObject().get("vComp").toString();
					aux = aux.replace("\"", "");
					resultado[cont] = aux;
					cont++;
				}
				return resultado;
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
