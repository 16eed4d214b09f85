/*
 * Maps bank codes to layout resource paths, marking each as a send or a return layout. Lookup by
 * bank code only ever yields a send layout.
 */
package com.lanbemex.ventaboletos.enuns;

public enum BancoLayout {

	BRADESCO_400_Envio("237", false, "/layouts/LayoutBradescoCNAB400Envio.txg.xml"),
	ITAU_400_Envio("341", false, "/layouts/LayoutItauCNAB400Envio.txg.xml"),
	BB_240_Envio("001", false, "/layouts/LayoutBBCNAB240Envio.txg.xml"),
	SICOOB_240_Envio("756", false, "/layouts/LayoutSicoobCNAB240Envio.txg.xml"),
	SANTANDER_400_Envio("033", false, "/layouts/LayoutSantanderCNAB400Envio.txg.xml"),
	MERCANTIL_400_Envio("389", false, "/layouts/LayoutMercantilCNAB400Envio.txg.xml"),
	SANTANDER_400_Retorno("033", true, "/layouts/LayoutSantanderCNAB400Retorno.txg.xml"),
	BRADESCO_400_Retorno("237", true, "/layouts/LayoutBradescoCNAB400Retorno.txg.xml"),
	ITAU_400_Retorno("341", true, ""),
	BB_240_Retorno("001", true, ""),
	CAIXA_400_Envio("104", false, "/layouts/LayoutCaixaCNAB400Envio.txg.xml");

	private String codBanco;
	
	/**
	 * True for return-file layouts and false for send layouts.
	 */
	private boolean retorno;
	
	private String path;
	
	BancoLayout(String codBanco, boolean retorno, String path) {
		this.codBanco = codBanco;
		this.retorno = retorno;
		this.path = path;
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
	 * Returns the file name with its leading slash, so "/layouts/LayoutBBCNAB240Envio.txg.xml"
	 * gives "/LayoutBBCNAB240Envio.txg.xml"; with an empty path, lastIndexOf returns -1 and
	 * substring throws.
	 */
	public String getTemp() {
		return this.path.substring(this.path.lastIndexOf("/"));
	}

	/**
	 * Scans in declaration order and returns the first send layout with a matching code, skipping
	 * return entries that share the code. An unknown or null code yields null.
	 */
	public static BancoLayout getInstanceByCodBanco(String codBanco) {
		for (BancoLayout o : BancoLayout.values()) {
			if (o.getCodBanco().equals(codBanco) && !o.isRetorno()) {
				return o;
			}
		}
		
		return null;
	}
}
