/*
 * Groups fiscal records under a key made of the printer serial and the movement date. Equal keys
 * make a hash lookup return the existing group, and its item list can then be appended to.
 */
package com.lanbemex.ventaboletos.vo.impressaofiscal;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Groups ImportacionFiscalVO items under one printer (numserie20) and date pair; equals and hashCode read only those two fields.
 */
public class AgpImpressoraEcfVO {

	private String datamov;
	private String numserie20;
	/**
	 * Starts empty, so getItens returns non-null unless setItens was passed null; the getter hands
	 * out this very list.
	 */
	private List<ImportacionFiscalVO> itens = new ArrayList<>();

	public AgpImpressoraEcfVO(String numserie20, String datamov) {
		this.numserie20 = numserie20;
		this.datamov = datamov;
	}

	public String getDatamov() {
		return datamov;
	}

	public void setDatamov(String datamov) {
		this.datamov = datamov;
	}

	public String getNumserie20() {
		return numserie20;
	}

	public void setNumserie20(String numserie20) {
		this.numserie20 = numserie20;
	}

	public List<ImportacionFiscalVO> getItens() {
		return itens;
	}

	public void setItens(List<ImportacionFiscalVO> itens) {
		this.itens = itens;
	}

	@Override
	public int hashCode() {
		// The items stay out of the hash, so adding to them keeps the group findable; changing the
		// serial or date after insertion does not.
		return Objects.hash(numserie20, datamov);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		AgpImpressoraEcfVO other = (AgpImpressoraEcfVO) obj;
		return Objects.equals(numserie20, other.numserie20)
				&& Objects.equals(datamov, other.datamov);
	}

}
