package com.lanbemex.ventaboletos.enums.comissao;

/**
 * Colour shown for a day of the commission conference calendar, with the image that represents
 * it under /gui/img/conferencia.
 */
public enum CoresConferencia {

	/**
	 * Each path names the image file itself. Moving or renaming an image means changing its
	 * constant.
	 */
	BRANCO("/gui/img/conferencia/branco.png"),
	PRETO("/gui/img/conferencia/preto.png"),
	VERMELHO("/gui/img/conferencia/vermelho.png"),
	AZUL("/gui/img/conferencia/azul.png"),
	AMARELO("/gui/img/conferencia/amarelo.png"),
	LARANJA("/gui/img/conferencia/laranja.png");

	private String url;

	private CoresConferencia(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
