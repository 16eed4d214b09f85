/*
 * Represents a secretaria: an id, a description, a key, validation flags, a voucher flag and a
 * payment-form id. It shows its description in combo boxes. Its identity rests only on the int id,
 * and getSecretariaClave copies the id, description and key into a new SecretariaClave.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class Secretaria implements DisplayItemCombobox {
	private int secretariaId;
	private String descsecretaria;	
	private String cvesecretaria;
	private Boolean validafolio;
	private Boolean validaSerieSubserie;
	private Boolean indVoucherRod;
	private String formapagoId;
	
	public Secretaria(){}
	/**
	 * The two-argument form leaves the key null, so getSecretariaClave then passes a null key.
	 */
	public Secretaria(int secretariaId, String descsecretaria){
		this.secretariaId = secretariaId;
		this.descsecretaria = descsecretaria;
	}
	public Secretaria(int secretariaId, String descsecretaria,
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

	@Override
	public String getDisplay() {
		return descsecretaria;
	}

	public String getCvesecretaria() {
		return cvesecretaria;
	}

	public void setCvesecretaria(String cvesecretaria) {
		this.cvesecretaria = cvesecretaria;
	}
	
	/**
	 * Each call builds a new SecretariaClave from the current id, description and key. Later
	 * changes to this object do not reach clauses built earlier.
	 */
	public SecretariaClave getSecretariaClave() {
		SecretariaClave secretariaClave = new SecretariaClave();
		secretariaClave.setCvesecretaria(this.cvesecretaria);
		secretariaClave.setDescsecretaria(this.descsecretaria);
		secretariaClave.setSecretariaId(this.secretariaId);
		return secretariaClave;
	}
	public Boolean getValidafolio() {
		return validafolio;
	}
	public void setValidafolio(Boolean validafolio) {
		this.validafolio = validafolio;
	}
	public Boolean getValidaSerieSubserie() {
		return validaSerieSubserie;
	}
	public void setValidaSerieSubserie(Boolean validaSerieSubserie) {
		this.validaSerieSubserie = validaSerieSubserie;
	}

	/**
	 * An unset voucher flag reads as false, so callers never get null here, though the stored
	 * field can still be null.
	 */
	public Boolean getIndVoucherRod() {
		return indVoucherRod == null ? false : indVoucherRod ;
	}
	public void setIndVoucherRod(Boolean indVoucherRod) {
		this.indVoucherRod = indVoucherRod;
	}
	public String getFormapagoId() {
		return formapagoId;
	}
	public void setFormapagoId(String formapagoId) {
		this.formapagoId = formapagoId;
	}

	/**
	 * Uses instanceof, so an instance of a Secretaria subclass with the same id is equal too. Null
	 * is never equal, because instanceof fails on it.
	 */
	@Override
	public boolean equals(Object other) {
		return ((other instanceof Secretaria) && (secretariaId == ((Secretaria) other).secretariaId));
	}

	/**
	 * Returns the id itself as the hash. Secretarias with the same id share a hash code, which
	 * matches equals.
	 */
	@Override
	public int hashCode() {
		return secretariaId;
	}
	
}
