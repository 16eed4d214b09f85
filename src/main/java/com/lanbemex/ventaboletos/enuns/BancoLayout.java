/*
 * Lists Brazilian bank layouts, each with a bank code, a flag marking it as a remittance or return
 * layout, and a layout resource path. Remittance entries are declared before return entries, so
 * the static lookups below reach the remittance entry first when a code appears twice. Only the
 * five-argument constructor sets a description and the supported flag.
 */
package com.lanbemex.ventaboletos.enuns;

import java.util.ArrayList;
import java.util.List;

public enum BancoLayout {
	BB_240_Envio("001", "Banco do Brasil", false, "/layouts/LayoutBBCNAB240Envio.txg.xml", true),
	BRADESCO_400_Envio("237", "Bradesco", false, "/layouts/LayoutBradescoCNAB400Envio.txg.xml", true),
	CAIXA_400_Envio("104", "Caixa Econômica Federal", false, "/layouts/LayoutCaixaCNAB400Envio.txg.xml", true),
	ITAU_400_Envio("341", "", false, "/layouts/LayoutItauCNAB400Envio.txg.xml", true),
	MERCANTIL_400_Envio("389", "Mercantil", false, "/layouts/LayoutMercantilCNAB400Envio.txg.xml", true),
	SANTANDER_400_Envio("033", "Santander", false, "/layouts/LayoutSantanderCNAB400Envio.txg.xml", true),
	SAFRA_400_Envio("422", "Safra", false, "/layouts/LayoutSafraCNAB400Envio.txg.xml", true),
	SICOOB_240_Envio("756", "Sicoob", false, "/layouts/LayoutSicoobCNAB240Envio.txg.xml", true),
	
	SANTANDER_400_Retorno("033", true, "/layouts/LayoutSantanderCNAB400Retorno.txg.xml"),
	BRADESCO_400_Retorno("237", true, "/layouts/LayoutBradescoCNAB400Retorno.txg.xml"),
	ITAU_400_Retorno("341", true, ""),
	BB_240_Retorno("001", true, ""),
	SAFRA_400_Retorno("422", true, "/layouts/LayoutSafraCNAB400Retorno.txg.xml");

	private String codBanco;
	private boolean retorno;
	private String path;
	private String descricao;
	private boolean suportado;
	
	/**
	 * Used by return entries. It gives them no description and leaves them unsupported, so
	 * getSuportados never lists them.
	 */
	private BancoLayout(String codBanco, boolean retorno, String path) {
		this.codBanco = codBanco;
		this.retorno = retorno;
		this.descricao = "";
		this.path = path;
		this.suportado = false;
	}
	
	private BancoLayout(String codBanco, String descricao, boolean retorno, String path, boolean suportado) {
		this.codBanco = codBanco;
		this.retorno = retorno;
		this.descricao = descricao;
		this.path = path;
		this.suportado = suportado;
	}

	public String getCodBanco() {
		return codBanco;
	}

	public boolean isRetorno() {
		return retorno;
	}
	
	public String getPath() {
		return path;
	}
	
	/**
	 * Keeps the path from its last slash on, slash included. For example,
	 * "/layouts/LayoutSafraCNAB400Retorno.txg.xml" becomes "/LayoutSafraCNAB400Retorno.txg.xml".
	 */
	public String getTemp(){
		return path.substring(path.lastIndexOf("/"));
	}

	public String getDescricao() {
		return descricao;
	}

	public boolean isSuportado() {
		return suportado;
	}
	
	/**
	 * Skips return layouts, so "033" gives SANTANDER_400_Envio. It returns null when no remittance
	 * layout has the code.
	 */
	public static BancoLayout getInstanceByCodBanco(String codBanco){
		for (BancoLayout o : values()) {
			if(o.getCodBanco().equals(codBanco) && !o.isRetorno()){
				return o;
			}
		}
		return null;
	}
	
	/**
	 * Collects descriptions in declaration order, so the list order follows the enum order.
	 */
	public static List<String> getSuportados(){
		List<String> bancosSuportados = new ArrayList<String>();
		for (BancoLayout o : values()) {
			if(o.isSuportado()){
				bancosSuportados.add(o.getDescricao());
			}
		}
		return bancosSuportados;
	}
	
	/**
	 * Compares descriptions across all entries, return entries included, and gives the first code
	 * that matches. A null or unknown description gives null.
	 */
	public static String getCodigo(String descricao){
		for (BancoLayout banco : BancoLayout.values()) {
			if (banco.descricao.equals(descricao)) {
				return banco.codBanco;
			}
		}
		return null;
	}
	
	/**
	 * Returns the first match in declaration order. For a shared code like "422", that is the
	 * remittance entry's description.
	 */
	public static String getDescricao(String codigo) {
		for (BancoLayout banco : BancoLayout.values()) {
			if (banco.codBanco.equals(codigo)) {
				return banco.descricao;
			}
		}
		return null;
	}
	
}
