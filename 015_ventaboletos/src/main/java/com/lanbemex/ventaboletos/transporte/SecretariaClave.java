/*
 * Carries a secretaria's id, description, key and cnpj as a combobox item whose shown text is the
 * key, and copies those four values into a new Secretaria on request.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class SecretariaClave implements DisplayItemCombobox {
	
	public SecretariaClave(){
		
	}
	
	public SecretariaClave(int secretariaId, String descsecretaria){
		this.secretariaId = secretariaId;
		this.descsecretaria = descsecretaria;
	}
	
	public SecretariaClave(int secretariaId, String descSecretaria, String cveSecretaria){
		this.secretariaId = secretariaId;
		this.descsecretaria = descSecretaria;
		this.cvesecretaria = cveSecretaria;
	}	
	
	private int secretariaId;
	
	private String descsecretaria;
	
	private String cvesecretaria;
		
	/**
	 * No constructor sets this, so it stays null until setCnpj is called.
	 */
	private String cnpj;

	public int getSecretariaId() {
		return secretariaId;
	}

	public void setSecretariaId(int secretariaId) {
		this.secretariaId = secretariaId;
	}

	public String getDescsecretaria() {
		return descsecretaria;
	}

	public void setDescsecretaria(String descsecretaria) {
		this.descsecretaria = descsecretaria;
	}

	/**
	 * Shows the key rather than the description, so an item built with the two-argument
	 * constructor displays null.
	 */
	@Override
	public String getDisplay() {		
		return cvesecretaria;
	}

	public String getCvesecretaria() {
		return cvesecretaria;
	}

	public void setCvesecretaria(String cvesecretaria) {
		this.cvesecretaria = cvesecretaria;
	}
	
	/**
	 * Each call builds a new Secretaria, and changes made to that copy are not written back here.
	 */
	public Secretaria getSecretaria(){
		
		Secretaria sec = new Secretaria();
		
		sec.setCvesecretaria(this.cvesecretaria);
		sec.setDescsecretaria(this.descsecretaria);
		sec.setSecretariaId(this.secretariaId);
		sec.setCnpj(this.cnpj);
					
		return sec;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}	

}
