/*
 * Carries one company and sale-point pairing (a Long company id and an Integer sale-point id)
 * together with nullable Boolean flags and a string key. The constructors chain from the fewest
 * arguments upward, each setting only its extra fields, so any field left out stays null. Identity
 * rests only on the two ids: equals and hashCode ignore the flags and the key, so two items that
 * differ only in flags count as the same entry.
 */
package com.lanbemex.ventaboletos.transporte.login;

public class ItemEmpresaPuntoVenta {

	private Long empresaId;
	private Integer puntoventaId;
	private Boolean indImpCompCartao;
	private Boolean indbloqvdaimpposterior;
	private String kondutoKey;
	private Boolean indImprimeGratuidade;
	
	public ItemEmpresaPuntoVenta() {
		
	}
	
	/**
	 * Sets only the two ids that equals and hashCode use, so the flags and the key stay null.
	 */
	public ItemEmpresaPuntoVenta(Long empresaId, Integer puntoventaId) {
		this();
		this.empresaId = empresaId;
		this.puntoventaId = puntoventaId;		
	}
	
	public ItemEmpresaPuntoVenta(Long empresaId, Integer puntoventaId, Boolean indImpComCartao) {		
		this(empresaId, puntoventaId);
		this.indImpCompCartao = indImpComCartao;
	}
	
	public ItemEmpresaPuntoVenta(Long empresaId, Integer puntoventaId, Boolean indImpComCartao, Boolean indbloqvdaimpposterior) {		
		this(empresaId, puntoventaId, indImpComCartao);
		this.indbloqvdaimpposterior = indbloqvdaimpposterior;
	}
	
	/**
	 * Reuses the three-argument constructor and sets indbloqvdaimpposterior itself, so the result
	 * is the same as calling the four-argument form and then setting kondutoKey.
	 */
	public ItemEmpresaPuntoVenta(Long empresaId, Integer puntoventaId, Boolean indImpComCartao, Boolean indbloqvdaimpposterior, String kondutoKey) {		
		this(empresaId, puntoventaId, indImpComCartao);
		this.indbloqvdaimpposterior = indbloqvdaimpposterior;
		this.kondutoKey = kondutoKey;
	}
	
	/**
	 * Top of the constructor chain: it passes the first five values down and adds only
	 * indImprimeGratuidade.
	 */
	public ItemEmpresaPuntoVenta(Long empresaId, Integer puntoventaId, Boolean indImpCompCartao, Boolean indbloqvdaimpposterior, 
			String kondutoKey, Boolean indImprimeGratuidade) {		
		this(empresaId, puntoventaId, indImpCompCartao, indbloqvdaimpposterior, kondutoKey);
		this.indImprimeGratuidade = indImprimeGratuidade;
	}

	/**
	 * @return the empresaId
	 */
	public Long getEmpresaId() {
		return empresaId;
	}

	/**
	 * @param empresaId
	 *            the empresaId to set
	 */
	public void setEmpresaId(Long empresaId) {
		// Changing an id changes hashCode and equals, so an instance already stored in a hash set
		// or used as a map key would no longer be found.
		this.empresaId = empresaId;
	}

	/**
	 * @return the indImpCompCartao
	 */
	public Boolean getIndImpCompCartao() {
		return indImpCompCartao;
	}

	/**
	 * @param indImpCompCartao
	 *            the indImpCompCartao to set
	 */
	public void setIndImpCompCartao(Boolean indImpCompCartao) {
		this.indImpCompCartao = indImpCompCartao;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Worked example: empresaId 5 and puntoventaId 7 give 31*1+5 = 36, then 36*31+7 = 1123. A
		// null id adds 0.
		result = prime * result + ((empresaId == null) ? 0 : empresaId.hashCode());
		result = prime * result + ((puntoventaId == null) ? 0 : puntoventaId.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so a subclass instance never equals a plain
		// instance, even with the same ids.
		if (getClass() != obj.getClass())
			return false;
		ItemEmpresaPuntoVenta other = (ItemEmpresaPuntoVenta) obj;
		// Two null ids count as equal, which matches hashCode using 0 for null.
		if (empresaId == null) {
			if (other.empresaId != null)
				return false;
		} else if (!empresaId.equals(other.empresaId))
			return false;
		if (puntoventaId == null) {
			if (other.puntoventaId != null)
				return false;
		} else if (!puntoventaId.equals(other.puntoventaId))
			return false;
		return true;
	}

	/**
	 * @return the indbloqvdaimpposterior
	 */
	public Boolean getIndbloqvdaimpposterior() {
		return indbloqvdaimpposterior;
	}

	/**
	 * @param indbloqvdaimpposterior
	 *            the indbloqvdaimpposterior to set
	 */
	public void setIndbloqvdaimpposterior(Boolean indbloqvdaimpposterior) {
		this.indbloqvdaimpposterior = indbloqvdaimpposterior;
	}

	/**
	 * @return the kondutoKey
	 */
	public String getKondutoKey() {
		return kondutoKey;
	}

	/**
	 * @param kondutoKey
	 *            the kondutoKey to set
	 */
	public void setKondutoKey(String kondutoKey) {
		this.kondutoKey = kondutoKey;
	}

	/**
	 * @return the indImprimeGratuidade
	 */
	public Boolean getIndImprimeGratuidade() {
		return indImprimeGratuidade;
	}

	/**
	 * @param indImprimeGratuidade
	 *            the indImprimeGratuidade to set
	 */
	public void setIndImprimeGratuidade(Boolean indImprimeGratuidade) {
		this.indImprimeGratuidade = indImprimeGratuidade;
	}

	/**
	 * @return the puntoventaId
	 */
	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	/**
	 * @param puntoventaId the puntoventaId to set
	 */
	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

}
