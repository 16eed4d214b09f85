/*
 * Wraps one serial-number string for a combobox via DisplayItemCombobox. The same string is the
 * display text and the only input to equals and hashCode, so wrappers around equal serials count
 * as one in sets and maps.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class ImpressoraFiscalCombo implements DisplayItemCombobox {

	private String numSerie20;

	public ImpressoraFiscalCombo(String numSerie20) {
		this.numSerie20 = numSerie20;
	}

	public String getNumSerie20() {
		return numSerie20;
	}

	@Override
	public String getDisplay() {
		return numSerie20;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null serial gives 31*1+0 = 31; otherwise the result is 31 plus the string's own hash.
		result = prime * result + ((numSerie20 == null) ? 0 : numSerie20.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ImpressoraFiscalCombo other = (ImpressoraFiscalCombo) obj;
		// Null serials are equal only to each other, which matches the null branch of hashCode.
		if (numSerie20 == null) {
			if (other.numSerie20 != null)
				return false;
		} else if (!numSerie20.equals(other.numSerie20))
			return false;
		return true;
	}

}
