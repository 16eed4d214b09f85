/*
 * Marks one fiscal import or report type in a shared argument map of String to Boolean, so that a
 * window opened with that map can tell which kind of search it serves. The enum lists the types.
 * selecionaTipoImportacao clears every type key and then sets only the chosen one, so exactly one
 * type key is left in the map.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import java.util.HashMap;

public class TipoImportacaoFiscal {
	
	/**
	 * Each constant's name, taken through the default enum toString, is the key written into the
	 * map. Renaming a constant changes the key that readers of the map must look up.
	 */
	public enum TipoImportacao {
		ECF_RED_Z,
		ECF,
		RMD,
		ECF_CANCELADOS,
		MANUAL,
		REDUCAO_Z,
		NAO_FISCAL,
		RELATORIO_FINANCEIRO,
		RELATORIO_VOUCHER,
		PENDENCIA_ECF,
		PENDENCIA_REDUCAO_Z,
		RELATORIO_VOUCHER_CANCELADOS
	}
	
	public static HashMap<String, Boolean> selecionaTipoImportacao(TipoImportacao tiporImportacao, HashMap<String, Boolean> argumentos) {
		// Removing all twelve keys first means a map reused across menu items never carries two
		// types at once. Keys outside the enum, such as other flags, are kept.
		argumentos.remove(TipoImportacao.ECF_RED_Z.toString());
		argumentos.remove(TipoImportacao.ECF.toString());
		argumentos.remove(TipoImportacao.RMD.toString());
		argumentos.remove(TipoImportacao.ECF_CANCELADOS.toString());
		argumentos.remove(TipoImportacao.MANUAL.toString());
		argumentos.remove(TipoImportacao.REDUCAO_Z.toString());
		argumentos.remove(TipoImportacao.NAO_FISCAL.toString());
		argumentos.remove(TipoImportacao.RELATORIO_FINANCEIRO.toString());
		argumentos.remove(TipoImportacao.RELATORIO_VOUCHER.toString());
		argumentos.remove(TipoImportacao.PENDENCIA_ECF.toString());
		argumentos.remove(TipoImportacao.PENDENCIA_REDUCAO_Z.toString());
		argumentos.remove(TipoImportacao.RELATORIO_VOUCHER_CANCELADOS.toString());
		// Example: the map {ECF=true, X=false} with RMD becomes {X=false, RMD=true}, and the same
		// object is changed and returned. A null type throws NullPointerException here, after the
		// removals have already run.
		if (tiporImportacao.equals(TipoImportacao.ECF_RED_Z)) {
			argumentos.put(TipoImportacao.ECF_RED_Z.toString(), true);
		} 
		if (tiporImportacao.equals(TipoImportacao.ECF)) {
			argumentos.put(TipoImportacao.ECF.toString(), true);
		}
		if (tiporImportacao.equals(TipoImportacao.RMD))	{
			argumentos.put(TipoImportacao.RMD.toString(), true);
		}
		if (tiporImportacao.equals(TipoImportacao.ECF_CANCELADOS)) {
			argumentos.put(TipoImportacao.ECF_CANCELADOS.toString(), true);
		}
		if (tiporImportacao.equals(TipoImportacao.MANUAL)) {
			argumentos.put(TipoImportacao.MANUAL.toString(), true);
		}
		if (tiporImportacao.equals(TipoImportacao.REDUCAO_Z)) {
			argumentos.put(TipoImportacao.REDUCAO_Z.toString(), true);
		}
		if (tiporImportacao.equals(TipoImportacao.NAO_FISCAL)) {
			argumentos.put(TipoImportacao.NAO_FISCAL.toString(), true);	
		}
		if (tiporImportacao.equals(TipoImportacao.RELATORIO_FINANCEIRO)) {
			argumentos.put(TipoImportacao.RELATORIO_FINANCEIRO.toString(), true);	
		}
		if (tiporImportacao.equals(TipoImportacao.RELATORIO_VOUCHER)) {
			argumentos.put(TipoImportacao.RELATORIO_VOUCHER.toString(), true);	
		}
		if (tiporImportacao.equals(TipoImportacao.PENDENCIA_ECF)) {
			argumentos.put(TipoImportacao.PENDENCIA_ECF.toString(), true);	
		}
		if (tiporImportacao.equals(TipoImportacao.PENDENCIA_REDUCAO_Z)) {
			argumentos.put(TipoImportacao.PENDENCIA_REDUCAO_Z.toString(), true);	
		}
		if (tiporImportacao.equals(TipoImportacao.RELATORIO_VOUCHER_CANCELADOS)) {
			argumentos.put(TipoImportacao.RELATORIO_VOUCHER_CANCELADOS.toString(), true);	
		}
		return argumentos;
	}
	
}
