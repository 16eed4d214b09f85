/*
 * Holds one secretaria record (id, description and key), shows its key in comboboxes, and converts
 * itself into a Secretaria through getSecretaria, which copies all three fields into a new object.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class SecretariaClave implements DisplayItemCombobox{
	private int secretariaId;
	private String descsecretaria;
	private String cvesecretaria;
	
	public SecretariaClave() {
	}
	/**
	 * Leaves cvesecretaria null, so getDisplay returns null for objects built this way until
	 * setCvesecretaria is called.
	 */
	public SecretariaClave(int secretariaId, String descsecretaria) {
		super();
		this.secretariaId = secretariaId;
		this.descsecretaria = descsecretaria;
	}
	
	public SecretariaClave(int secretariaId, String descsecretaria,
			String cvesecretaria) {
		super();
		this.secretariaId = secretariaId;
		this.descsecretaria = descsecretaria;
		this.cvesecretaria = cvesecretaria;
	}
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
	 * Shows the key, not the description, so the combobox text comes from cvesecretaria.
	 */
	@Override
	public String getDisplay() {
		return this.cvesecretaria;
	}
	
	
	/**
	 * METODOS DE GET Y SET
	 * @return cvesecretaria
	 */
	public String getCvesecretaria() {
		return cvesecretaria;
	}
	/**
	 * 
	 * @param cvesecretaria Asignar cvesecretaria
	 */
	public void setCvesecretaria(String cvesecretaria) {
		this.cvesecretaria = cvesecretaria;
	}
	/**
	 * Each call builds a new Secretaria, so setter calls made on this object afterwards do not
	 * reach an instance already returned.
	 */
	public Secretaria getSecretaria() {
		Secretaria secretaria = new Secretaria();
		secretaria.setCvesecretaria(this.cvesecretaria);
		secretaria.setDescsecretaria(this.descsecretaria);
		secretaria.setSecretariaId(this.secretariaId);
		return secretaria;
	}

}
