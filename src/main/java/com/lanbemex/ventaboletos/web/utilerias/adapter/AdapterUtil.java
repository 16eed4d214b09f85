package com.lanbemex.ventaboletos.web.utilerias.adapter;

import java.util.ArrayList;
import java.util.List;

public class AdapterUtil {

	private AdapterUtil() {
	}

	/**
	 * Unwraps the adapters into the entities they hold, in the same order.
	 */
	public static <T> List<T> extrairOriginais(List<? extends Selecionavel<T>> selecionaveis) {
		List<T> originais = new ArrayList<T>();
		// A null list gives an empty list, never null.
		if (selecionaveis != null) {
			for (Selecionavel<T> s : selecionaveis) {
				originais.add(s.getOriginal());
			}
		}
		return originais;
	}
}
