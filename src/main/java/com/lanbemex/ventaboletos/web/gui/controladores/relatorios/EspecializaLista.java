/*
 * Joins the key values of a MyListbox's rows into one comma-separated string. getLista views the
 * listbox data as a typed list. obtemIds reads each element's key by reflection and then trims the
 * trailing separator through removeUltimoCaratere.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

public class EspecializaLista <T>{
	private Class<T> classe;
	private MyListbox listBox;
	private String nomeMetodoPk;
	
	/**
	 * nomeMetodoPk must name a public no-argument method of classe, because obtemIds resolves it
	 * with getMethod and calls it without arguments.
	 */
	public EspecializaLista(Class<T> classe, MyListbox listBox, String nomeMetodoPk) {
		this.classe = classe;
		this.listBox = listBox;
		this.nomeMetodoPk = nomeMetodoPk;
	}

	@SuppressWarnings("unchecked")
	public List<T> getLista() {
		return Arrays.asList((T[])listBox.getData());
	}
	
	public String obtemIds() {
		StringBuilder ids = new StringBuilder();
		
		// The separator is appended even when the reflective call throws, so keys 3, a failure,
		// then 7 give "3, , 7". An empty listbox gives an empty string.
		for (T objeto : getLista()) {
			try {
				// Obtem objetoId
				String valorPk = classe.getMethod(nomeMetodoPk).invoke(objeto).toString();
				
				ids.append(valorPk);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			ids.append(", ");
		}
		return removeUltimoCaratere(ids);
	}
	
	/**
	 * Drops exactly two characters, matching the ", " separator; a builder shorter than two
	 * characters gives an empty string.
	 */
	public static String removeUltimoCaratere(StringBuilder ids) {
		return ids.substring(0, Math.max(0, ids.length() - 2));
	}
}
