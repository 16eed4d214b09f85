/*
 * Adds a poltrona string to what RecepcaoEventoBean carries, with plain accessors.
 */
package br.com.lanbemex.classes;

public class RecepcaoEventoAlteraPoltronaBean extends RecepcaoEventoBean {
	
	private String poltrona;

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	
	
}
