/*
 * Fetches customization items from the server's configuration action, parses the XML reply into a
 * list of ItemCustom, sorts it by order and splits it by type into client properties, skin
 * properties and a menu map. One shared instance comes from getInstance. carregarConfiguracoes
 * must run before the getters return anything, and each call replaces the previous content.
 * validaProperties only logs which client module keys were loaded.
 */
package com.lanbemex.ventaboletos.utilerias.configuracion;

import com.lanbemex.ventaboletos.transporte.ItemCustom;
import com.lanbemex.ventaboletos.utilerias.xstream.XStreamSCO;
import com.thoughtworks.xstream.XStream;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import solsatec.RequisicionHttpToXML;

/**
 * Classe do arquivo de Customizacoes Obtidas do servidor
 */
public class Custom {

	private static Logger log = LoggerFactory.getLogger(Custom.class);

	/**
	 * Instancia da Classe(Singleton)
	 */
	private static Custom instance;

	/**
	 * Tipos de Propriedades
	 */
	private static final int TIPO_CLIENTE = 1;
	/**
	 * Type codes compared with each item's getTipo(); any other type is skipped by the default
	 * branch.
	 */
	private static final int TIPO_SKIN = 2;
	private static final int TIPO_MENU = 3;

	/**
	 * Propriedades do Cliente e do Skin
	 */
	private Properties clienteProperties = new Properties();
	private Properties skinProperties = new Properties();
	/**
	 * Keyed by the item's ordem; two menu items with the same ordem keep only the one that comes
	 * later after sorting.
	 */
	private Map<Integer, String> menu = new HashMap<Integer, String>(0);

	/**
	 * Created lazily on first call; every later call returns that same object, so all callers
	 * share its loaded properties.
	 */
	public static Custom getInstance() {
		if (instance == null) {
			instance = new Custom();
		}
		return instance;
	}

	/**
	 * Construtor privado (Singleton)
	 */
	private Custom() {
	};

	/**
	 * Rotina que carrega as Configuracoes Customizadas
	 */
	public void carregarConfiguracoes(String host, String custom) {
		// Cleared before the request so reloading never mixes old and new values; if the request
		// fails, the maps stay empty.
		clienteProperties.clear();
		skinProperties.clear();
		menu.clear();
		try {
			String action = "/Seguridad/Configuracoes.do";
			String[] param = new String[] {};
			// With no custom reference, the request is sent with no parameters at all.
			if (custom != null)
				param = new String[] { "referencia=" + custom };

			InputStream response = null;
			response = RequisicionHttpToXML.enviaRequisicao(host
					+ action, param);
			XStream xstream = XStreamSCO.newXStream();
			xstream.alias("ItemCustom", ItemCustom.class);
			xstream.alias("list", List.class);
			List<ItemCustom> list = (List<ItemCustom>) xstream
					.fromXML(response);
			// Null ordem sorts as 0, so ordens 2, null, 1 become null, 1, 2; since setProperty
			// overwrites, a repeated key ends with the value from its highest ordem.
			Collections.sort(list, new Comparator<ItemCustom>() {
				public int compare(ItemCustom s1, ItemCustom s2) {
					Integer o1 = s1.getOrdem() == null ? 0 : s1.getOrdem().intValue();
					Integer o2 = s2.getOrdem() == null ? 0 : s2.getOrdem().intValue();
					return o1.compareTo(o2);
				}
			});
			for (ItemCustom item : list) {
				switch (item.getTipo()) {
				case TIPO_CLIENTE:
					clienteProperties.setProperty(item.getChave(), item.getValor());
					break;
				case TIPO_SKIN:
					skinProperties.setProperty(item.getChave(), item.getValor());
					break;
				case TIPO_MENU:
					// Stored as a single "chave=valor" string, so a key "a" with value "b" becomes
					// "a=b".
					menu.put(item.getOrdem(), item.getChave() + "=" + item.getValor());
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			// Network or parse failures are only logged; the caller gets no signal, and anything
			// loaded before the error remains.
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * Rotina que valida as propriedades do cliente
	 */
	public void validaProperties() {
		log.info("*** Validando as propriedades do Custom ***");
		List<Cliente.Modulo> modulos = Arrays.asList(Cliente.Modulo.values());
		for (Cliente.Modulo modulo : modulos) {
			// Keys are expected as "MODCLI_" plus the enum constant name; a module named X is
			// looked up as "MODCLI_X".
			String key = "MODCLI_" + modulo.name();
			if (clienteProperties.containsKey(key))
				log.info("Propriedade " + modulo.name() + " = "
						+ clienteProperties.getProperty(key));
			else
				log.info("Propriedade " + modulo.name() + " não definida");
		}
		log.info("***");
	}

	/**
	 * @return the clienteProperties
	 */
	public Properties getClienteProperties() {
		// Returns the live field, so the caller's changes affect what later callers read.
		return clienteProperties;
	}

	/**
	 * @return the skinProperties
	 */
	public Properties getSkinProperties() {
		return skinProperties;
	}

	/**
	 * @return the menu
	 */
	public Map<Integer, String> getMenu() {
		// Copied into a TreeMap so the caller iterates in ascending ordem, and edits to the result
		// never reach the stored menu.
		Map<Integer, String> sortedMap = new TreeMap<Integer, String>(menu);
		return sortedMap;
	}

}
