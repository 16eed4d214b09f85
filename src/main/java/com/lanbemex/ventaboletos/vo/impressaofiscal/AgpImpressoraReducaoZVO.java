/*
 * Groups ImportacionFiscalReducaoZVO records under one pair of numserie20 and datamov. Only that
 * pair decides equality and hashing, so an instance can serve as a map key or set entry while
 * records for the same pair are collected. The two-argument constructor is the one that prepares
 * an empty item list; callers then add records through getItens.
 */
package com.lanbemex.ventaboletos.vo.impressaofiscal;

import java.util.ArrayList;
import java.util.List;

public class AgpImpressoraReducaoZVO {
	private String numserie20;
	private String datamov;
	private List<ImportacionFiscalReducaoZVO> itens;

	/**
	 * Leaves itens null, so a caller using this constructor must call setItens before adding
	 * anything through getItens.
	 */
	public AgpImpressoraReducaoZVO(){}

	public AgpImpressoraReducaoZVO(String numserie20, String datamov) {
		super();
		this.numserie20 = numserie20;
		this.datamov = datamov;
		this.itens = new ArrayList<>();
	}

	public String getNumserie20() {
		return numserie20;
	}

	public void setNumserie20(String numserie20) {
		this.numserie20 = numserie20;
	}

	public String getDatamov() {
		return datamov;
	}

	public void setDatamov(String datamov) {
		this.datamov = datamov;
	}

	public List<ImportacionFiscalReducaoZVO> getItens() {
		return itens;
	}

	public void setItens(List<ImportacionFiscalReducaoZVO> itens) {
		this.itens = itens;
	}

	/**
	 * Hashes only datamov and numserie20, matching equals, so the item list never affects lookup;
	 * with both null the result is 31 * (31 * 1 + 0) + 0 = 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((datamov == null) ? 0 : datamov.hashCode());
		result = prime * result + ((numserie20 == null) ? 0 : numserie20.hashCode());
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
		AgpImpressoraReducaoZVO other = (AgpImpressoraReducaoZVO) obj;
		if (datamov == null) {
			if (other.datamov != null)
				return false;
		} else if (!datamov.equals(other.datamov))
			return false;
		if (numserie20 == null) {
			if (other.numserie20 != null)
				return false;
		} else if (!numserie20.equals(other.numserie20))
			return false;
		return true;
	}
}
