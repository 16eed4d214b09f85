/*
 * Adds two strings, qBagagem and vTotBag, to RecepcaoEventoBean; both are stored as given, with no
 * numeric parsing or check.
 */
package br.com.lanbemex.classes;

public class RecepcaoEventoExcessoBagagemBean extends RecepcaoEventoBean {
	
	private String qBagagem;
	private String vTotBag;
	public String getqBagagem() {
		return qBagagem;
	}
	public void setqBagagem(String qBagagem) {
		this.qBagagem = qBagagem;
	}
	public String getvTotBag() {
		return vTotBag;
	}
	public void setvTotBag(String vTotBag) {
		this.vTotBag = vTotBag;
	}
	
	
}
