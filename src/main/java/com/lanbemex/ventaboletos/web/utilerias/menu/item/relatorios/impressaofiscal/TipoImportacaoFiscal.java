/*
 * Maps a fiscal import or report type to a flag map that a search screen reads.
 * selecionaTipoImportacao clears every type key from the caller's map and then sets the chosen one
 * to TRUE, so the map carries exactly one type flag. The report menu items in this package call it
 * before they open the shared fiscal search window.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import java.util.HashMap;

public class TipoImportacaoFiscal {
	
	/**
	 * Each constant's name is used as a map key, through the default enum toString. A new constant
	 * also needs its own remove and if in selecionaTipoImportacao; without them its key is neither
	 * cleared nor set.
	 */
	public enum TipoImportacao{
		ECF_RED_Z, //ECF E REDUCAO Z
		ECF, //ECF
		RMD, //RMD
		ECF_CANCELADOS, //ECF CANCELADOS
		MANUAL, //MANUAL
		REDUCAO_Z, //REDUCAO Z
		NAO_FISCAL, //NAO FISCAL
		RELATORIO_FINANCEIRO, // RELATORIO FINANCEIRO
		RELATORIO_VOUCHER, //RELATORIO VOUCHER
		PENDENCIA_ECF,
		PENDENCIA_REDUCAO_Z,
		RELATORIO_VOUCHER_CANCELADOS
	};
	
	/**
	 * Mutates and returns the same parametros object, and keys other than the twelve type names
	 * stay as they are. A null parametros fails at the first remove. A null tipoImportacao fails
	 * at the first equals, after all the removals have run.
	 */
	public static HashMap<String, Boolean> selecionaTipoImportacao(TipoImportacao tipoImportacao, HashMap<String, Boolean> parametros){
		parametros.remove(TipoImportacao.ECF_RED_Z.toString());
		parametros.remove(TipoImportacao.ECF.toString());
		parametros.remove(TipoImportacao.RMD.toString());
		parametros.remove(TipoImportacao.ECF_CANCELADOS.toString());
		parametros.remove(TipoImportacao.MANUAL.toString());
		parametros.remove(TipoImportacao.REDUCAO_Z.toString());
		parametros.remove(TipoImportacao.NAO_FISCAL.toString());
		parametros.remove(TipoImportacao.RELATORIO_FINANCEIRO.toString());
		parametros.remove(TipoImportacao.RELATORIO_VOUCHER.toString());
		parametros.remove(TipoImportacao.PENDENCIA_ECF.toString());
		parametros.remove(TipoImportacao.PENDENCIA_REDUCAO_Z.toString());
		parametros.remove(TipoImportacao.RELATORIO_VOUCHER_CANCELADOS.toString());
		
		// Only the branch equal to tipoImportacao runs. For example, RELATORIO_VOUCHER leaves
		// {RELATORIO_VOUCHER=TRUE} plus any unrelated entries.
		if (tipoImportacao.equals(TipoImportacao.ECF_RED_Z)) {
			parametros.put(TipoImportacao.ECF_RED_Z.toString(), Boolean.TRUE);
		}
		if (tipoImportacao.equals(TipoImportacao.ECF)) {
			parametros.put(TipoImportacao.ECF.toString(), Boolean.TRUE);
		}
		if (tipoImportacao.equals(TipoImportacao.RMD)) {
			parametros.put(TipoImportacao.RMD.toString(), Boolean.TRUE);
		}
		if (tipoImportacao.equals(TipoImportacao.ECF_CANCELADOS)) {
			parametros.put(TipoImportacao.ECF_CANCELADOS.toString(), Boolean.TRUE);
		}
		if (tipoImportacao.equals(TipoImportacao.MANUAL)) {
			parametros.put(TipoImportacao.MANUAL.toString(), Boolean.TRUE);
		}
		if (tipoImportacao.equals(TipoImportacao.REDUCAO_Z)) {
			parametros.put(TipoImportacao.REDUCAO_Z.toString(), Boolean.TRUE);
		}
		if (tipoImportacao.equals(TipoImportacao.NAO_FISCAL)) {
			parametros.put(TipoImportacao.NAO_FISCAL.toString(), Boolean.TRUE);
		}		
		if (tipoImportacao.equals(TipoImportacao.RELATORIO_FINANCEIRO)){
			parametros.put(TipoImportacao.RELATORIO_FINANCEIRO.toString(), Boolean.TRUE);
		}
		if (tipoImportacao.equals(TipoImportacao.RELATORIO_VOUCHER)){
			parametros.put(TipoImportacao.RELATORIO_VOUCHER.toString(), Boolean.TRUE);
		}
		if (tipoImportacao.equals(TipoImportacao.PENDENCIA_ECF)){
			parametros.put(TipoImportacao.PENDENCIA_ECF.toString(), Boolean.TRUE);
		}
		if (tipoImportacao.equals(TipoImportacao.PENDENCIA_REDUCAO_Z)){
			parametros.put(TipoImportacao.PENDENCIA_REDUCAO_Z.toString(), Boolean.TRUE);
		}
		if (tipoImportacao.equals(TipoImportacao.RELATORIO_VOUCHER_CANCELADOS)){
			parametros.put(TipoImportacao.RELATORIO_VOUCHER_CANCELADOS.toString(), Boolean.TRUE);
		}
		return parametros;
	}

}
