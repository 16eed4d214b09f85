/*
 * Holds an origin and destination pair for a connection, along with a group counter, a validity
 * flag, an id and a pricing flag. equals and hashCode use only the origin and destination ids. The
 * isOrigemDestino helpers compare this object with loose values, and one of them also checks the
 * group.
 */
package com.lanbemex.ventaboletos.vo.parada;

public class ConexionCtrlVO {

	private Long conexionctrlId;
	
	private Integer origenId;
	
	private Integer destinoId;
	
	/**
	 * Starts at 0 and changes through incrementarGrupo, decrementarGrupo or setGrupo; it is
	 * outside equals and hashCode, so changing it leaves the hash unchanged.
	 */
	private Integer grupo = 0;
	
	private boolean valida;	
	
	private Boolean indPricing;

	public ConexionCtrlVO(Integer origemConexaoCtrl, Integer destinoConexaoCtrl) {
		origenId = origemConexaoCtrl;
		destinoId = destinoConexaoCtrl;
	}

	public Integer getOrigenId() {
		return origenId;
	}

	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((destinoId == null) ? 0 : destinoId.hashCode());
		result = prime * result + ((origenId == null) ? 0 : origenId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ConexionCtrlVO))
			return false;
		ConexionCtrlVO other = (ConexionCtrlVO) obj;		
		if (this.getDestinoId() == null) {
			if (other.getDestinoId() != null)
				return false;
		} else if (!this.getDestinoId().equals(other.getDestinoId()))
			return false;
		if (this.getOrigenId() == null) {
			if (other.getOrigenId() != null)
				return false;
		} else if (!this.getOrigenId().equals(other.getOrigenId()))
			return false;
		return true;
	}
	
	public void incrementarGrupo() {
		grupo++;
	}

	public void decrementarGrupo() {
		grupo--;
	}

	public Integer getGrupo() {
		return grupo;
	}

	/**
	 * Unlike equals, a null id here never matches: with origenId null, passing (null, 20) returns
	 * false, while origin 10 and destination 20 match (10, 20).
	 */
	public boolean isOrigemDestinoIgual(Integer origemConexaoCtrl, Integer destinoConexaoCtrl) {
		return this.getOrigenId() != null && this.getOrigenId().equals(origemConexaoCtrl) && this.getDestinoId() != null
				&& this.getDestinoId().equals(destinoConexaoCtrl);
	}
	
	/**
	 * Adds a group check to the pair check, e.g. pair (10, 20) after one incrementarGrupo matches
	 * (10, 20, 1) but not (10, 20, 0).
	 */
	public boolean isOrigemDestinoGrupoIgual(Integer origemConexaoCtrl, Integer destinoConexaoCtrl, Integer grupo) {
		return this.getOrigenId() != null && this.getOrigenId().equals(origemConexaoCtrl) && this.getDestinoId() != null
				&& this.getDestinoId().equals(destinoConexaoCtrl) && this.getGrupo() != null
				&& this.getGrupo().equals(grupo);

	}

	public boolean isValida() {
		return valida;
	}

	public void setValida(boolean valida) {
		this.valida = valida;
	}

	public Long getConexionctrlId() {
		return conexionctrlId;
	}

	public void setConexionctrlId(Long conexionctrlId) {
		this.conexionctrlId = conexionctrlId;
	}

	/**
	 * An unset flag reads as false.
	 */
	public Boolean getIndPricing() {
		return indPricing == null ? false : indPricing;
	}

	public void setIndPricing(Boolean indPricing) {
		this.indPricing = indPricing;
	}

	public void setGrupo(Integer grupo) {
		this.grupo = grupo;
	}
	
	

}
