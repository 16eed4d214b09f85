/*
 * DisplayItemCombobox entry with an Integer motivoCancelVendaPacoteId, descmotivocancel text, a
 * BigDecimal porcmulta and desctipomotivocancel text; getDisplay returns descmotivocancel. It
 * overrides neither equals nor hashCode, so two instances are equal only when they are the same
 * object. This affects any collection or lookup that holds them.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.math.BigDecimal;

public class MotivoCancelVendaPacote implements DisplayItemCombobox {

	private Integer motivoCancelVendaPacoteId;
	private String descmotivocancel;
	/**
	 * Held as a BigDecimal, so its decimal digits are kept exactly rather than rounded to binary
	 * floating point.
	 */
	private BigDecimal porcmulta;
	private String desctipomotivocancel;

	public MotivoCancelVendaPacote() {
		super();
	}

	public MotivoCancelVendaPacote(Integer motivoCancelVendaPacoteId, String descmotivocancel, BigDecimal porcmulta,
			String desctipomotivocancel) {
		// Chains to the no-argument constructor first, so any setup added there also runs for
		// fully specified instances.
		this();
		this.motivoCancelVendaPacoteId = motivoCancelVendaPacoteId;
		this.descmotivocancel = descmotivocancel;
		this.porcmulta = porcmulta;
		this.desctipomotivocancel = desctipomotivocancel;
	}

	@Override
	public String getDisplay() {
		return this.descmotivocancel;
	}

	public Integer getMotivoCancelVendaPacoteId() {
		return motivoCancelVendaPacoteId;
	}

	public void setMotivoCancelVendaPacoteId(Integer motivoCancelVendaPacoteId) {
		this.motivoCancelVendaPacoteId = motivoCancelVendaPacoteId;
	}

	public String getDescmotivocancel() {
		return descmotivocancel;
	}

	public void setDescmotivocancel(String descmotivocancel) {
		this.descmotivocancel = descmotivocancel;
	}

	public BigDecimal getPorcmulta() {
		return porcmulta;
	}

	public void setPorcmulta(BigDecimal porcmulta) {
		this.porcmulta = porcmulta;
	}

	public String getDesctipomotivocancel() {
		return desctipomotivocancel;
	}

	public void setDesctipomotivocancel(String desctipomotivocancel) {
		this.desctipomotivocancel = desctipomotivocancel;
	}

}
